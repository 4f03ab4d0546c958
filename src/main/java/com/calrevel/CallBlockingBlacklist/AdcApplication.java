/*
 * Sets up the app-wide analytics once the superclass setup has run and keeps the instance and
 * tracker in static fields so any component can reach them. Hits are dispatched in batches every
 * 1800 seconds, and exception, advertising-ID and automatic activity tracking are turned on.
 */
package com.calrevel.CallBlockingBlacklist;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.brirovia.adlibs.admob.AdMobApplication;

public class AdcApplication extends AdMobApplication {

	public static GoogleAnalytics analytics;
	public static Tracker tracker;


	public static String adUnitId = "ca-app-pub-0000000000000000/0000000001";

	@Override
	public void onCreate() {
		super.onCreate();

		
		analytics = GoogleAnalytics.getInstance(this);
		analytics.setLocalDispatchPeriod(1800);
		tracker = analytics.newTracker("UA-00000000-0");
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);
	}

}
