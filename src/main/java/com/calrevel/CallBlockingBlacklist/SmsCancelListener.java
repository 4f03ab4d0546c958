/*
 * Closes the ImpSms screen without adding any selected number to the Blacker table.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

class SmsCancelListener implements View.OnClickListener {
	final ImpSms sms;
	SmsCancelListener(ImpSms sms0) {
		sms = sms0;
	}
	public void onClick(View view) {
		sms.finish();
	}
}
