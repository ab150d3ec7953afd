package com.zalnemex.stu.bean;

/**
 * 首页服务评价与随手拍回复
 */
public class HomeInfoBean {

    public static class CmntInfoBean {
        public static class ListBean {
            /**
             * 一条回复
             */
            public static class ReplyListBean {
                private String content;
                private String create_time;
                private MessageBean.ListBean.UserInfoBean user_info;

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

    public static class SnapInfoBean {
        public static class ListBean {
            /**
             * 一条评论
             */
            public static class CmntListBean extends CampusSoundBean.ListBean.CmntListBean {
            }
        }
    }
}
