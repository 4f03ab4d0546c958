/*
 * On a tap in the SMS record list, looks up the tapped record's name column by id and shows it in
 * a dialog. Confirming hands the position to SmsDeleteConfirmListener.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class SmsRecordItemListener implements AdapterView.OnItemClickListener {

    private final SimpleAdapter adapter;
    final SmsRecord record;

    SmsRecordItemListener(SmsRecord smsRecord, SimpleAdapter simpleAdapter) {
        record = smsRecord;
        adapter = simpleAdapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DatabaseHelper dbHelper = new DatabaseHelper(record, "Record");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        System.out.println("position" + (-1 + (record.ids.size() - position)));
        // The list is newest first while ids follow query order, so position p maps to ids index
        // size-1-p; with 3 ids, p 2 reads ids[0].
        Cursor c = db.query("Record", null, "id=" + record.ids.get(-1 + (record.ids.size() - position)), null, null, null, null);
        String name = "";
        // If the id matches no row, name stays empty and the dialog has a blank message.
        while (c.moveToNext()) {
            name = c.getString(c.getColumnIndex("name"));
        }
        c.close();
        db.close();
        new AlertDialog.Builder(record).setTitle(R.string.del).setMessage(name).setPositiveButton(R.string.delete, new SmsDeleteConfirmListener(this, position, adapter)).setNegativeButton(R.string.cancel, new SmsDeleteCancelListener(this)).show();
    }
}
