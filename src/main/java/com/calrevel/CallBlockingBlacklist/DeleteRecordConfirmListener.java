/*
 * Deletes from the Record table every entry the SmsRecord screen lists. It then empties both
 * lists, redraws, hides the delete-all button and shows a completion toast.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class DeleteRecordConfirmListener implements DialogInterface.OnClickListener {
	final DeleteRecordClickListener parent;
	private final SimpleAdapter adapter;
	DeleteRecordConfirmListener(DeleteRecordClickListener parent0, SimpleAdapter adapter0) {
		parent = parent0;
		adapter = adapter0;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		SQLiteDatabase database = new DatabaseHelper(parent.record,"Record").getWritableDatabase();

		// The loop runs over items but reads ids at the same index, so ids must hold at least
		// items.size() entries, with ids.get(k) the row id for item k. Each id is spliced into the
		// SQL text, so id 7 gives "delete from Record where id=7".
		for (int k = 0; k < parent.record.items.size(); ++k) {
			database.execSQL("delete from Record where id=" + String.valueOf(parent.record.ids.get(k)));
		}

		// Clearing ids together with items keeps the two lists the same length for the next load.
		parent.record.ids.clear();
		parent.record.items.clear();
		adapter.notifyDataSetChanged();
		database.close();
		parent.record.deleteAllButton.setVisibility(View.GONE);
		Toast.makeText(parent.record, R.string.complete, Toast.LENGTH_SHORT).show();
	}
}
