/*
 * Applies the mode picked in the dialog that SettingsItemClickListener opens for row 1. It saves
 * the position, updates Set.modeValue and the radio highlight, closes the dialog, relabels the
 * mode and rebuilds the whole settings list.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calrevel.CallBlockingBlacklist.adapter.RadioListAdapter;
import com.calrevel.CallBlockingBlacklist.adapter.SettingsAdapter;

class ModeSelectListener implements AdapterView.OnItemClickListener {
	final SettingsItemClickListener settings;
	private final RadioListAdapter adapter;
	private final AlertDialog dialog;
	ModeSelectListener(SettingsItemClickListener settings0, RadioListAdapter adapter0, AlertDialog dialog0) {
		settings = settings0;
		adapter = adapter0;
		dialog = dialog0;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The position is stored as it is, so it must follow the order of the dialog's items.
		// commit writes synchronously, before any UI change.
		settings.settings.getSharedPreferences("moden", Context.MODE_PRIVATE).edit().putInt("moden", position).commit();

		settings.settings.modeValue = position;
		this.adapter.selectedPosition = settings.settings.modeValue;
		this.adapter.notifyDataSetChanged();

		this.dialog.cancel();
		settings.settings.updateModeLabel(settings.settings.modeValue);

		// Rebuild the settings list for the new mode
		settings.settings.settingItems = settings.settings.buildSettingItems();
		// settingItems and itemAdapter are replaced as a pair because other listeners, such as
		// RecordSelectListener, set rows in settingItems and then notify itemAdapter through these
		// same fields.
		settings.settings.itemAdapter = new SettingsAdapter(settings.settings, settings.settings.settingItems);
		settings.settings.listView.setAdapter(settings.settings.itemAdapter);
		settings.settings.itemAdapter.notifyDataSetChanged();

	}
}
