/*
 * Toggles one contact in ImpSms.selected on each tap. It then syncs the select-all image, redraws
 * the list and shows the selection count in the title.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Boxing the position makes remove match by value; a bare int would pick the index
		// overload on a List.
		if (!sms.selected.contains(Integer.valueOf(position))) {
			sms.selected.add(Integer.valueOf(position));
		} else {
			sms.selected.remove(Integer.valueOf(position));
		}
		// The button shows select only when every contact is chosen. With the title "Sms" and 3
		// contacts chosen, the title reads "Sms(3)".
		if (sms.selected.size() == sms.contacts.size()) {
			sms.selectAllButton.setBackgroundResource(R.drawable.select);
		} else {
			sms.selectAllButton.setBackgroundResource(R.drawable.select2);
		}
		adapter.notifyDataSetChanged();
		sms.titleText.setText(sms.title + "(" + sms.selected.size() + ")");
	}
}
