/*
 * Adapter for a list of text rows, each with a radio button, where only the row at
 * selectedPosition is drawn checked. Each row's text comes from the "text" key of its map.
 */
package com.calrevel.CallBlockingBlacklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.R;

import java.util.List;
import java.util.Map;

public class RadioListAdapter extends BaseAdapter{
	private Context context;
	 List<Map<String, Object>> items;
	 /**
	  * Starts at 100; any value outside 0 to count-1 leaves every row unchecked.
	  */
	 public int selectedPosition=100;
     public RadioListAdapter(Context context, List<Map<String, Object>> items){
    	 this.context=context;
    	 this.items=items;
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
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh view is inflated on every call and convertView is ignored, so a checked state
		// never carries over from another row.
		View view = inflater.inflate(R.layout.textandradio, null);
	
		TextView textview = (TextView) view.findViewById(R.id.radiotext);
		final RadioButton radiobutton = (RadioButton) view.findViewById(R.id.radio);
			
		textview.setText((String)items.get(position).get("text"));
		if(selectedPosition==position)
			radiobutton.setChecked(true);
		return view;
	}
	
}
