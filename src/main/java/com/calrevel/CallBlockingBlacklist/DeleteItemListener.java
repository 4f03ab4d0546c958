package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

/**
 * Deletes the record at the position chosen when the dialog opened.
 */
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
		// The id is read before either list is changed, because removal shifts later entries.
		db.execSQL("delete from Record where id="
				+ String.valueOf(owner.activity.ids.get(position)));
		db.close();
		// records and recordIds are removed at the same index so the two lists stay aligned.
		owner.activity.items.remove(position);
		
		owner.activity.ids.remove(position);
		adapter.notifyDataSetChanged();
		Toast.makeText(owner.activity, R.string.complete,
				Toast.LENGTH_SHORT).show();
		// Requested after the deletion finishes, so an ad never delays it.
		owner.activity.app.getAdManager().getAds().a(new DeleteItemAdListener(this));
	}
}
