// Stand-in for the Facebook Audience Network SDK (no ad network is reachable here): only the members the app calls.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE
    }
}
