/*
 * Formats money and ratings by dividing the stored unit and then formatting with DecimalFormat.
 */
package com.zalnemex.express.util;

import java.text.DecimalFormat;

/**
 * 金额与评分的显示格式：金额以分为单位，显示为元（两位小数）；评分以十分之一为单位
 */
public class UnitUtil {

    /**
     * 分转元，如 1250 -> "12.50"
     */
    public static String formatCentsValue(double cents) {
        return new DecimalFormat("0.00").format(cents / 100);
    }

    /**
     * 同 {@link #formatCentsValue}，金额为文字；空串按 0 处理
     */
    public static String formatCents(String cents) {
        // "1250" gives "12.50", while null or "" gives "0.00". Any other non-numeric string throws
        // NumberFormatException from parseDouble.
        return formatCentsValue(StringUtil.isEmpty(cents) ? 0 : Double.parseDouble(cents));
    }

    /**
     * 十分之一转为一位小数，如 45 -> "4.5"
     */
    public static String formatTenths(double tenths) {
        return new DecimalFormat("0.0").format(tenths / 10);
    }
}
