/*
 * Removes, in place, later entries of a shared contact list that repeat an earlier entry's number
 * or name.
 */
package com.calrevel.CallBlockingBlacklist.mode;

import com.calrevel.CallBlockingBlacklist.bean.Contact;

import java.util.ArrayList;

public class ContactDeduplicator {
	ArrayList<Contact> contacts;
	public ContactDeduplicator (ArrayList<Contact> contactList){
		this.contacts = contactList;
	}
	public void removeDuplicates(boolean removeNumberDuplicates){
		
		for(int i=0;i<contacts.size()-1;i++){
			for(int j=i+1;j<contacts.size();j++){
				String str_i = removeNumberDuplicates?(contacts.get(i).number):(contacts.get(i).name);
				String str_j = removeNumberDuplicates?(contacts.get(j).number):(contacts.get(j).name);
				if((str_i!=null&&str_j!=null)&&
						str_i.equals(str_j)){
					contacts.remove(j);
					// Step back so the element shifted into slot j is checked too; null values
					// never match.
					j--;
				}
			}
		}
	}
}
