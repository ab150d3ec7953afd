/*
 * Text helper whose isEmpty treats null and "" as empty, but a blank " " as not empty.
 */
package com.zalnemex.express.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
