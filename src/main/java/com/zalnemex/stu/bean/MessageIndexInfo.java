/*
 * Message center index body. SerializedName maps the snake_case JSON keys to camelCase fields, and
 * both entries share LatestMessage's content-and-time shape.
 */
package com.zalnemex.stu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息中心首页（index/msg_info）：最新一条校园公告与系统推送
 */
public class MessageIndexInfo {
    @SerializedName("new_notice")
    public LatestMessage newNotice;
    @SerializedName("new_push")
    public LatestMessage newPush;

    public static class LatestMessage {
        @SerializedName("content")
        public String content;
        @SerializedName("create_time")
        public String createTime;
    }
}
