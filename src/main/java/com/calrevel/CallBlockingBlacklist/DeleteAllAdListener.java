/*
 * Ad callback passed after all records are deleted; its three callbacks do nothing and the owner
 * is only stored.
 */
package com.calrevel.CallBlockingBlacklist;

import com.brirovia.adlibs.admob.c;

class DeleteAllAdListener implements c.a{
	final DeleteAllListener owner;
	DeleteAllAdListener(DeleteAllListener owner)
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
