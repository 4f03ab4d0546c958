/*
 * Do-nothing dialog button handler for the Set screen; a press only closes the dialog.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class SettingsNoopListener implements DialogInterface.OnClickListener {
	final Set settings;
	SettingsNoopListener(Set settings0) {
		settings = settings0;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
