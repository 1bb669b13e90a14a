// Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): only the members the app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize();
}
