// Stand-in for the Facebook Audience Network SDK (no ad network is reachable here): only the members the app calls.
// An interstitial that is never loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Returns false: there is no loaded ad to show. */
    public boolean show() {
        return false;
    }
}
