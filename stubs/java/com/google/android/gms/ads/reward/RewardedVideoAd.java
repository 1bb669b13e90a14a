// Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): only the members the app calls.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
