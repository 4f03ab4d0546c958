/*
 * Dialog button handler that does nothing, so a press only closes the dialog.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;

class MainTabNoopListener implements DialogInterface.OnClickListener {
	final MainTab tab;
	MainTabNoopListener(MainTab tab0) {
		tab = tab0;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
