/*
 * Runs when the bulk delete is confirmed: deletes each chosen entry from the Blacker table, leaves
 * selection mode, and reloads the list and its count.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class BlackerBulkDeleteListener implements DialogInterface.OnClickListener {

    final BlackerEditToggleListener parent;

    BlackerBulkDeleteListener(BlackerEditToggleListener editToggleListener) {
        parent = editToggleListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        DatabaseHelper dbhelper = new DatabaseHelper(parent.tab, "Blacker");
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        parent.tab.selecting = false;
        parent.tab.createButton.setText(R.string.imcts);
        parent.tab.deleteButton.setText(R.string.delblacker);
        // ids holds list positions, and each one is resolved to a number through entries, which
        // must happen before entries is cleared below. Every row with that number and the tab's
        // type is deleted.
        for (int j = 0; j < parent.tab.ids.size(); j++) {
            int id = parent.tab.ids.get(j).intValue();
            db.execSQL("delete from Blacker where number=? and type=" + parent.tab.type, new Object[]{String.valueOf(parent.tab.entries.get(id).number)});
        }

        parent.tab.adapter.checkBoxHidden = true;
        parent.tab.ids.clear();
        // Clear, then reload from the database, so the list and the "title(n)" count show what
        // remains.
        parent.tab.entries.clear();
        parent.tab.loadEntries();
        parent.tab.adapter.notifyDataSetChanged();
        db.close();
        parent.tab.stateText.setText(parent.tab.title + "(" + parent.tab.entries.size() + ")");
        parent.tab.selectButton.setVisibility(View.GONE);
        parent.tab.selectButton.setBackgroundResource(R.drawable.select2);
    }
}
