/*
 * Click handler for the delete-all button of the Callhis activity: it shows a confirmation dialog
 * whose OK button runs DeleteAllListener and whose cancel button does nothing.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SimpleAdapter;

class DeleteAllConfirmListener implements View.OnClickListener{
	  final Callhis activity;
	  private final SimpleAdapter adapter;

	  DeleteAllConfirmListener(Callhis activity, SimpleAdapter adapter)
	  {
		 this.activity=activity;
	     this.adapter=adapter;
	  }

@Override
public void onClick(View view) {
	// The adapter is handed on so the OK handler can refresh the list after clearing it.
	new AlertDialog.Builder(activity).setTitle(R.string.del)
	.setPositiveButton(R.string.ok, new DeleteAllListener(this, adapter))
	.setNegativeButton(R.string.cancel, new DeleteAllCancelListener(this)).show();	
}

}
