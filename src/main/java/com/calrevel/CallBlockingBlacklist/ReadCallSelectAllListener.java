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
	/**
	 * Toggles between none and all selected. An empty list counts as all selected, so it clears.
	 */
	public void onClick(View view) {
		if (call.selectedPositions.size() == call.items.size()) {
			call.selectedPositions.clear();
			call.selectButton.setBackgroundResource(R.drawable.select2);
		} else {
			// Clearing first keeps the positions unique before 0..size-1 are added.
			call.selectedPositions.clear();
			call.selectButton.setBackgroundResource(R.drawable.select);
			for (int j = 0; j < call.items.size(); j++) {
				call.selectedPositions.add(Integer.valueOf(j));
			}
		}
		adapter.notifyDataSetChanged();
		call.countText.setText(call.countLabel + "(" + call.selectedPositions.size() + ")");
	}
}
