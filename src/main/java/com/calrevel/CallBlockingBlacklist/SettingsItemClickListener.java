/*
 * Dispatches taps on the Set screen's settings list. Row 0 toggles a stored service flag and the
 * adapter's allEnabled. Row 1, the response row and the record row open single-choice dialogs,
 * whose picks are applied by ModeSelectListener, ResponseSelectListener and RecordSelectListener.
 * The notify and unknown rows flip a stored boolean. Each branch that changes a row replaces its
 * map in settingItems and then notifies itemAdapter, so the list redraws, and keeps its value in
 * its own SharedPreferences file.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.adapter.RadioListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final Set settings;
	SettingsItemClickListener(Set settings0) {
		settings = settings0;
	}
	/**
	 * Positions 0 and 1 are fixed. The rest are matched against responseRow, notifyRow,
	 * recordRow and unknownRow in that order, and each branch returns.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// The flag defaults to true, so before any tap the service counts as running. The
			// first tap stops it: false is written and the row shows check_off.
			SharedPreferences serviceState = settings.getSharedPreferences("runing", Context.MODE_PRIVATE);
			boolean serviceRunning = serviceState.getBoolean("runing", true);
			if (!serviceRunning) {
				serviceState.edit().putBoolean("runing", true).commit();
				settings.itemAdapter.allEnabled = true;
				Map itemData = new HashMap();
				itemData.put("title", settings.getString(R.string.opser));
				itemData.put("msg", settings.getString(R.string.serrun));
				itemData.put("img", Integer.valueOf(R.drawable.check_on));
				// Row 0 gets a new map with the title, msg and img keys, the same shape used for
				// every row this listener rewrites.
				settings.settingItems.set(0, itemData);
				settings.itemAdapter.notifyDataSetChanged();
				return;
			} else {
				Map itemData = new HashMap();
				itemData.put("title", settings.getString(R.string.opser));
				itemData.put("msg", settings.getString(R.string.serstop));
				itemData.put("img", Integer.valueOf(R.drawable.check_off));
				settings.settingItems.set(0, itemData);
				settings.itemAdapter.allEnabled = false;
				settings.itemAdapter.notifyDataSetChanged();
				serviceState.edit().putBoolean("runing", false).commit();
				return;
			}
		}
		if (position == 1) {
			ListView listView = new ListView(settings);
			// The matching cache hint stops scrolling from drawing a dark background.
			listView.setBackgroundColor(Color.WHITE);
			listView.setCacheColorHint(Color.WHITE);
			RadioListAdapter adapter = new RadioListAdapter(settings, settings.buildInterceptItems());
			// Preselecting modeValue opens the dialog with the current mode highlighted.
			adapter.selectedPosition = settings.modeValue;
			listView.setAdapter(adapter);
			// The positive button carries the cancel label and a do-nothing listener, so it only
			// closes the dialog.
			AlertDialog dialog = new AlertDialog.Builder(settings).setTitle(R.string.selmodn)
					.setPositiveButton(R.string.cancel, new ModeCancelListener(this)).setView(listView).show();
			// The item listener is attached after show() because ModeSelectListener needs the
			// AlertDialog that show() returns in order to cancel it.
			listView.setOnItemClickListener(new ModeSelectListener(this, adapter, dialog));
			return;
		}

		// The row fields are compared only after the fixed positions, so a field equal to 0 or 1
		// never reaches its own branch.
		if (position == settings.responseRow) {
			SharedPreferences promptPrefs = settings.getSharedPreferences("moden", Context.MODE_PRIVATE);

			// Show the hint only the first time
			if (promptPrefs.getInt("onces", 0) == 0) {
				Toast.makeText(settings, "\u8bf7\u786e\u4fdd\u5f00\u542f\u6765\u7535\u8f6c\u79fb\u529f\u80fd", Toast.LENGTH_LONG).show();

				promptPrefs.edit().putInt("onces", 1).commit();
			}

			ListView listView = new ListView(settings);
			listView.setBackgroundColor(Color.WHITE);
			listView.setCacheColorHint(Color.WHITE);
			// The items come from responseOptions and responseIndex preselects one, so a position
			// in ResponseSelectListener indexes the same array.
			RadioListAdapter adapter = new RadioListAdapter(settings, settings.buildItems(settings.responseOptions));
			adapter.selectedPosition = settings.responseIndex;
			listView.setAdapter(adapter);
			AlertDialog dialog = new AlertDialog.Builder(settings).setView(listView)
					.setPositiveButton(R.string.cancel, new ResponseCancelListener(this)).setTitle(R.string.selres).show();
			listView.setOnItemClickListener(new ResponseSelectListener(this, adapter, dialog));

			return;

		}

		if (position == settings.notifyRow) {
			Map itemData = new HashMap();
			itemData.put("title", settings.getString(R.string.notify));
			itemData.put("msg", settings.getString(R.string.noti));

			// notifyEnabled is flipped in memory and then saved, so after a tap the stored value
			// matches it. For example, true becomes false and the row shows check_off.
			if (settings.notifyEnabled) {
				itemData.put("img", Integer.valueOf(R.drawable.check_off));
				settings.notifyEnabled = false;
			} else {
				itemData.put("img", Integer.valueOf(R.drawable.check_on));
				settings.notifyEnabled = true;
			}
			settings.getSharedPreferences("notify", Context.MODE_PRIVATE).edit().putBoolean("notify", settings.notifyEnabled).commit();
			settings.settingItems.set(settings.notifyRow, itemData);

			settings.itemAdapter.notifyDataSetChanged();
			return;
		}

		if (position == settings.recordRow) {

			ListView listView = new ListView(settings);
			listView.setBackgroundColor(Color.WHITE);
			listView.setCacheColorHint(Color.WHITE);
			listView.setFocusable(false);
			// recordIndex preselects the current choice; RecordSelectListener later updates both
			// it and the "recsave" preference.
			List adapterData = settings.buildItems(settings.recordOptions);
			RadioListAdapter adapter = new RadioListAdapter(settings, adapterData);
			adapter.selectedPosition = settings.recordIndex;
			listView.setAdapter(adapter);
			AlertDialog dialog = new AlertDialog.Builder(settings).setTitle(R.string.saverec)
					.setPositiveButton(R.string.cancel, new RecordCancelListener(this)).setView(listView).show();
			listView.setOnItemClickListener(new RecordSelectListener(this, adapter, dialog));

			return;

		}

		// A position that matches none of the row fields falls through here, and nothing changes.
		if (position == settings.unknownRow) {
			SharedPreferences unknowPrefs = settings.getSharedPreferences("unknow", Context.MODE_PRIVATE);
			// The flag defaults to true. On the first tap with nothing stored, the row shows
			// check_off and false is written. The next tap reads false, shows check_on and writes
			// true.
			boolean unknowFlag = unknowPrefs.getBoolean("unknow", true);
			boolean updated = false;
			Map itemData = new HashMap();
			itemData.put("title", settings.getString(R.string.unkonw));
			itemData.put("msg", settings.getString(R.string.unkonw));

			if (unknowFlag) {
				itemData.put("img", Integer.valueOf(R.drawable.check_off));
			} else {
				itemData.put("img", Integer.valueOf(R.drawable.check_on));
				updated = true;
			}
			System.out.println(updated + "***");
			settings.settingItems.set(settings.unknownRow, itemData);
			settings.itemAdapter.notifyDataSetChanged();

			unknowPrefs.edit().putBoolean("unknow", updated).commit();

			return;

		}

	}
}
