/*
 * Reads every contact from the device's contacts provider and appends one Contact per phone number
 * to a caller-supplied list. For each row of the contact cursor it runs a second query for that
 * contact's phones, choosing the newer or older provider by API level.
 */
package com.calrevel.CallBlockingBlacklist.mode;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;

import com.calrevel.CallBlockingBlacklist.bean.Contact;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactLoader {
	Context context;
	ArrayList<Contact>contacts;
	public ContactLoader(Context context,ArrayList<Contact>contacts){
		this.context = context;
		this.contacts = contacts;
	}
	public void loadContacts(){
		Cursor c=null,phones = null;
		try {
			
			// API level 4 and later use the newer contacts provider
			String uri = "content://contacts/people", number = "number";
			if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 4) {
			     uri = "content://com.android.contacts/contacts";
			     number = "data1";
			    }
			
			final HashMap<String, String> seenPhoneNumbers  = new HashMap<String, String>();

			c = context.getContentResolver().query(Uri.parse(uri), null,null, null, null);
	        c.moveToFirst();
	        while(!c.isAfterLast()){
	            String name =  c.getString(c.getColumnIndex("display_name"));
	            String contactId = c.getString(c.getColumnIndex("_id"));
	            if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 4) {
				// Phones of the current contact only, selected by contact_id.
				phones = context.getContentResolver().query(Uri.parse("content://com.android.contacts/data/phones"), 
				        new String []{ number}, "contact_id="+contactId, null, null);
	            }else{
	            // Older provider: phones live under people/<id>/phones, so the id is parsed as a
	            // long.
	            Uri phonesUri = Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.People.CONTENT_URI, Long.parseLong(contactId)), "phones"); 
	           phones = context.getContentResolver().query(phonesUri, new String []{ number}, null, null, null);
	            }
	            while(phones.moveToNext()){
	            	String pn = phones.getString(0);
	            	String key = name+"("+pn+")";
	            	// Records the first occurrence of each name(number) pair; the list below
	            	// receives every row regardless.
	            	if(!seenPhoneNumbers.containsKey(key)){
	            		seenPhoneNumbers.put(key, pn);
	            	}
		            // A contact with two numbers yields two entries.
		            this.contacts.add(new Contact(pn,name));
	            }
	            phones.close();
	        c.moveToNext();
	    }
		}finally{
		// Runs even if a query throws, so both cursors are released.
		if(c!=null)
	     c.close();
		if(phones!=null)
		 phones.close();
		}
	}

}
