/*
 * Checks user input against fixed rules for phone numbers, SMS codes, passwords and contact names;
 * each check returns false for null.
 */
package com.zalnemex.stu.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    /**
     * Accepts basic-range CJK ideographs, Latin letters, middle dot, period and space, from 1 to
     * 16 characters.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·. ]{1,16}$");

    /**
     * 11 位手机号，以 1 开头
     */
    public static boolean isValidPhone(String phone) {
        // Surrounding spaces are trimmed first, so " 13800000000 " passes; the pattern needs a
        // leading 1 and then exactly 10 digits.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 4 到 6 位数字短信验证码
     */
    public static boolean isValidCode(String code) {
        return code != null && CODE.matcher(code.trim()).matches();
    }

    /**
     * 密码 6 到 16 位，不含空白
     */
    public static boolean isValidPassword(String password) {
        // Length counts UTF-16 chars without trimming; whitespace anywhere, as in "abc 123",
        // fails.
        return password != null && password.length() >= 6 && password.length() <= 16
                && !password.matches(".*\\s.*");
    }

    /**
     * 联系人姓名：中文、字母，最多 16 个字
     */
    public static boolean isValidName(String name) {
        // A name of only spaces passes isEmpty but trims to an empty string, which fails the
        // 1-to-16 rule.
        return !TextUtils.isEmpty(name) && NAME.matcher(name.trim()).matches();
    }
}
