/*
 * Base for share actions: a subclass implements show(), and callers first set the content and
 * result listener through the chaining setters. Those setters store the values in protected fields
 * that the subclass reads when it shares from the stored activity.
 */
package com.zalnemex.express.share;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zalnemex.express.entity.ShareConfig;

/**
 * 分享：设置内容与结果回调后 show()
 */
public abstract class ShareEngine {
    protected Activity mActivity;
    protected ShareConfig shareConfig;
    protected ShareBoardlistener onShareBoardClickListener;
    protected UMShareListener onShareResultListener;

    public ShareEngine(Activity activity) {
        this.mActivity = activity;
    }

    public abstract void show();

    public ShareEngine setShareConfig(ShareConfig shareConfig) {
        this.shareConfig = shareConfig;
        return this;
    }

    public ShareEngine setOnShareResultListener(UMShareListener listener) {
        this.onShareResultListener = listener;
        return this;
    }
}
