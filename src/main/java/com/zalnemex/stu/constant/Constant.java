/*
 * Holds app-wide static values: a default state number and a broadcast action name.
 */
package com.zalnemex.stu.constant;

public class Constant {

    public static int defaultState = 1;

    public static String weixinResultAction = "com.zalnemex.stu.weixin.result";

}
