/*
 * List adapter that shows each contact's name and number with a checkbox, ticked when its position
 * is in the checkedPositions list. The lists are held by reference, so callers change them and
 * call notifyDataSetChanged to redraw; checkBoxHidden hides every checkbox.
 */
package com.calrevel.CallBlockingBlacklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.R;
import com.calrevel.CallBlockingBlacklist.bean.Contact;

import java.util.List;

public class ContactCheckAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Contact> contacts;
	/**
	 * Checked row positions; contains(position) compares Integer values, so entries must be
	 * positions into contacts.
	 */
	List<Integer> checkedPositions;
	public boolean checkBoxHidden;

	public ContactCheckAdapter(Context ctx, List<Contact> contacts,
			List<Integer> cps) {

		inflater = LayoutInflater.from(ctx);
		this.contacts = contacts;
		this.checkedPositions = cps;
	}

	class ViewHolder {
		TextView nameView;
		TextView numberView;
		CheckBox checkBox;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Always 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Rows are recycled: a new view caches its children in a ViewHolder set as its tag, and a
		// reused view reads them back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cts, null);

			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.ctsName);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.ctsNumber);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ctschk);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Visibility and checked state are set on both branches because a recycled view keeps the
		// previous row's state.
		if (checkBoxHidden) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		try {
			holder.nameView.setText(contacts.get(position).name);
			holder.numberView.setText(contacts.get(position).number);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (checkedPositions.contains(position)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

}
