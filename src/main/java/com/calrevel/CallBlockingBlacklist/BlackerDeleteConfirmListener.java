/*
 * Deletes one blacklist entry after confirmation, then reloads the tab's list and updates its
 * count. The tab is reached through the item menu listener and then the list click listener.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class BlackerDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final int position;
    final BlackerItemMenuListener parent;

    BlackerDeleteConfirmListener(BlackerItemMenuListener itemMenuListener, int position) {
        parent = itemMenuListener;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        DatabaseHelper dbhelper = new DatabaseHelper(parent.parent.tab, "Blacker");
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        // Matches by number and list type, so rows sharing that number and type are removed
        // together. position must still index entries here, before the reload.
        db.execSQL("delete from Blacker where number=? and type=" + parent.parent.tab.type, new Object[]{String.valueOf(parent.parent.tab.entries.get(position).number)});
        db.close();
        parent.parent.tab.entries.clear();
        parent.parent.tab.loadEntries();
        parent.parent.tab.adapter.notifyDataSetChanged();
        parent.parent.tab.stateText.setText(parent.parent.tab.title + "(" + parent.parent.tab.entries.size() + ")");
    }
}
