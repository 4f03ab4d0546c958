/*
 * Opens a confirmation dialog over an SmsRecord screen before its records are deleted. The
 * SmsRecord serves as the dialog's context, and the list adapter is passed on so the confirm
 * handler can redraw the list.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SimpleAdapter;

class DeleteRecordClickListener implements View.OnClickListener {
	final SmsRecord record;
	private final SimpleAdapter adapter;
	DeleteRecordClickListener(SmsRecord record0, SimpleAdapter adapter0) {
		record = record0;
		adapter = adapter0;
	}

	/**
	 * Asks for confirmation first. Only the OK button deletes, and cancel goes to
	 * DeleteRecordNoOpListener.
	 */
	public void onClick(View v) {
		// Passing this to DeleteRecordConfirmListener lets it reach record through its parent
		// field.
		new AlertDialog.Builder(record).setTitle(R.string.del).setMessage(R.string.delnot)
				.setPositiveButton(R.string.ok, new DeleteRecordConfirmListener(this, adapter))
				.setNegativeButton(R.string.cancel, new DeleteRecordNoOpListener(this)).show();
	}
}
