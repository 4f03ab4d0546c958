/*
 * Click handler that just finishes the ContactsSelect activity without saving anything.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ContactsSelect activity;

	FinishClickListener(ContactsSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
