// Stand-in for the StartApp SDK (no ad network is reachable here): only the members the app calls.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
