/*
 * Ad callback passed after a single record is deleted; its three callbacks do nothing and the
 * owner is only stored.
 */
package com.calrevel.CallBlockingBlacklist;

import com.brirovia.adlibs.admob.c;

class DeleteItemAdListener implements c.a{
	final DeleteItemListener owner;
	DeleteItemAdListener(DeleteItemListener owner)
	  {
		 this.owner=owner;
	  }

	@Override
	public void a() {
		
		
	}

	@Override
	public void b() {
		
		
	}

	@Override
	public void c() {
		
		
	}

}
