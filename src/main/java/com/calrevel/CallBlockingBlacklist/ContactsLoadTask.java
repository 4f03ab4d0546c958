/*
 * A Runnable that fills the activity's contact list, removes duplicates, builds the list items and
 * then posts an empty message to the activity's handler.
 */
package com.calrevel.CallBlockingBlacklist;

import android.os.Message;

import com.calrevel.CallBlockingBlacklist.bean.Contact;
import com.calrevel.CallBlockingBlacklist.mode.ContactDeduplicator;

import java.util.ArrayList;

class ContactsLoadTask implements Runnable {
	final ContactsSelect activity;

	ContactsLoadTask(ContactsSelect activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.importContacts(activity);
		ContactDeduplicator deduplicator=new ContactDeduplicator((ArrayList<Contact>) activity.contacts);
		deduplicator.removeDuplicates(true);
		activity.buildItems();
		// The message carries no data; it only signals completion, and the handler reads
		// everything it needs from the activity.
		activity.handler.sendMessage(new Message());
	}
}
