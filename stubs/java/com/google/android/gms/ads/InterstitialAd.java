// Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): only the members the app calls.
// An interstitial that is never loaded: loadAd reports "no fill" later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.report(() -> listener);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing to show, as with the real SDK when no ad is loaded. */
    public void show() {
    }
}
