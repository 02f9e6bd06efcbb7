// Stand-in for the Google Mobile Ads SDK's AdRequest: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in ads never fill one.
 */
public class AdRequest {
    /**
     * The error code for a request that the ad service had no ad for.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
