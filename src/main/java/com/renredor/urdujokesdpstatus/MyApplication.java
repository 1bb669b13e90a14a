package com.renredor.urdujokesdpstatus;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial ads that every screen shares: the AdMob one and the Facebook one. The
 * screens ask for new ones and check whether one is loaded before they show it.
 */
public class MyApplication extends Application {
    public InterstitialAd mwitInterstitialAd;
    public com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Creates the AdMob interstitial once; later calls keep the one already there.
     */
    public void createWallAd() {
        if (mwitInterstitialAd == null) {
            mwitInterstitialAd = new InterstitialAd(this);
            mwitInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        }
    }

    public void requestNewInterstitial() {
        mwitInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void requestNewFbInterstitial() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
    }

    public boolean isAdLoaded() {
        return mwitInterstitialAd != null && mwitInterstitialAd.isLoaded();
    }

    public boolean isFbAdLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    public void displayLoadedAd() {
        mwitInterstitialAd.show();
    }

    public void showFbInterstitial() {
        interstitialAd.show();
    }
}
