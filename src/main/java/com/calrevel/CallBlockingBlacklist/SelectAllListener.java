/*
 * Toggles select-all in ContactsSelect: if every contact is selected it clears the selection,
 * otherwise it selects every position, then swaps the button drawable, redraws the list and
 * updates the count.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
	final ContactsSelect activity;

	SelectAllListener(ContactsSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.ids.size() == activity.contacts.size()) {
			activity.ids.clear();
			activity.selectButton.setBackgroundResource(R.drawable.select2);
		} else {
			activity.ids.clear();
			activity.selectButton.setBackgroundResource(R.drawable.select);
			for (int i = 0; i < activity.contacts.size(); i++)
				activity.ids.add(i);
		}
		activity.adapter.notifyDataSetChanged();
		
		// Type 1 labels the count with the whiter string and any other type with blacker, giving
		// text such as "label(12)".
		if (activity.type == 1) {
			activity.statusText.setText(activity.getString(R.string.whiter)
					+ "(" + activity.ids.size() + ")");
		} else {
			activity.statusText.setText(activity.getString(R.string.blacker)
					+ "(" + activity.ids.size() + ")");
		}
	}
}
