/*
 * Singleton entry point for sharing: createShareEngine returns a new ManualShareEngine for the
 * chosen platform on every call, and getMediaName turns a platform into display text for result
 * messages.
 */
package com.zalnemex.express.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnemex.express.share.ManualShareEngine;
import com.zalnemex.express.share.ShareEngine;

/**
 * 分享入口：按平台创建分享引擎，取平台显示名
 */
public class ShareUtil {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final ShareUtil instance = new ShareUtil();

    private ShareUtil() {
    }

    public static ShareUtil getInstance() {
        return instance;
    }

    /**
     * 直接分享到指定平台
     */
    public ShareEngine createShareEngine(Activity activity, SHARE_MEDIA media) {
        return new ManualShareEngine(activity, media);
    }

    /**
     * 平台名称，用于分享结果提示
     */
    public String getMediaName(Context context, SHARE_MEDIA media) {
        // Switching on a null enum would throw NullPointerException, so null is turned into an
        // empty string first.
        if (media == null) {
            return "";
        }
        switch (media) {
            case QQ:
                return "QQ";
            case WEIXIN:
                return "微信";
            case SMS:
                return "短信";
            // Platforms other than QQ, WEIXIN and SMS show media.toString() unchanged.
            default:
                return media.toString();
        }
    }
}
