/* Plain stand-in for Umeng share (not served by any registry): the share platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SMS, WEIXIN
}
