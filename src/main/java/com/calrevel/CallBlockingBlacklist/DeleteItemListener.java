/*
 * Deletes one history row after the user confirms: it removes the Record row by id, drops the row
 * from items and ids, refreshes the adapter, shows a toast and requests an ad.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class DeleteItemListener implements DialogInterface.OnClickListener {
	final ItemClickListener owner;
	private final int position;
	private final SimpleAdapter adapter;
	
	DeleteItemListener(ItemClickListener owner, int position,SimpleAdapter adapter) {
		this.owner = owner;
		this.position = position;
		this.adapter=adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SQLiteDatabase db = new DatabaseHelper(owner.activity, "Record")
				.getWritableDatabase();
		// Example: with 5 ids and position 1, the id at index 3 is deleted, and the same index is
		// removed from ids below.
		db.execSQL("delete from Record where id="
				+ String.valueOf(owner.activity.ids.get(owner.activity.ids.size() - 1 - position)));
		db.close();
		// items are newest first and ids in query order, so row position is ids index size-1-position.
		owner.activity.items.remove(position);
		
		// ids has not shrunk yet at this point, so this index is the same one used in the DELETE;
		// removing from items first does not change it.
		owner.activity.ids.remove(owner.activity.ids.size() - 1 - position);
		adapter.notifyDataSetChanged();
		Toast.makeText(owner.activity, R.string.complete,
				Toast.LENGTH_SHORT).show();
		owner.activity.app.getAdManager().getAds().a(new DeleteItemAdListener(this));
	}
}
