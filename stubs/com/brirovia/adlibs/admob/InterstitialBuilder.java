// Stand-in for the ad service's interstitial builder: builds an AdManager that serves no ad.
package com.brirovia.adlibs.admob;

import android.content.Context;

public class InterstitialBuilder {
    public interface Listener {
        void onAdShown();

        void onAdClosed();

        void onAdFailed();
    }

    private final Context context;
    private final String unitId;

    public InterstitialBuilder(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public AdManager build() {
        return new AdManager(context, unitId);
    }
}
