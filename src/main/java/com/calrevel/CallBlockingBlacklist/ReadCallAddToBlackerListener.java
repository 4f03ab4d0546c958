/*
 * Adds the call entries selected on a ReadCall screen to the Blacker table under the screen's
 * type. It first loads the stored Blacker rows of that type and drops from the selection any
 * number that matches one of them. It then inserts the rest with number and name, clears the
 * screen's lists and finishes it. The database and cursor stay open until every insert is done.
 */
package com.calrevel.CallBlockingBlacklist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;
import com.calrevel.CallBlockingBlacklist.util.SqlEscaper;

import java.util.ArrayList;
import java.util.List;

class ReadCallAddToBlackerListener implements View.OnClickListener {
	final ReadCall call;
	ReadCallAddToBlackerListener(ReadCall call0) {
		call = call0;
	}
	public void onClick(View view) {
		SQLiteDatabase database = new DatabaseHelper(call,"Blacker").getWritableDatabase();
		Cursor cursor = database.query("Blacker", null, "type=?", new String[] { String.valueOf(call.type) }, null, null, null);
		List<Integer> duplicateIndexes = new ArrayList<Integer>();
		int count = call.selected.size();

		// Skip selected numbers that already match an entry of this type
		for (int j = 0; j < count; j++) {
			int index = call.selected.get(j);
			String incomingNumber = call.calls.get(index).number;
			// A number containing '+' loses its first four characters before the comparison, so
			// "+123456789" becomes "456789". Stored numbers get the same treatment below.
			if (incomingNumber.contains("+")) {
				incomingNumber = incomingNumber.substring(4);
			}
			for (int k = 0; k < cursor.getCount(); k++) {
				cursor.moveToPosition(k);
				String existingNumber = cursor.getString(cursor.getColumnIndex("number"));
				if (cursor.isLast()) {
					cursor.moveToFirst();
				}
				if (existingNumber.contains("+")) {
					existingNumber = existingNumber.substring(4);
				}
				// Either number containing the other counts as a match, so "456789" matches a
				// stored "3456789". The first match stops the scan for that selection.
				boolean containsExisting = incomingNumber.contains(existingNumber);
				boolean containsIncoming = existingNumber.contains(incomingNumber);
				if (containsIncoming | containsExisting) {
					duplicateIndexes.add(call.selected.get(j));
					break;
				}
			}
		}

		// duplicateIndexes holds Integer values, so removeAll drops entries by value, not by
		// position.
		call.selected.removeAll(duplicateIndexes);

		for (int m = 0; m < call.selected.size(); m++) {
			int selectedIndex = call.selected.get(m);
			String selectedName = call.calls.get(selectedIndex).name;
			
			SqlEscaper escaper = new SqlEscaper(selectedName);
			escaper.escapeQuotes();

			// With type 2 the statement reads INSERT INTO Blacker VALUES(null,?,?,2,0), binding
			// the number and then the name.
			database.execSQL("INSERT INTO Blacker VALUES(null,?,?," 
					+ 	call.type 
					+ "," + 0 + ")",
					new Object[] {
							call.calls.get(selectedIndex).number,
							call.calls.get(selectedIndex).name });
		}
		cursor.close();
		database.close();
		call.calls.clear();
		call.selected.clear();
		call.finish();
	}
}
