/*
 * Listens for connectivity-change broadcasts and asks NetUtils for the current network. It stores
 * that network's type, type name and extra info in static fields, then passes the three values to
 * each registered listener. Listeners live in a static list shared by all receiver instances, so
 * addListener works no matter which instance receives the broadcast.
 */
package com.zalnemex.stu.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zalnemex.stu.utils.NetUtils;

import java.util.ArrayList;

public class ConnectChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so listeners added before any receiver exists are still called.
     */
    private static ArrayList<OnConnectChangedListener> listeners = new ArrayList<>();
    /**
     * Integer.MAX_VALUE until the first broadcast, -1 after a broadcast that finds no available
     * network, and otherwise the platform's network type.
     */
    private static volatile int networkType = Integer.MAX_VALUE;
    private static volatile String typeName;
    private static volatile String extraInfo;
    private boolean registered = false;
    private int lastType = Integer.MIN_VALUE;

    public ConnectChangeReceiver() {
    }

    public static void addListener(OnConnectChangedListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(OnConnectChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkInfo info = NetUtils.getNetworkInfo(context);
            if (info != null && info.isAvailable()) {
                networkType = info.getType();
                typeName = info.getTypeName();
                extraInfo = info.getExtraInfo();
                // For Wi-Fi, or when extra info is empty, the type name takes its place, so
                // listeners get something like "WIFI" as the third argument.
                if (TextUtils.isEmpty(extraInfo) || "wifi".equalsIgnoreCase(typeName)) {
                    extraInfo = typeName;
                }
                updateLastType(context, networkType);
            } else {
                // -1 together with a null name and null info marks that no network is usable.
                networkType = -1;
                typeName = null;
                extraInfo = null;
            }

            if (listeners.size() > 0) {
                // Loops over a copy of the list, so a listener that adds or removes listeners
                // during its callback does not disturb the loop.
                OnConnectChangedListener[] ls = new OnConnectChangedListener[listeners.size()];
                listeners.toArray(ls);
                for (OnConnectChangedListener l : ls) {
                    if (l != null) {
                        l.onConnectChanged(networkType, typeName, extraInfo);
                    }
                }
            }
        }
    }

    private void updateLastType(Context context, int networkType) {
        this.lastType = networkType;
    }

    public interface OnConnectChangedListener {
        /**
         * @param networkType network type @see {@link android.net.ConnectivityManager#TYPE_WIFI} and so on.
         * @param typeName    {@link NetworkInfo#getTypeName()}
         * @param extraInfo   type for wifi, access point for cell, etc.
         */
        void onConnectChanged(int networkType, String typeName, String extraInfo);
    }

}
