/*
 * Turns a ShareConfig into a ShareContent carrying an image and text. The image is chosen the same
 * way as in ManualShareEngine: URL first, then drawable resource, then launcher icon.
 */
package com.zalnemex.express.share;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;
import com.zalnemex.express.entity.ShareConfig;
import com.zalnemex.express.util.StringUtil;
import com.zalnemex.stu.R;

public class ShareContentFactory {
    private ShareContentFactory() {
    }

    /**
     * Returns a fresh instance on every call; nothing is cached.
     */
    public static ShareContentFactory getInstance() {
        return new ShareContentFactory();
    }

    public ShareContent createShareContent(Activity activity, ShareConfig shareConfig) {
        ShareContent mShareContent = null;
        if (shareConfig == null) {
            // A null config yields null rather than empty content, so callers must check the
            // result.
            return mShareContent;
        }

        UMImage mImage;
        if (!StringUtil.isEmpty(shareConfig.getImgURL())) {
            mImage = new UMImage(activity, shareConfig.getImgURL());
        } else if (shareConfig.getImgIcon() != null) {
            try {
                mImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), shareConfig.getImgIcon()));
            } catch (Exception e) {
                mImage = new UMImage(activity, shareConfig.getImgIcon());
            }
        } else {
            mImage = new UMImage(activity, R.mipmap.ic_launcher);
        }

        mShareContent = new ShareContent();
        mShareContent.mMedia = mImage;
        // The text is copied as is and may be null; no title or link is set.
        mShareContent.mText = shareConfig.getContent();
        return mShareContent;
    }
}
