// Stand-in for the Google Mobile Ads SDK's AdListener: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Told how an ad load ended. The stand-in ads only ever fail.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
