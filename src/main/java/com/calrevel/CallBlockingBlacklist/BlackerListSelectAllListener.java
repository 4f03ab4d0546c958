/*
 * Toggles select-all on a BlackerListTab. It fills or empties tab.ids with entry positions, swaps
 * the button image, then redraws the list.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;

class BlackerListSelectAllListener implements View.OnClickListener {
	final BlackerListTab tab;
	BlackerListSelectAllListener(BlackerListTab tab0) {
		tab = tab0;
	}
	public void onClick(View view) {
		// The counts decide the branch. With 3 entries and ids holding all 3, ids is cleared; with
		// 1 held, the else branch refills ids with 0, 1 and 2. Empty entries also take the clear
		// branch.
		if (tab.ids.size() == tab.entries.size()) {
			tab.selectButton.setBackgroundResource(R.drawable.select2);
			tab.ids.clear();
		} else {
			tab.selectButton.setBackgroundResource(R.drawable.select);
			tab.ids.clear();
			int m = 0;
			while (m < tab.entries.size()) {
				tab.ids.add(Integer.valueOf(m));
				++m;
			}
		}
		tab.adapter.notifyDataSetChanged();
	}
}
