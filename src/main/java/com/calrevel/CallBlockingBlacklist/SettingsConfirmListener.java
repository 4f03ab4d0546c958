/*
 * Dialog button handler that calls Set.sendFeedbackEmail on any press, ignoring which dialog or
 * button fired.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class SettingsConfirmListener implements DialogInterface.OnClickListener {
	final Set settings;
	SettingsConfirmListener(Set settings0) {
		settings = settings0;
	}
	public void onClick(DialogInterface dialog, int which) {
		settings.sendFeedbackEmail();
	}
}
