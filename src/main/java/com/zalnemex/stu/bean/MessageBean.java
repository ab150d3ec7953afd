/*
 * Beans for the snapshot board list. ListBean is one post with text, images, status fields,
 * topics, author and extra flags. Its nested TopicListBean and UserInfoBean are reused by
 * CampusSoundBean and RepairCmtListBean. Every field is private and can only be read through a
 * getter.
 */
package com.zalnemex.stu.bean;

import java.util.List;

/**
 * 随手拍留言板列表
 */
public class MessageBean {
    public static class ListBean {
        private int id;
        private String content;
        private String create_time;
        private String update_time;
        private List<String> img_list;
        private String milestone_desc;
        /**
         * status and state are two separate ints, and this bean doesn't interpret either value.
         */
        private int status;
        private int state;
        private List<TopicListBean> topic_list;
        private UserInfoBean user_info;
        private ExtraInfoBean extra_info;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public String getMilestone_desc() {
            return milestone_desc;
        }

        public int getStatus() {
            return status;
        }

        public int getState() {
            return state;
        }

        public List<TopicListBean> getTopic_list() {
            return topic_list;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public ExtraInfoBean getExtra_info() {
            return extra_info;
        }

        /**
         * 话题
         */
        public static class TopicListBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * 发帖、评论的用户
         */
        public static class UserInfoBean {
            /**
             * This type is shared by posts, comments and replies in several beans, so a field
             * added here appears in all of them.
             */
            private String name;
            private String avatar;
            private String phone;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPhone() {
                return phone;
            }
        }

        public static class ExtraInfoBean {
            /**
             * 1 为接受评论
             */
            private int is_accept_comment;
            /**
             * A boolean flag kept beside the int is_accept_comment. Its getter is named isIs_cmnt,
             * following the boolean getter pattern on the raw field name.
             */
            private boolean is_cmnt;

            public int getIs_accept_comment() {
                return is_accept_comment;
            }

            public boolean isIs_cmnt() {
                return is_cmnt;
            }
        }
    }
}
