/*
 * Application subclass that stores one shared AdManager, set and read through plain accessors with
 * no checks.
 */
package com.brirovia.adlibs.admob;

import android.app.Application;

public class AdMobApplication extends Application {
    protected AdManager adManager;

    public void setAdManager(AdManager adManager) {
        this.adManager = adManager;
    }

    public AdManager getAdManager() {
        return adManager;
    }
}
