/*
 * Upgrade check body. The flags isShow and mustUpgrade are ints, not booleans, so they are
 * compared with 0 and 1.
 */
package com.zalnemex.stu.bean;

/**
 * 升级检查（upgrade/check）的 body
 */
public class AppUpgradeBean {
    public boolean hasNewVersion;
    public String upgradeUrl;
    public String newVersionCode;
    /**
     * 非 0 时总是弹出升级框
     */
    public int isShow;
    public String title;
    /**
     * 升级说明，HTML
     */
    public String desc;
    /**
     * 1 为强制升级
     */
    public int mustUpgrade;
}
