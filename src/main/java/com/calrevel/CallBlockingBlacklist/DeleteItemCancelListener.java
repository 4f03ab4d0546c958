/*
 * Negative-button handler for the single-row delete dialog; it does nothing, so the dialog simply
 * closes.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class DeleteItemCancelListener implements DialogInterface.OnClickListener{
	  final ItemClickListener owner;
	  
	  DeleteItemCancelListener(ItemClickListener owner)
	  {
		 this.owner=owner;
	  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}
}
