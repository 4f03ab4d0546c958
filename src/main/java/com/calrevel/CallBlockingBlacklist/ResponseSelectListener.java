/*
 * Handles a pick in the response dialog. It records Set.responseIndex, moves the radio highlight
 * and replaces the response row of the settings list. It then places a call to a fixed code chosen
 * by the position, saves the position under "resp" and closes the dialog.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.calrevel.CallBlockingBlacklist.adapter.RadioListAdapter;

import java.util.HashMap;
import java.util.Map;

class ResponseSelectListener implements AdapterView.OnItemClickListener {
	final SettingsItemClickListener settings;
	private final RadioListAdapter adapter;
	private final AlertDialog dialog;
	ResponseSelectListener(SettingsItemClickListener settings0, RadioListAdapter adapter0, AlertDialog dialog0) {
		settings = settings0;
		adapter = adapter0;
		dialog = dialog0;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		settings.settings.responseIndex = position;

		this.adapter.selectedPosition = settings.settings.responseIndex;

		this.adapter.notifyDataSetChanged();

		Map itemData = new HashMap();
		itemData.put("title", settings.settings.getString(R.string.selres));
		// The message is the curmoden text followed directly by responseOptions[position], so the
		// position must be a valid index into that array.
		itemData.put("msg", settings.settings.getString(R.string.curmoden)
				+ settings.settings.responseOptions[settings.settings.responseIndex]);
		itemData.put(
				"img",
				Integer.valueOf(android.R.drawable.ic_menu_more));
		// The row at responseRow is replaced, not edited in place.
		settings.settings.settingItems.set(settings.settings.responseRow, itemData);
		settings.settings.itemAdapter.notifyDataSetChanged();

		// Dial the call-forwarding code for the chosen response
		Intent answerIntent = new Intent("android.intent.action.CALL");

		// Only positions 0 to 3 have a case. Any higher position dials nothing but is still shown
		// and saved.
		switch (position) {
		case 0:

			answerIntent.setData(Uri.parse("tel:**67*13810538911%23"));
			settings.settings.startActivity(answerIntent);

			break;
		case 1:
			answerIntent.setData(Uri.parse("tel:%23%2367%23"));
			settings.settings.startActivity(answerIntent);

			break;
		case 2:
			answerIntent.setData(Uri.parse("tel:**67*13701110216%23"));
			settings.settings.startActivity(answerIntent);

			break;
		case 3:
			answerIntent.setData(Uri.parse("tel:**67*13800000000%23"));
			settings.settings.startActivity(answerIntent);
			break;

		}

		// The preference is written after the call starts. If startActivity throws, the row shows
		// the pick but it is not stored.
		settings.settings.getSharedPreferences("resp", Context.MODE_PRIVATE).edit().putInt("resp", position).commit();

		this.dialog.cancel();
	}
}
