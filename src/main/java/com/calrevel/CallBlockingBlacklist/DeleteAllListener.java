/*
 * Deletes every Record row whose id is in the activity's ids list, then clears the shown items,
 * hides the delete-all button, refreshes the adapter and finally requests an ad.
 */
package com.calrevel.CallBlockingBlacklist;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

class DeleteAllListener implements DialogInterface.OnClickListener{
	 final DeleteAllConfirmListener owner;
	 private final SimpleAdapter adapter;
	
	 DeleteAllListener(DeleteAllConfirmListener owner,SimpleAdapter adapter)
	 {
		 this.owner=owner;
		 this.adapter=adapter;
	 }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SQLiteDatabase db = new DatabaseHelper(owner.activity, "Record")
		.getWritableDatabase();
		// One DELETE runs per id; with an empty ids list nothing is deleted, but the toast and
		// list clearing still run.
		for(int i=0;i<owner.activity.ids.size();i++)
			db.execSQL("delete from Record where id=" + String.valueOf(owner.activity.ids.get(i)));
		
		Toast.makeText(owner.activity, R.string.complete, Toast.LENGTH_SHORT)
				.show();
		owner.activity.delAllButton.setVisibility(View.GONE);		
		owner.activity.items.clear();
		adapter.notifyDataSetChanged();
		db.close();
		// The callback given to the ad call ignores every event, so nothing happens after the ad.
		owner.activity.app.getAdManager().getAds().a(new DeleteAllAdListener(this));
	}
	
	
}
