/*
 * Adds the numbers selected on an ImpSms screen to the Blacker table under the screen's type.
 * Numbers that match a stored number of that type are skipped. Afterwards it clears the screen's
 * lists and finishes it.
 */
package com.calrevel.CallBlockingBlacklist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

class SmsAddToBlackerListener implements View.OnClickListener {
	final ImpSms sms;
	SmsAddToBlackerListener(ImpSms sms0) {
		sms = sms0;
	}
	public void onClick(View view) {
		SQLiteDatabase database = new DatabaseHelper(sms,"Blacker").getWritableDatabase();
		Cursor cursor = database.query("Blacker", null, "type=?", new String[] { String.valueOf(sms.type) }, null, null, null);
		List<Integer> duplicateIndexes = new ArrayList<Integer>();
		int count = sms.selected.size();

		// Skip selected numbers that already match an entry of this type
		for (int j = 0; j < count; j++) {
			int index = sms.selected.get(j);
			String incomingNumber = sms.contacts.get(index).number;
			// A number containing '+' drops its first four characters, so "+123456789" is compared
			// as "456789". Stored numbers are trimmed the same way.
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
				boolean containsExisting = incomingNumber.contains(existingNumber);
				boolean containsIncoming = existingNumber.contains(incomingNumber);
				// A match is containment in either direction, so "456789" and a stored "3456789"
				// count as duplicates. The first match ends the scan for that selection.
				if (containsIncoming | containsExisting) {
					duplicateIndexes.add(sms.selected.get(j));
					break;
				}
			}
		}

		// Removal is by Integer value, so each duplicate position leaves selected before the
		// inserts.
		sms.selected.removeAll(duplicateIndexes);

		for (int m = 0; m < sms.selected.size(); m++) {
			// Only the number is bound, and the name column gets the literal ' '. With type 3 the
			// statement reads INSERT INTO Blacker VALUES(null,?,' ',3,0).
			database.execSQL(
					"INSERT INTO Blacker VALUES(null,?,' "
							+ "'," + sms.type + "," + 0 + ")",
					new Object[] { sms.contacts.get(sms.selected.get(m)).number });
		}
		cursor.close();
		database.close();
		sms.contacts.clear();
		sms.selected.clear();
		sms.finish();
	}
}
