/*
 * Saves the contacts selected in ContactsSelect into the activity's table under its type, skipping
 * numbers already stored for that type. It reads the stored rows of that type, drops from ids each
 * contact whose number loosely matches a stored one, inserts the rest and finishes the activity.
 * Entries in ids are positions into contacts.
 */
package com.calrevel.CallBlockingBlacklist;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

import java.util.ArrayList;

class SaveContactsListener implements View.OnClickListener {
	final ContactsSelect activity;

	SaveContactsListener(ContactsSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			SQLiteDatabase db = new DatabaseHelper(activity, activity.tableName)
					.getWritableDatabase();
			Cursor c;
			// Type 0 reads rows stored with type "0"; any other type reads rows with type "1".
			if (activity.type == 0) {
				c = db.query(activity.tableName, null, "type=?",
						new String[] { "0" }, null, null, null);
			} else {
				c = db.query(activity.tableName, null, "type=?",
						new String[] { "1" }, null, null, null);
			}
			// positions whose number is already stored for this type
			ArrayList<Integer> dels=new ArrayList<Integer>();
			for (int i = 0; i < activity.ids.size(); i++) {
				
				String number=activity.contacts.get(activity.ids.get(i)).number;
				if(number.contains("+"))
				{
					try{
					// A number with a plus loses its first four characters before comparing; a
					// shorter one throws, is caught and stays unchanged.
					number=number.substring(4);
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				for(int m=0;m<c.getCount();m++)
				{
					c.moveToPosition(m);
					String number2=c.getString(c.getColumnIndex("number"));
					if(c.isLast())c.moveToFirst();
					
					if(number2.contains("+"))
					{
						try{
						number2=number2.substring(4);
						}catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					
					// A match is either string containing the other, so 12345 matches a stored
					// 2345.
					if(number.contains(number2)|number2.contains(number))
					{
						dels.add(activity.ids.get(i));
						break;
					}
					
				}
				
				
			}
			
			activity.ids.removeAll(dels);
			for (int i = 0; i < activity.ids.size(); i++) {
				String name=activity.contacts.get(activity.ids.get(i)).name;
				
				// Number, name and type go in as bind arguments; the first column gets null and
				// the last gets 0.
				db.execSQL("insert into " + activity.tableName+ " values(null, ?, ?, ?, 0)",
						new Object[] {
						activity.contacts.get(activity.ids.get(i)).number,
						name,
						activity.type });
			}
			
			c.close();
			db.close();
			activity.finish();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
