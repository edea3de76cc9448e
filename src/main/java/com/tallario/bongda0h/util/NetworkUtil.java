/*
 * Reports whether Wi-Fi or mobile data is connected, through a ConnectivityManager held in a
 * static field. getInstance must run once with a Context before isOnline, isWifiConnected or
 * isMobileConnected, since only the constructor assigns that field.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static NetworkUtil instance = null;
    private static ConnectivityManager connectivityManager;


    // Hàm private --> chỉ được gọi qua hàm getInstance
    private NetworkUtil(Context context) {
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Khởi tạo biến instane duy nhất ở đây
    public static NetworkUtil getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new NetworkUtil(context);
        }
        return instance;
    }

    public static boolean isOnline() {
        // Wi-Fi is checked first; mobile is queried only when Wi-Fi is not connected.
        return (isWifiConnected() || isMobileConnected());
    }

    public static boolean isWifiConnected() {
        NetworkInfo activeNetwork = connectivityManager.
                getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing network of that type counts as not connected.
        if (activeNetwork != null) {
            return activeNetwork.isConnected();
        } else {
            return false;
        }
    }

    public static boolean isMobileConnected() {
        NetworkInfo activeNetwork = connectivityManager.
                getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetwork != null) {
            return activeNetwork.isConnected();
        } else {
            return false;
        }
    }
}
