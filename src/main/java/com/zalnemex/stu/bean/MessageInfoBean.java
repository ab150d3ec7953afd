/*
 * Message page body: repair_info and snap_info share InfoBean, which holds an item description, a
 * state description and the update time, all as text.
 */
package com.zalnemex.stu.bean;

/**
 * 消息页：最新的报修与随手拍进度
 */
public class MessageInfoBean {
    private InfoBean repair_info;
    private InfoBean snap_info;

    public InfoBean getRepair_info() {
        return repair_info;
    }

    public InfoBean getSnap_info() {
        return snap_info;
    }

    public static class InfoBean {
        private String item_desc;
        private String state_desc;
        private String update_time;

        public String getItem_desc() {
            return item_desc;
        }

        public String getState_desc() {
            return state_desc;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
