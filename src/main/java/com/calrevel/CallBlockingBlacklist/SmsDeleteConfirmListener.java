/*
 * Deletes one stored SMS record after confirmation. It removes the row from the shown list,
 * refreshes the adapter, deletes the matching Record row by id and drops that id, then shows a
 * completion toast.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class SmsDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final SimpleAdapter adapter;
    private final int position;
    final SmsRecordItemListener parent;

    SmsDeleteConfirmListener(SmsRecordItemListener itemListener, int position, SimpleAdapter simpleAdapter) {
        parent = itemListener;
        this.position = position;
        adapter = simpleAdapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        // If removal from items fails, return before touching the database, so the stored record
        // and ids are left unchanged.
        try {
            parent.record.items.remove(position);
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        adapter.notifyDataSetChanged();
        DatabaseHelper dbHelper = new DatabaseHelper(parent.record, "Record");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // items are newest first and ids in query order, so row position is ids index size-1-position.
        db.execSQL("delete from Record where id=" + parent.record.ids.get(parent.record.ids.size() - 1 - position));
        // E.g. with 5 ids, position 0 maps to index 4. The same index is removed, so later
        // positions keep mapping correctly.
        parent.record.ids.remove(parent.record.ids.size() - 1 - position);
        db.close();
        Toast.makeText(parent.record, R.string.complete, Toast.LENGTH_SHORT).show();
    }
}
