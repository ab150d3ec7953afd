/*
 * Reads and writes single values in a named private SharedPreferences file, with int, String and
 * boolean overloads of get and put, plus remove. Each call looks up the file by name, and writes
 * go through apply, so they show in memory at once and reach disk in the background. The nested
 * classes gather each file's keys as KEY objects pairing a key string with the default a caller
 * passes to get; SP itself never applies those defaults.
 */
package com.zalnemex.stu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，file 为文件名（"Passport"、"Preferences"、"Push"、"AppUpgrade"），
 * 各文件的键及默认值见下面的 *Xml 类
 */
public class SP {

    /**
     * MODE_PRIVATE limits the file to this app; the system caches each file by name, so repeated
     * lookups return the same instance.
     */
    private static SharedPreferences prefs(Context ctx, String file) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The overload is picked by the type of defValue; reading a key stored with another type
     * throws ClassCastException.
     */
    public static int get(Context ctx, String file, String key, int defValue) {
        return prefs(ctx, file).getInt(key, defValue);
    }

    /**
     * With a null default a missing key reads as null, which is how KEY entries with a null
     * default come back.
     */
    public static String get(Context ctx, String file, String key, String defValue) {
        return prefs(ctx, file).getString(key, defValue);
    }

    public static boolean get(Context ctx, String file, String key, boolean defValue) {
        return prefs(ctx, file).getBoolean(key, defValue);
    }

    public static void put(Context ctx, String file, String key, int value) {
        // apply returns before the disk write and reports no failure; a later get in the same
        // process already sees the new value.
        prefs(ctx, file).edit().putInt(key, value).apply();
    }

    public static void put(Context ctx, String file, String key, String value) {
        prefs(ctx, file).edit().putString(key, value).apply();
    }

    public static void put(Context ctx, String file, String key, boolean value) {
        prefs(ctx, file).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context ctx, String file, String key) {
        prefs(ctx, file).edit().remove(key).apply();
    }

    /**
     * 一个键及其默认值
     */
    public static class KEY<T> {
        public final String key;
        public final T defaultValue;

        public KEY(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * "Passport"：登录信息与校区
     */
    public static class UserXml {
        /**
         * Default -1 stands for no stored user id.
         */
        public static final KEY<Integer> USER_ID = new KEY<>("user_id", -1);
        public static final KEY<String> SESSION_ID = new KEY<>("session_id", null);
        /** 登录接口返回的整段 JSON */
        public static final KEY<String> LOGIN_USER = new KEY<>("login_user", null);
        public static final KEY<String> BASE_URL = new KEY<>("base_url", null);
        public static final KEY<String> CAMPUS_INFO = new KEY<>("campus_info", null);
        /** 启动时取得的校区名称 */
        public static final KEY<String> CAMPUS_NAME = new KEY<>("campus_name", "");
        public static final KEY<String> SCREEN_IMG = new KEY<>("screen_img", null);
        /**
         * Reads false until set, so the guide counts as unseen on a fresh install.
         */
        public static final KEY<Boolean> GUIDE_SHOWN = new KEY<>("guide_shown", false);
        public static final KEY<Integer> VERSION_CODE = new KEY<>("version_code", 0);
        public static final KEY<String> LAST_SUBMIT_LOCATE_NAME = new KEY<>("last_submit_locate_name", "");
        public static final KEY<String> SEARCH_HISTORY = new KEY<>("search_history", null);
    }

    /**
     * "Preferences"：用户设置
     */
    public static class PrefsXml {
        public static final KEY<String> USER_SETTINGS = new KEY<>("user_settings", null);
        public static final KEY<Boolean> SHOW_ADDR = new KEY<>("show_addr", false);
        /**
         * The one key here that defaults to true, so a fresh install reads as first open.
         */
        public static final KEY<Boolean> FirstOpen = new KEY<>("first_open", true);
    }

    /**
     * "Push"：个推 client id 与各类推送的未读数
     */
    public static class PushXml {
        public static final KEY<String> CLIENT_ID = new KEY<>("client_id", null);
        public static final KEY<String> MESSAGES = new KEY<>("messages", null);
        public static final KEY<String> NOTICES = new KEY<>("notices", null);
        public static final KEY<Integer> UNREAD = new KEY<>("unread", 0);
        public static final KEY<String> ALIAS = new KEY<>("alias", null);
        public static final KEY<String> BIND_UID = new KEY<>("bind_uid", null);
        public static final KEY<String> TAGS = new KEY<>("tags", null);

        /**
         * Every counter below defaults to 0, so a missing key reads as nothing unread.
         */
        public static final KEY<Integer> ANNOUNCE = new KEY<>("announce", 0);
        public static final KEY<Integer> SUPERVISE = new KEY<>("supervise", 0);
        public static final KEY<Integer> REPAIR_UNFINISHED = new KEY<>("repair_unfinished", 0);
        public static final KEY<Integer> REPAIR_FINISHED = new KEY<>("repair_finished", 0);
        public static final KEY<Integer> REPAIR_COMMENT = new KEY<>("repair_comment", 0);
        public static final KEY<Integer> EXPRESS = new KEY<>("express", 0);
        public static final KEY<Integer> ORDER_DETAIL = new KEY<>("order_detail", 0);
        public static final KEY<Integer> MY_RATE = new KEY<>("my_rate", 0);
        public static final KEY<Integer> campusNotice = new KEY<>("campus_notice", 0);
        public static final KEY<Integer> systemNotice = new KEY<>("system_notice", 0);
        public static final KEY<Integer> systemPush = new KEY<>("system_push", 0);
    }

    /**
     * "AppUpgrade"：用户选择稍后升级的版本号
     */
    public static class AppUpgradeXml {
        /**
         * Default 0 means no version has been put off.
         */
        public static final KEY<Integer> CanceledVersion = new KEY<>("canceled_version", 0);
    }
}
