/*
 * Toggles one call entry in ReadCall.selected on each tap. It then syncs the select-all image,
 * redraws the list and shows the selection count in the title.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;
import android.widget.AdapterView;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;

class ReadCallItemClickListener implements AdapterView.OnItemClickListener {
	final ReadCall call;
	private final ContactCheckAdapter adapter;
	ReadCallItemClickListener(ReadCall call0, ContactCheckAdapter adapter0) {
		call = call0;
		adapter = adapter0;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Boxing the position makes remove match by value; a bare int would pick the index
		// overload on a List.
		if (!call.selected.contains(Integer.valueOf(position))) {
			call.selected.add(Integer.valueOf(position));
		} else {
			call.selected.remove(Integer.valueOf(position));
		}
		// The button shows select only when every entry is chosen. With the title "Calls" and 2
		// entries chosen, the title reads "Calls(2)".
		if (call.selected.size() == call.calls.size()) {
			call.selectAllButton.setBackgroundResource(R.drawable.select);
		} else {
			call.selectAllButton.setBackgroundResource(R.drawable.select2);
		}
		adapter.notifyDataSetChanged();
		call.titleText.setText(call.title + "(" + call.selected.size() + ")");
	}
}
