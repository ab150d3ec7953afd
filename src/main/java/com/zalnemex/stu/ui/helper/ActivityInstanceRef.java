package com.zalnemex.stu.ui.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Activity 实例监听
 */
public class ActivityInstanceRef {

    /**
     * Activity 注册表
     */
    private static WeakHashMap<Activity, Object> activityRegistry = new WeakHashMap<>();

    /**
     * The most recently tracked Activity. When untrackActivity removes it, this moves to another
     * Activity still in the registry, or null if none remains.
     */
    private static WeakReference<Activity> currentActivityRef;

    /**
     * 开始跟踪 Activity
     */
    public static void trackActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
        // Keys are weak, so an Activity that is collected drops out of the registry even without
        // untrackActivity.
        activityRegistry.put(activity, null);
    }

    /**
     * 获取跟踪的 Activity 数目
     */
    public static int activityCount() {
        // Counts only entries whose Activity has not yet been collected.
        return activityRegistry == null ? 0 : activityRegistry.size();
    }

    /**
     * 获取最近跟踪的 Activity 实例
     */
    public static Activity getCurrentActivity() {
        if (activityRegistry == null || activityRegistry.isEmpty()) {
            return null;
        } else {
            return currentActivityRef == null ? null : currentActivityRef.get();
        }
    }

    /**
     * 停止 Activity 跟踪
     */
    public static void untrackActivity(Activity activity) {
        activityRegistry.remove(activity);
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
            for (Activity remaining : activityRegistry.keySet()) {
                currentActivityRef = new WeakReference<>(remaining);
            }
        }
    }
}
