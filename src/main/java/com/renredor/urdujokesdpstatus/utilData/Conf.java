/*
 * Reports whether the device has a live Wi-Fi or mobile data connection, using the platform
 * ConnectivityManager.
 */
package com.renredor.urdujokesdpstatus.utilData;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Conf {


    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = null;
        // A null manager leaves both infos null, so the method then falls through and returns
        // false.
        NetworkInfo wifi = connectivityManager != null ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        if (connectivityManager != null) {
            mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }
        // Wi-Fi is checked first; any network type other than Wi-Fi or mobile never counts as
        // connected.
        if (wifi != null && wifi.isConnected()) {
            return true;
        } else if (mobile != null && mobile.isConnected()) {
            return true;
        }
        return false;
    }

}
