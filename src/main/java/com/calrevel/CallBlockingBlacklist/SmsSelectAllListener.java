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
	/**
	 * Toggles between none and all selected. An empty list counts as all selected, so it clears.
	 */
	public void onClick(View view) {
		if (sms.selectedPositions.size() == sms.items.size()) {
			sms.selectedPositions.clear();
			sms.selectButton.setBackgroundResource(R.drawable.select2);
		} else {
			// Clearing first keeps the positions unique before 0..size-1 are added.
			sms.selectedPositions.clear();
			sms.selectButton.setBackgroundResource(R.drawable.select);
			for (int j = 0; j < sms.items.size(); j++) {
				sms.selectedPositions.add(Integer.valueOf(j));
			}
		}
		adapter.notifyDataSetChanged();
		sms.countText.setText(sms.countLabel + "(" + sms.selectedPositions.size() + ")");
	}
}
