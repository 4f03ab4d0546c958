// Stand-in for the ad service's banner builder: builds an AdManager that serves no ad.
package com.brirovia.adlibs.admob;

import android.content.Context;

public class AdViewBuilder {
    private final Context context;
    private final String unitId;

    public AdViewBuilder(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public AdManager build() {
        return new AdManager(context, unitId);
    }
}
