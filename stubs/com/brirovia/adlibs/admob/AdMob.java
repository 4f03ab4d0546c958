// Stand-in for the ad service's banner helper: no ad is served here, so the banner slot stays empty.
package com.brirovia.adlibs.admob;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdMob {
    private final Activity activity;
    private String unitId;
    private LinearLayout container;

    public AdMob(Activity activity) {
        this.activity = activity;
    }

    public void set(String unitId) {
        this.unitId = unitId;
    }

    public void buildAd() {
    }

    /** Keeps the container the banner would fill; nothing is added to it. */
    public void start(LinearLayout container) {
        this.container = container;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        container = null;
    }
}
