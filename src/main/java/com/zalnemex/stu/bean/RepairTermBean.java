/*
 * Holds the repair item tree and the bookable time slots. ItemListBean is a first-level item whose
 * sub_list holds SubListBean leaves with only an id and a name. AppointmentListBean is one slot,
 * with start and end times kept as text.
 */
package com.zalnemex.stu.bean;

import java.util.List;

/**
 * 报修项目（order/item/query 的 body 为 ItemListBean 列表）与可预约时段
 */
public class RepairTermBean {

    /**
     * 一级维修项目，sub_list 为其下的二级项目
     */
    public static class ItemListBean {
        private int id;
        private String name;
        private List<SubListBean> sub_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubListBean> getSub_list() {
            return sub_list;
        }

        /**
         * Unlike SubListbean, this type has no sub_list of its own, so nothing below the second
         * level is kept.
         */
        public static class SubListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * 一个可预约时段
     */
    public static class AppointmentListBean {
        private String appoint_start_time;
        private String appoint_end_time;

        public String getAppoint_start_time() {
            return appoint_start_time;
        }

        public String getAppoint_end_time() {
            return appoint_end_time;
        }
    }
}
