/*
 * Restyles every tab of a TabWidget whenever the tab changes. The current tab gets an image chosen
 * by its position, and every other tab gets tabbg2.
 */
package com.calrevel.CallBlockingBlacklist;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
	final MainTab tab;
	private final TabWidget widget;
	private final TabHost host;
	MainTabChangeListener(MainTab tab0, TabWidget widget0, TabHost host0) {
		tab = tab0;
		widget = widget0;
		host = host0;
	}
	public void onTabChanged(String tabId) {
		// tabId is not read; the current index comes from host. With three tabs and tab 2 current,
		// tabs 0 and 1 get tabbg2 and tab 2 gets tabbg4.
		for (int i = 0; i < widget.getChildCount(); ++i) {
			View tabView = widget.getChildAt(i);
			if (host.getCurrentTab() == i) {
				if (i == 1)
					tabView.setBackgroundResource(R.drawable.tabbg1);
				else {
					if (i == 0) {
						tabView.setBackgroundResource(R.drawable.tabbg3);
					} else
						tabView.setBackgroundResource(R.drawable.tabbg4);
				}
			}
			else
				tabView.setBackgroundResource(R.drawable.tabbg2);
		}
	}
}
