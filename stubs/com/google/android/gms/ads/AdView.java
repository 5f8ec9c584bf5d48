// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): a banner view that draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The size and unit only matter to drawing and fetching, which the stand-in does not do. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The ad always loads, and the listener hears of it. */
    public void loadAd(AdRequest request) {
        // Runs at once and throws if no listener was set; the real view loads asynchronously.
        adListener.onAdLoaded();
    }
}
