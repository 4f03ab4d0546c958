/*
 * Any click on its list, whatever the position, opens one fixed published document URI through a
 * VIEW intent started from the Set screen.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class OpenHelpDocListener implements AdapterView.OnItemClickListener {
	final Set settings;
	OpenHelpDocListener(Set settings0) {
		settings = settings0;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Uri docUri = Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/pub");
		// Android picks whichever app handles VIEW for this URI. If no app does, startActivity
		// throws ActivityNotFoundException.
		Intent viewIntent = new Intent("android.intent.action.VIEW", docUri);
		settings.startActivity(viewIntent);
	}
}
