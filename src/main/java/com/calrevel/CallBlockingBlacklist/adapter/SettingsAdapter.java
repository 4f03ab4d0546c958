/*
 * Adapter for a settings list whose rows show a title, message and icon taken from the "title",
 * "msg" and "img" keys of each map. When allEnabled is false only the first row stays clickable
 * and the rest are drawn in grey with a faded icon; callers flip the flag and refresh the list.
 */
package com.calrevel.CallBlockingBlacklist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.R;

import java.util.List;
import java.util.Map;

public class SettingsAdapter extends BaseAdapter {
	private Context context;
	List<Map<String, Object>> items;
	/**
	 * True by default, so every row starts enabled.
	 */
	public boolean allEnabled = true;

	public SettingsAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		// Example: with allEnabled false, position 0 returns true and position 2 returns false.
		return allEnabled || position == 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new view is inflated on each call, so grey colours and alpha from a disabled row never
		// leak into an enabled one.
		View view = inflater.inflate(R.layout.sela, null);

		TextView textTitle = (TextView) view.findViewById(R.id.setTitle);
		TextView textMsg = (TextView) view.findViewById(R.id.setmsg);
		ImageView img = (ImageView) view.findViewById(R.id.setimg);
		textTitle.setText((String) items.get(position).get("title"));
		textMsg.setText((String) items.get(position).get("msg"));
		img.setImageResource((Integer) items.get(position).get("img"));
		// every row but the first is greyed out while disabled
		boolean disabled = (!allEnabled) & (position != 0);
		if (disabled) {
			textTitle.setTextColor(Color.parseColor("#666666"));
			textMsg.setTextColor(Color.parseColor("#666666"));
			// This setAlpha takes 0 to 255, so 70 leaves the icon mostly transparent.
			img.setAlpha(70);
		}
		return view;
	}

}
