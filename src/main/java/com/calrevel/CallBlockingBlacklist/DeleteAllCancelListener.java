/*
 * Negative-button handler for the delete-all dialog; it does nothing, so pressing it just closes
 * the dialog.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class DeleteAllCancelListener implements DialogInterface.OnClickListener{
	   final DeleteAllConfirmListener owner;
	  
	  DeleteAllCancelListener(DeleteAllConfirmListener owner)
	  {
		 this.owner=owner;
	  }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}
}
