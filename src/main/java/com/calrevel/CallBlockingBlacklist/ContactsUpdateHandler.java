/*
 * Handles the load-finished message: it closes the progress dialog and attaches the activity's
 * adapter to its list view.
 */
package com.calrevel.CallBlockingBlacklist;

import android.os.Handler;
import android.os.Message;

class ContactsUpdateHandler extends Handler {
	final ContactsSelect activity;

	ContactsUpdateHandler(ContactsSelect activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception is printed and swallowed so the message still reaches the superclass.
		try {
			activity.progressDialog.cancel();
			activity.listView.setAdapter(activity.adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
