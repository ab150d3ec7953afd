package com.zalnemex.stu;

/**
 * 构建常量
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    /**
     * 来源渠道ID，随请求以 cid 上报，也用于引导页地址
     */
    public static final int channelId = 1;
    /**
     * 请求读超时，毫秒
     */
    public static final Integer connectTimeout = 20000;
}
