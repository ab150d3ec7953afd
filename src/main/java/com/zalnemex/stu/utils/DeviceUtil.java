/*
 * Reads the device's identity, maker and model, and screen size from system services, Build and
 * the display metrics.
 */
package com.zalnemex.stu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备号：IMEI，取不到（无权限或无电话功能）时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Without the phone permission this call can throw a SecurityException; it is
                // logged and the ANDROID_ID fallback below is used.
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (TextUtils.isEmpty(id)) {
            // Also used when telephony returns null or an empty string.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /**
     * 厂商与型号，如 "Xiaomi MI 6"
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        // The display metrics of the current resources follow the screen's orientation, so width
        // and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
