// Stand-in for the Google Mobile Ads SDK's banner view: the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner that is never filled: each load tells the listener that it failed.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null)
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
