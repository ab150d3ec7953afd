/*
 * Read-only beans for the campus voice list. Each ListBean is one post with text, images, topics,
 * comments and author, and CmntListBean is one comment with its author. The topic and user types
 * come from MessageBean, and HomeInfoBean and RepairCmtListBean subclass CmntListBean for their
 * replies.
 */
package com.zalnemex.stu.bean;

import java.util.List;

/**
 * 校园之声列表
 */
public class CampusSoundBean {
    public static class ListBean {
        private int uid;
        private String content;
        private String create_time;
        private List<String> img_list;
        /**
         * 2 为仅发布者可见评论
         */
        private int privacy_lv;
        private List<MessageBean.ListBean.TopicListBean> topic_list;
        /**
         * The getters return the stored lists themselves, not copies, so a change made through
         * them changes this bean.
         */
        private List<CmntListBean> cmnt_list;
        private MessageBean.ListBean.UserInfoBean user_info;

        public int getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public int getPrivacy_lv() {
            return privacy_lv;
        }

        public List<MessageBean.ListBean.TopicListBean> getTopic_list() {
            return topic_list;
        }

        public List<CmntListBean> getCmnt_list() {
            return cmnt_list;
        }

        public MessageBean.ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * 一条评论
         */
        public static class CmntListBean {
            /**
             * The subclasses in HomeInfoBean and RepairCmtListBean add no fields, so every reply
             * type shares these four getters.
             */
            private int uid;
            private String content;
            private String create_time;
            private MessageBean.ListBean.UserInfoBean user_info;

            public int getUid() {
                return uid;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public MessageBean.ListBean.UserInfoBean getUser_info() {
                return user_info;
            }
        }
    }
}
