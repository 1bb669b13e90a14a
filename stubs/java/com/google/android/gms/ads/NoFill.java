// Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): only the members the app calls.
// Reports "no fill" to a listener later, on the main thread, as the SDK does when no ad comes.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    /** Reads the listener when the report runs, so one set just after loadAd still hears it. */
    interface Source {
        AdListener listener();
    }

    static void report(final Source source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
