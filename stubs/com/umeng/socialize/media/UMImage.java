/* Plain stand-in for Umeng share (not served by any registry): the image of a share, from a URL, a
   bitmap or a resource id; the share is not rebuilt, so only the context is kept. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.utils.ContextUtil;

public class UMImage {
    public UMImage(Context context, String url) {
        ContextUtil.setContext(context);
    }

    public UMImage(Context context, Bitmap bitmap) {
        ContextUtil.setContext(context);
    }

    public UMImage(Context context, int resId) {
        ContextUtil.setContext(context);
    }
}
