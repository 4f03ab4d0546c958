package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class ResponseCancelListener implements DialogInterface.OnClickListener {
	final SettingsItemClickListener parent;
	ResponseCancelListener(SettingsItemClickListener parent0) {
		parent = parent0;
	}
	/**
	 * Empty: the dialog closes by itself after the button click.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}
}
