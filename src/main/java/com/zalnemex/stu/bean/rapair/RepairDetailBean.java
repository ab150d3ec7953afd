/*
 * Models a repair order's full detail, including the repairer, extra flags, the address and the
 * processing records. Every nested type also implements Serializable, because Java serialization
 * of the outer bean walks each referenced object and throws NotSerializableException at the first
 * one that is not serializable. RepairUserBean is shared by the order's repairer and by each
 * record's target user. RepairListBean reuses both it and ExtraInfoBean, so a change to these
 * nested classes affects both the list and the detail.
 */
package com.zalnemex.stu.bean.rapair;

import java.io.Serializable;
import java.util.List;

/**
 * 报修单详情（order/detail 的 body），trace_list 为处理进度。作为 Serializable 传给进度页
 */
public class RepairDetailBean implements Serializable {
    private int id;
    private int uid;
    private int status;
    private int state;
    private String state_desc;
    private String reason;
    private String order_no;
    private String create_time;
    private String update_time;
    private String item_one_name;
    private String item_two_name;
    private String desc;
    private List<String> img_list;
    private int is_cmnted;
    private RepairUserBean repair_user;
    private ExtraInfoBean extra_info;
    private AddrInfoBean addr_info;
    /**
     * Processing records are kept in the order the server sends them, and nothing here sorts them.
     */
    private List<TraceListBean> trace_list;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public String getState_desc() {
        return state_desc;
    }

    public String getReason() {
        return reason;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getItem_one_name() {
        return item_one_name;
    }

    public String getItem_two_name() {
        return item_two_name;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public int getIs_cmnted() {
        return is_cmnted;
    }

    public RepairUserBean getRepair_user() {
        return repair_user;
    }

    public ExtraInfoBean getExtra_info() {
        return extra_info;
    }

    public AddrInfoBean getAddr_info() {
        return addr_info;
    }

    public List<TraceListBean> getTrace_list() {
        return trace_list;
    }

    /**
     * 维修人员（也用于处理记录的处理人）
     */
    public static class RepairUserBean implements Serializable {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Holds only the comment-acceptance flag, and is referenced both from this detail and from
     * each list item.
     */
    public static class ExtraInfoBean implements Serializable {
        /**
         * 2 为不接受评价（尚未评价时不显示评价按钮）
         */
        private int is_accept_comment;

        public int getIs_accept_comment() {
            return is_accept_comment;
        }
    }

    /**
     * 报修地址与联系人
     */
    public static class AddrInfoBean implements Serializable {
        private String name;
        private String phone;
        private String campus_name;
        private String area_one_name;
        private String area_two_name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * 校区、一级区域、二级区域与详细地址连在一起，空的部分跳过
         */
        public String getAllAddrInfo() {
            // Null parts are skipped and the rest are joined with no separator. For example,
            // campus "North", a null first area, second area "B3" and description "201" give
            // "NorthB3201", and an all-null address gives an empty string.
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{campus_name, area_one_name, area_two_name, desc}) {
                if (part != null) {
                    sb.append(part);
                }
            }
            return sb.toString();
        }
    }

    /**
     * 一条处理记录
     */
    public static class TraceListBean implements Serializable {
        private String action_desc;
        private String create_time;
        private String full_name;
        /**
         * Reuses RepairUserBean, so a record's target user has the same name and phone fields as
         * the order's repairer.
         */
        private RepairUserBean to_user_info;
        private ReasonInfoBean reason_info;

        public String getAction_desc() {
            return action_desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFull_name() {
            return full_name;
        }

        public RepairUserBean getTo_user_info() {
            return to_user_info;
        }

        public ReasonInfoBean getReason_info() {
            return reason_info;
        }

        /**
         * 中止原因与图片
         */
        public static class ReasonInfoBean implements Serializable {
            /**
             * This is serialized together with its record, so the runtime List class holding the
             * images must itself be serializable.
             */
            private String reason;
            private List<String> img_list;

            public String getReason() {
                return reason;
            }

            public List<String> getImg_list() {
                return img_list;
            }
        }
    }
}
