package com.calrevel.CallBlockingBlacklist;

import android.view.View;
import android.widget.AdapterView;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;

class SmsItemClickListener implements AdapterView.OnItemClickListener {
	final ImpSms sms;
	private final ContactCheckAdapter adapter;
	SmsItemClickListener(ImpSms sms0, ContactCheckAdapter adapter0) {
		sms = sms0;
		adapter = adapter0;
	}
	/**
	 * remove(Integer) removes by value, not by index, which is why the position is boxed.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!sms.selectedPositions.contains(Integer.valueOf(position))) {
			sms.selectedPositions.add(Integer.valueOf(position));
		} else {
			sms.selectedPositions.remove(Integer.valueOf(position));
		}
		// select marks the all-selected state and select2 any other, as the select-all button
		// does.
		if (sms.selectedPositions.size() == sms.items.size()) {
			sms.selectButton.setBackgroundResource(R.drawable.select);
		} else {
			sms.selectButton.setBackgroundResource(R.drawable.select2);
		}
		adapter.notifyDataSetChanged();
		sms.countText.setText(sms.countLabel + "(" + sms.selectedPositions.size() + ")");
	}
}
