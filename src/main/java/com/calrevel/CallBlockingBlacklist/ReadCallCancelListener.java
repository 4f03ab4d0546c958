/*
 * Closes the ReadCall screen without adding anything to the Blacker table.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

class ReadCallCancelListener implements View.OnClickListener {
	final ReadCall call;
	ReadCallCancelListener(ReadCall call0) {
		call = call0;
	}
	public void onClick(View view) {
		call.finish();
	}
}
