/*
 * Namespaces for home page review replies and snapshot comments. Both leaf types subclass
 * CampusSoundBean's comment bean without adding fields, so they read the same JSON shape.
 */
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
            public static class ReplyListBean extends CampusSoundBean.ListBean.CmntListBean {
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
