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
	/**
	 * Adds every selected SMS number to Blacker under sms.type, skipping numbers already listed,
	 * then clears the selection and closes the screen.
	 */
	public void onClick(View view) {
		SQLiteDatabase database = new DatabaseHelper(sms,"Blacker").getWritableDatabase();
		Cursor cursor = database.query("Blacker", null, "type=?", new String[] { String.valueOf(sms.type) }, null, null, null);
		List duplicateIndexes = new ArrayList();
		int count = sms.selected.size();

		// Skip selected numbers that already match an entry of this type
		for (int j = 0; j < count; j++) {
			int index = sms.selected.get(Integer.valueOf(j)).intValue();
			String incomingNumber = sms.contacts.get(Integer.valueOf(index)).number;
			// A number containing "+" loses its first four characters before comparing, on both
			// sides.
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
				// Either number containing the other counts as a duplicate: "12345" matches a
				// stored "2345" and the other way round.
				boolean contains1 = incomingNumber.contains(existingNumber);
				boolean contains2 = existingNumber.contains(incomingNumber);
				if (contains2 | contains1) {
					duplicateIndexes.add(sms.selected.get(Integer.valueOf(j)));
					break;
				}
			}
		}

		sms.selected.removeAll(duplicateIndexes);

		for (int m = 0; m < sms.selected.size(); m++) {
			// Each row is (null, number, ' ', type, 0), and only the number is bound.
			database.execSQL(
					"INSERT INTO Blacker VALUES(null,?,' "
							+ "'," + sms.type + "," + 0 + ")",
					new Object[] { sms.contacts.get(Integer.valueOf(sms.selected.get(Integer.valueOf(m)).intValue())).number });
		}
		cursor.close();
		database.close();
		sms.contacts.clear();
		sms.selected.clear();
		sms.finish();
	}
}
