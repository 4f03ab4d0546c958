package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

/**
 * Deletes every Blacker row with this number and the tab's type, so duplicates go together. It
 * then reloads the list and the count shown in the title.
 */
class BlackerDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final int position;
    final BlackerItemMenuListener parent;

    BlackerDeleteConfirmListener(BlackerItemMenuListener itemMenuListener, int i) {
        parent = itemMenuListener;
        position = i;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        DatabaseHelper dbhelper = new DatabaseHelper(parent.parent.tab, "Blacker");
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        // The number is read from entries before they are cleared and reloaded below.
        db.execSQL((new StringBuilder("delete from Blacker where number=? and type=")).append(parent.parent.tab.type).toString(), new Object[]{String.valueOf(parent.parent.tab.entries.get(position).number)});
        db.close();
        parent.parent.tab.entries.clear();
        parent.parent.tab.loadEntries();
        parent.parent.tab.adapter.notifyDataSetChanged();
        parent.parent.tab.stateText.setText((new StringBuilder(String.valueOf(parent.parent.tab.title))).append("(").append(parent.parent.tab.entries.size()).append(")").toString());
    }
}
