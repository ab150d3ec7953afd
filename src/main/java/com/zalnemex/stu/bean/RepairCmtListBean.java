/*
 * Beans for the repair review list. Each ListBean is one review with its text, time, author, the
 * reviewed order's area and item names, and its replies. ReplyListBean adds nothing to
 * CampusSoundBean's comment bean, so replies share its uid, content, time and author fields.
 */
package com.zalnemex.stu.bean;

import java.util.List;

/**
 * 报修评价列表
 */
public class RepairCmtListBean {
    public static class ListBean {
        private String content;
        private String create_time;
        private OrderInfoBean order_info;
        private List<ReplyListBean> reply_list;
        private MessageBean.ListBean.UserInfoBean user_info;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public List<ReplyListBean> getReply_list() {
            return reply_list;
        }

        public MessageBean.ListBean.UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * 被评价的报修单
         */
        public static class OrderInfoBean {
            /**
             * Area and item each come as a first-level and a second-level name, held as text
             * rather than ids.
             */
            private String area_one_name;
            private String area_two_name;
            private String item_one_name;
            private String item_two_name;

            public String getArea_one_name() {
                return area_one_name;
            }

            public String getArea_two_name() {
                return area_two_name;
            }

            public String getItem_one_name() {
                return item_one_name;
            }

            public String getItem_two_name() {
                return item_two_name;
            }
        }

        /**
         * 一条回复
         */
        public static class ReplyListBean extends CampusSoundBean.ListBean.CmntListBean {
        }
    }
}
