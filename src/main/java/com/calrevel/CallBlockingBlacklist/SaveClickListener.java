package com.calrevel.CallBlockingBlacklist;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class SaveClickListener implements DialogInterface.OnClickListener {
    final CreateList createList;

    private final String number;

    SaveClickListener(CreateList createList, String number) {
        this.createList = createList;
        this.number = number;
    }

    public void onClick(DialogInterface dialog, int which) {
        SQLiteDatabase db = new DatabaseHelper(createList, "Blacker")
                .getWritableDatabase();
        // Removes entries of the same list type whose number ends with currentNumber, so a save
        // replaces them instead of adding a duplicate. Any % or _ in currentNumber acts as a LIKE
        // wildcard.
        db.execSQL("delete from Blacker where number like ? and type=?",
                new Object[] { "%" + createList.currentNumber,
                        createList.type });
        ContentValues cv = new ContentValues();
        cv.put("name", createList.nameEdit.getText().toString());
        // The row is stored with the number passed in, not with currentNumber.
        cv.put("number", number);
        cv.put("type", createList.type);
        cv.put("smsOrCall", createList.smsOrCall);
        db.insert("Blacker", null, cv);
        db.close();
        createList.finish();
    }
}
