// Stand-in for the Google Mobile Ads SDK's full-screen ad: the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads, so its listener never hears onAdLoaded and show is never
 * reached.
 */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Takes the ad unit's id; the stand-in serves no unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null)
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /**
     * Shows nothing: no ad is ever loaded.
     */
    public void show() {
    }
}
