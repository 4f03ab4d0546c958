// Stand-in for the ad service's ad manager: no ad is ever served, so each listener hears at once that none came.
package com.brirovia.adlibs.admob;

import android.content.Context;

public class AdManager {
    private final Context context;
    private final String unitId;

    AdManager(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /** Shows an interstitial if one had loaded; none does, so the listener hears c(): no ad. */
    public void show(c.a listener) {
        getAds().a(listener);
    }

    /** No ad loads, so the listener hears onAdFailed. */
    public void addListener(InterstitialBuilder.Listener listener) {
        listener.onAdFailed();
    }

    public c getAds() {
        return new c();
    }
}
