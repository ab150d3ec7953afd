/*
 * Shares a config's content to one platform chosen at construction. show builds an image from the
 * remote URL first, then from a drawable resource, then from the launcher icon, and attaches text.
 * For any platform other than SMS it also attaches the title, target URL and image. It then hooks
 * the inherited board-click and result listeners if they are set and fires the share. shareConfig
 * and mActivity come from ShareEngine and must be ready before show runs.
 */
package com.zalnemex.express.share;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalnemex.express.util.StringUtil;
import com.zalnemex.stu.R;

public class ManualShareEngine extends ShareEngine {
    private final SHARE_MEDIA mShareMedia;

    public ManualShareEngine(Activity activity, SHARE_MEDIA mShareMedia) {
        super(activity);

        this.mShareMedia = mShareMedia;
        // The platform is checked here so show never has to; a null platform fails fast at
        // construction.
        if (this.mShareMedia == null) {
            throw new IllegalArgumentException("SHARE_MEDIA should not be null...");
        }
    }

    @Override
    public void show() {
        UMImage image;
        if (!StringUtil.isEmpty(shareConfig.getImgURL())) {
            image = new UMImage(mActivity, shareConfig.getImgURL());
        } else if (shareConfig.getImgIcon() != null) {
            try {
                image = new UMImage(mActivity, BitmapFactory.decodeResource(mActivity.getResources(), shareConfig.getImgIcon()));
            } catch (Exception e) {
                // If decoding the resource to a bitmap throws, the resource id is handed to
                // UMImage directly instead.
                image = new UMImage(mActivity, shareConfig.getImgIcon());
            }
        } else {
            image = new UMImage(mActivity, R.mipmap.ic_launcher);
        }
        ShareAction share = new ShareAction(mActivity)
                .setPlatform(mShareMedia);

        if (mShareMedia != SHARE_MEDIA.SMS) {
            share.withText(shareConfig.getContent() == null ? "" : shareConfig.getContent())
                    .withTitle(shareConfig.getTitle())
                    .withTargetUrl(shareConfig.getTargetURL())
                    .withMedia(image);
        } else {
            share.withText(shareConfig.getContent() == null ? "" : shareConfig.getContent());
        }
        if (onShareBoardClickListener != null) {
            share.setShareboardclickCallback(onShareBoardClickListener);
        }
        if (onShareResultListener != null) {
            share.setCallback(onShareResultListener);
        }

        share.share();
    }
}
