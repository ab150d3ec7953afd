/*
 * Asks ConnectivityManager for the active network and reports whether it is connected and its
 * type, giving null or -1 when there is none.
 */
package com.zalnemex.stu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * 当前活动网络，没有时为 null
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service is treated the same as having no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否已连上网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型 {@link ConnectivityManager#TYPE_WIFI} 等，无网络为 -1
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // Uses isAvailable rather than isConnected, so a network that can connect but is still
        // connecting still reports its type.
        return info != null && info.isAvailable() ? info.getType() : -1;
    }
}
