/*
 * Pairs a phone number with a display name in two public fields.
 */
package com.calrevel.CallBlockingBlacklist.bean;

public class Contact {
    public String number, name;

	public Contact(String number, String name){
		this.name = name;
		this.number = number;
	}

}
