/*
 * Models one page of repair orders. Only the nested ListBean is Serializable, because single
 * orders are passed on while the list wrapper is not. ListBean borrows RepairUserBean and
 * ExtraInfoBean from RepairDetailBean, and its serialization still works because both of those
 * implement Serializable.
 */
package com.zalnemex.stu.bean.rapair;

import java.io.Serializable;
import java.util.List;

/**
 * 报修单列表（order/list 的 body）
 */
public class RepairListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 列表中的一张报修单，作为 Serializable 传给详情页
     */
    public static class ListBean implements Serializable {
        private int id;
        private String order_no;
        private String create_time;
        private String complete_time;
        private String item_one_name;
        private String item_two_name;
        private int status;
        private String status_desc;
        private int is_cmnted;
        private RepairDetailBean.RepairUserBean repair_user;
        private RepairDetailBean.ExtraInfoBean extra_info;

        public int getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public String getItem_one_name() {
            return item_one_name;
        }

        public String getItem_two_name() {
            return item_two_name;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public int getIs_cmnted() {
            return is_cmnted;
        }

        public RepairDetailBean.RepairUserBean getRepair_user() {
            return repair_user;
        }

        /**
         * This getter's name differs from the field extra_info. Code that expects getExtra_info,
         * as on RepairDetailBean, must use this name instead.
         */
        public RepairDetailBean.ExtraInfoBean getExtraInfoBean() {
            return extra_info;
        }
    }
}
