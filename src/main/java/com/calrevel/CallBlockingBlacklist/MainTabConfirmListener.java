/*
 * Routes a dialog button press back to the MainTab it was built with, without checking which
 * dialog or button fired.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class MainTabConfirmListener implements DialogInterface.OnClickListener {
	final MainTab tab;
	MainTabConfirmListener(MainTab tab0) {
		tab = tab0;
	}
	/**
	 * Confirming the dialog runs MainTab.sendFeedbackMail.
	 */
	public void onClick(DialogInterface dialog, int which) {
		tab.sendFeedbackMail();
	}
}
