/*
 * Finishes the Set screen when callback b or c runs; callback a does nothing.
 */
package com.calrevel.CallBlockingBlacklist;

import com.brirovia.adlibs.admob.c;

class AdFinishListener implements c.a {
	final Set settings;
	AdFinishListener(Set settings0) {
		settings = settings0;
	}
	public void a() {
	}
	public void b() {
		settings.finish();
	}
	public void c() {
		settings.finish();
	}
}
