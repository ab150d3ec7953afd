/* Plain stand-in for Umeng share (not served by any registry): a platform picked on the share board.
   This stand-in shows no share board, so it is never called. */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareBoardlistener {
    void onclick(SHARE_MEDIA platform);
}
