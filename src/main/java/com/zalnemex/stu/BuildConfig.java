package com.zalnemex.stu;

/**
 * 构建常量（与 AndroidManifest 的 versionCode / versionName 一致）
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.zalnemex.stu";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    /**
     * 来源渠道ID，随请求以 cid 上报，也用于引导页地址
     */
    public static final int channelId = 1;
    /**
     * 请求读超时，毫秒
     */
    public static final Integer connectTimeout = 20000;
}
