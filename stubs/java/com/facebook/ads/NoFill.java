// Stand-in for the Facebook Audience Network SDK (no ad network is reachable here): only the members the app calls.
// Reports "no fill" to a listener later, on the main thread, as the SDK does when no ad comes.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static void report(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
