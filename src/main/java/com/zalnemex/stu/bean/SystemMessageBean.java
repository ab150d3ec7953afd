/*
 * Holds the decoded system message list. Gson fills each field from the JSON key named in its
 * @SerializedName. The nested item class is static, so items are created without an outer
 * instance.
 */
package com.zalnemex.stu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMessageBean {
    @SerializedName("list")
    public List<SystemMsgItem> list;

    public static class SystemMsgItem {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("create_time")
        public String createTime;
        /**
         * 1 为维修状态通知
         */
        @SerializedName("type")
        public int type;
        /**
         * type 为 1（维修状态通知）时的报修单 id
         */
        @SerializedName("order_id")
        public int orderId;
    }
}
