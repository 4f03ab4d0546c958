/*
 * Toggles the selection of every call entry on a ReadCall screen. It keeps the select-all image,
 * the list and the title count in step with ReadCall.selected.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;

class ReadCallSelectAllListener implements View.OnClickListener {
	final ReadCall call;
	private final ContactCheckAdapter adapter;
	ReadCallSelectAllListener(ReadCall call0, ContactCheckAdapter adapter0) {
		call = call0;
		adapter = adapter0;
	}
	public void onClick(View view) {
		// A full selection is emptied; anything less is refilled with 0 to calls.size()-1. With 5
		// calls and 2 chosen, all 5 end up chosen and the title ends "(5)".
		if (call.selected.size() == call.calls.size()) {
			call.selected.clear();
			call.selectAllButton.setBackgroundResource(R.drawable.select2);
		} else {
			call.selected.clear();
			call.selectAllButton.setBackgroundResource(R.drawable.select);
			for (int j = 0; j < call.calls.size(); j++) {
				call.selected.add(Integer.valueOf(j));
			}
		}
		adapter.notifyDataSetChanged();
		call.titleText.setText(call.title + "(" + call.selected.size() + ")");
	}
}
