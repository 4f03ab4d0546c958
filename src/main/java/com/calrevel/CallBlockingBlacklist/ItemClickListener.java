/*
 * Handles a tap on a row of the Callhis activity by showing a delete confirmation dialog; OK
 * deletes that row through DeleteItemListener and cancel does nothing.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final Callhis activity;
	private final SimpleAdapter adapter;
	ItemClickListener(Callhis activity,SimpleAdapter adapter) {
		this.activity = activity;
		this.adapter=adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
			// The tapped position is captured now, so it must still point at the same row when OK
			// is pressed.
			new AlertDialog.Builder(activity).setTitle(R.string.del)
			.setPositiveButton(R.string.ok, new DeleteItemListener(this, position, adapter))
			.setNegativeButton(R.string.cancel, new DeleteItemCancelListener(this)).show();
	}
}
