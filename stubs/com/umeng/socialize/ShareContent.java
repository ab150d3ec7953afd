/* Plain stand-in for Umeng share (not served by any registry): what a share carries. */
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public UMImage mMedia;
    public String mText;
    public String mTitle;
    public String mTargetUrl;
}
