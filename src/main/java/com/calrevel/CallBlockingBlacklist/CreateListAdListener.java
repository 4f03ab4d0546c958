/*
 * Interstitial ad callbacks for CreateList: the screen finishes once the ad is closed or fails, so
 * it closes whether or not an ad appears.
 */
package com.calrevel.CallBlockingBlacklist;

import com.brirovia.adlibs.admob.InterstitialBuilder;

class CreateListAdListener implements InterstitialBuilder.Listener {
    final CreateList createList;

    CreateListAdListener(CreateList createList) {
        this.createList = createList;
    }

    @Override
    public void onAdShown() {
        // do nothing
    }

    @Override
    public void onAdClosed() {
        createList.finish();
    }

    @Override
    public void onAdFailed() {
        createList.finish();
    }
}
