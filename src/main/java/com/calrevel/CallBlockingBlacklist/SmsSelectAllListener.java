/*
 * Toggles the selection of every contact on an ImpSms screen. It keeps the select-all image, the
 * list and the title count in step with ImpSms.selected.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;

class SmsSelectAllListener implements View.OnClickListener {
	final ImpSms sms;
	private final ContactCheckAdapter adapter;
	SmsSelectAllListener(ImpSms sms0, ContactCheckAdapter adapter0) {
		sms = sms0;
		adapter = adapter0;
	}
	public void onClick(View view) {
		// A full selection is emptied; anything less is refilled with 0 to contacts.size()-1. With
		// 4 contacts and 1 chosen, all 4 end up chosen and the title ends "(4)".
		if (sms.selected.size() == sms.contacts.size()) {
			sms.selected.clear();
			sms.selectAllButton.setBackgroundResource(R.drawable.select2);
		} else {
			sms.selected.clear();
			sms.selectAllButton.setBackgroundResource(R.drawable.select);
			for (int j = 0; j < sms.contacts.size(); j++) {
				sms.selected.add(Integer.valueOf(j));
			}
		}
		adapter.notifyDataSetChanged();
		sms.titleText.setText(sms.title + "(" + sms.selected.size() + ")");
	}
}
