/*
 * Keeps a process-wide stack of activities that callers push as they start, so code can look up
 * the topmost one or finish activities back down to a given class. The stack is created by the
 * first pushActivity, so getTopActivity, finishActivity and finishUntil need at least one push
 * first.
 */
package com.zalnemex.stu.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */

public class ActivityManager {
    private static Stack<Activity> activityStack;
    private static ActivityManager instance;

    private ActivityManager() {
    }

    /**
     * 单一实例
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 移除指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        Activity activity = !activityStack.empty() ? activityStack
                .lastElement() : null;
        return activity;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 依次结束栈顶Activity，直到栈顶为指定类型的Activity
     */
    public void finishUntil(Class cls) {
        // Each pass finishes and removes the current top, so the loop ends once the stack is empty
        // or the top's class matches exactly (subclasses do not match).
        for (; ; ) {
            Activity activity = getTopActivity();
            if (activity != null && !activity.getClass().equals(cls)) {
                finishActivity(activity);
            } else {
                return;
            }
        }
    }
}
