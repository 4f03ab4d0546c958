/*
 * Applies a pick from the record-saving dialog that SettingsItemClickListener opens. It moves the
 * radio highlight, updates Set.recordIndex, replaces the matching settings row and closes the
 * dialog.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calrevel.CallBlockingBlacklist.adapter.RadioListAdapter;

import java.util.HashMap;
import java.util.Map;

class RecordSelectListener implements AdapterView.OnItemClickListener {
	final SettingsItemClickListener settings;
	private final RadioListAdapter adapter;
	private final AlertDialog dialog;
	RecordSelectListener(SettingsItemClickListener settings0, RadioListAdapter adapter0, AlertDialog dialog0) {
		settings = settings0;
		adapter = adapter0;
		dialog = dialog0;
	}

	/**
	 * Saves the chosen position under "recsave" and shows recordOptions[position] in the row at
	 * recordRow.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The highlight moves first, so the list in the still-open dialog reflects the pick before
		// the dialog closes.
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();

		settings.settings.recordIndex = position;

		settings.settings.getSharedPreferences("recsave", Context.MODE_PRIVATE).edit().putInt("recsave", position).commit();

		// The new row uses the same title, msg and img keys as the other settings rows. The
		// dialog's items come from buildItems(recordOptions), so each position is expected to
		// index recordOptions.
		Map itemData = new HashMap();
		itemData.put("title", settings.settings.getString(R.string.saverec));
		itemData.put("msg", settings.settings.recordOptions[settings.settings.recordIndex]);
		itemData.put("img", Integer.valueOf(android.R.drawable.ic_menu_more));
		settings.settings.settingItems.set(settings.settings.recordRow, itemData);
		settings.settings.itemAdapter.notifyDataSetChanged();

		dialog.cancel();
	}
}
