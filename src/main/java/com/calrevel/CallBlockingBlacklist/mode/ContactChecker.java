/*
 * Reports whether any phone entry in the device contacts ends with the given number, using a LIKE
 * query on the phones provider and counting the rows it returns.
 */
package com.calrevel.CallBlockingBlacklist.mode;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.Contacts;

public class ContactChecker {
	Context context;
	String phoneNumber;
	public ContactChecker(Context context,String phoneNumber){
		this.context = context;
		this.phoneNumber = phoneNumber;
		
	}
	public boolean hasContact(){
		 ContentResolver cr = context.getContentResolver();
		 Cursor cur =
		cr.query(
				Contacts.Phones.CONTENT_URI,
				null,
				"number like ?",
				new String[]{"%"+this.phoneNumber},
				"name ASC");
		 
		 // The pattern fixes only the end, so 5551234 also matches a stored +15551234.
		 boolean found = cur.getCount()>0;
		 cur.close();
		 return found;
	}

}
