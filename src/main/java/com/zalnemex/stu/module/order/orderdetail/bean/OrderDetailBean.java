/*
 * Holds an order-detail response as Gson maps it: a top-level msg and code, plus a body of order
 * fields that nests an address, a seller, a list of trace entries and a list of goods. Every class
 * here except the address type implements Parcelable. Each one writes its int and String fields in
 * a fixed order and reads them back in that same order. A parceled copy therefore keeps those
 * values but comes back with null in place of every nested object and list. Values are exposed
 * through getters only; no setters are declared.
 */
package com.zalnemex.stu.module.order.orderdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Mirrors the JSON object with keys msg, body and code; the nested classes below map body and its
 * sub-objects.
 */
public class OrderDetailBean implements Parcelable{


    /**
     * String concatenation calls body.toString() implicitly, which in turn prints the nested
     * seller, traces and goods; a null body prints as the text null rather than throwing.
     */
    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "msg='" + msg + '\'' +
                ", body=" + body +
                ", code=" + code +
                '}';
    }

    @SerializedName("msg")
    private String msg;

    @SerializedName("body")
    private BodyBean body;
    /**
     * If a key is missing from the JSON, Gson leaves the field at its Java default: 0 for code,
     * null for msg and body.
     */
    @SerializedName("code")
    private int code;

    // Only msg and code are parceled; body is not written.
    protected OrderDetailBean(Parcel in) {
        // The reads must follow writeToParcel's order exactly, string first and then int; swapping
        // them would misalign the parcel and yield wrong values.
        msg = in.readString();
        code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract that the Parcel constructor reads back.
        dest.writeString(msg);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel; the nested classes
        // return 0 for the same reason.
        return 0;
    }

    /**
     * Maps the body object: a numeric status with its text, charge way with its text, three fees,
     * timestamps kept as strings, a reason code with its text, comment and appointment flags, and
     * the nested address, seller, trace and goods data.
     */
    public static class BodyBean implements Parcelable{

        /**
         * addrInfo prints in Object's default class-name-and-hash form, because AddrInfoBean does
         * not override toString.
         */
        @Override
        public String toString() {
            return "BodyBean{" +
                    "status=" + status +
                    ", addrInfo=" + addrInfo +
                    ", chargeWay=" + chargeWay +
                    ", isAppoint=" + isAppoint +
                    ", orderNo='" + orderNo + '\'' +
                    ", deliveryTime='" + deliveryTime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", sellerInfo=" + sellerInfo +
                    ", statusDesc='" + statusDesc + '\'' +
                    ", deliveryFee=" + deliveryFee +
                    ", packageFee=" + packageFee +
                    ", createTime='" + createTime + '\'' +
                    ", reasonDesc='" + reasonDesc + '\'' +
                    ", reason=" + reason +
                    ", isCmnt=" + isCmnt +
                    ", id=" + id +
                    ", goodsFee=" + goodsFee +
                    ", chargeWayDesc='" + chargeWayDesc + '\'' +
                    ", traceList=" + traceList +
                    ", goodsList=" + goodsList +
                    '}';
        }

        /**
         * status is a numeric code and statusDesc its text, both as sent by the server; nothing in
         * this class maps one to the other.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("addr_info")
        private AddrInfoBean addrInfo;
        @SerializedName("is_appoint")
        private int isAppoint;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("delivery_time")
        private String deliveryTime;
        @SerializedName("remark")
        private String remark;
        @SerializedName("seller_info")
        private SellerInfoBean sellerInfo;
        @SerializedName("status_desc")
        private String statusDesc;
        /**
         * Fees are plain ints with no unit conversion here, so sums stay in the server's unit,
         * e.g. goodsFee 1200 plus deliveryFee 300 plus packageFee 100 gives 1600.
         */
        @SerializedName("delivery_fee")
        private int deliveryFee;
        @SerializedName("package_fee")
        private int packageFee;
        /**
         * Kept as the raw string from the JSON; no date parsing happens in this class.
         */
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("reason_desc")
        private String reasonDesc;
        @SerializedName("reason")
        private int reason;
        @SerializedName("is_cmnt")
        private int isCmnt;
        @SerializedName("goods_fee")
        private int goodsFee;
        @SerializedName("charge_way_desc")
        private String chargeWayDesc;
        /**
         * chargeWay is declared near the end but is parceled second, right after status; parcel
         * order follows the read/write pairs below, not the field order.
         */
        @SerializedName("charge_way")
        private int chargeWay;
        @SerializedName("id")
        private int id;

        /**
         * getTraceList and getGoodsList return these same list objects, so changes a caller makes
         * to a list show up in the bean.
         */
        @SerializedName("trace_list")
        private List<TraceListBean> traceList;

        @SerializedName("goods_list")
        private List<GoodsListBean> goodsList;

        // Nested objects and lists are not parceled.
        protected BodyBean(Parcel in) {
            // Sixteen values are read here, matching the sixteen written in writeToParcel;
            // addrInfo, sellerInfo and both lists are left null.
            status = in.readInt();
            chargeWay = in.readInt();
            isAppoint = in.readInt();
            orderNo = in.readString();
            deliveryTime = in.readString();
            remark = in.readString();
            statusDesc = in.readString();
            deliveryFee = in.readInt();
            packageFee = in.readInt();
            createTime = in.readString();
            reasonDesc = in.readString();
            reason = in.readInt();
            isCmnt = in.readInt();
            id = in.readInt();
            goodsFee = in.readInt();
            chargeWayDesc = in.readString();
        }

        public int getStatus() {
            return status;
        }

        /**
         * Can be null after unparceling (see the constructor) and also when the JSON lacks
         * addr_info, so callers should check before use.
         */
        public AddrInfoBean getAddrInfo() {
            return addrInfo;
        }

        public int getIsAppoint() {
            return isAppoint;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getRemark() {
            return remark;
        }

        public SellerInfoBean getSellerInfo() {
            return sellerInfo;
        }

        public int getDeliveryFee() {
            return deliveryFee;
        }

        public int getPackageFee() {
            return packageFee;
        }

        public String getReasonDesc() {
            return reasonDesc;
        }

        public int getIsCmnt() {
            return isCmnt;
        }

        public int getId() {
            return id;
        }

        public int getGoodsFee() {
            return goodsFee;
        }

        public String getChargeWayDesc() {
            return chargeWayDesc;
        }

        /**
         * Null when trace_list is absent or the bean was rebuilt from a parcel, as opposed to an
         * empty list.
         */
        public List<TraceListBean> getTraceList() {
            return traceList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ints and strings follow a fixed sequence; a new field must be added at the same
            // position here and in the Parcel constructor.
            dest.writeInt(status);
            dest.writeInt(chargeWay);
            dest.writeInt(isAppoint);
            dest.writeString(orderNo);
            dest.writeString(deliveryTime);
            dest.writeString(remark);
            dest.writeString(statusDesc);
            dest.writeInt(deliveryFee);
            dest.writeInt(packageFee);
            dest.writeString(createTime);
            dest.writeString(reasonDesc);
            dest.writeInt(reason);
            dest.writeInt(isCmnt);
            dest.writeInt(id);
            dest.writeInt(goodsFee);
            dest.writeString(chargeWayDesc);
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild a BodyBean;
         * newArray returns an array of the given size filled with nulls.
         */
        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        /**
         * Seller id, logo, name and phone; all four fields go into the parcel, so a SellerInfoBean
         * parceled on its own round-trips completely.
         */
        public static class SellerInfoBean implements Parcelable{

            @SerializedName("id")
            private int id;
            @SerializedName("logo")
            private String logo;
            @SerializedName("name")
            private String name;
            @SerializedName("phone")
            private String phone;


            @Override
            public String toString() {
                return "SellerInfoBean{" +
                        "id=" + id +
                        ", logo='" + logo + '\'' +
                        ", name='" + name + '\'' +
                        ", phone='" + phone + '\'' +
                        '}';
            }

            /**
             * Reads id, logo, name, phone, the same sequence writeToParcel uses.
             */
            protected SellerInfoBean(Parcel in) {
                id = in.readInt();
                logo = in.readString();
                name = in.readString();
                phone = in.readString();
            }

            public static final Creator<SellerInfoBean> CREATOR = new Creator<SellerInfoBean>() {
                @Override
                public SellerInfoBean createFromParcel(Parcel in) {
                    return new SellerInfoBean(in);
                }

                @Override
                public SellerInfoBean[] newArray(int size) {
                    return new SellerInfoBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(logo);
                dest.writeString(name);
                dest.writeString(phone);
            }
        }

        /**
         * Unlike the other classes it neither implements Parcelable nor overrides toString;
         * detailAddr and gpsAddr are two separate address strings taken from the JSON.
         */
        public static class AddrInfoBean {

            @SerializedName("detail_addr")
            private String detailAddr;
            @SerializedName("phone")
            private String phone;
            @SerializedName("gps_addr")
            private String gpsAddr;
            @SerializedName("name")
            private String name;



            public String getDetailAddr() {
                return detailAddr;
            }

            public String getPhone() {
                return phone;
            }

            public String getGpsAddr() {
                return gpsAddr;
            }



            public String getName() {
                return name;
            }


        }

        /**
         * One trace entry of the order; all eleven fields are parceled, though only remark, extra
         * and createTime have getters.
         */
        public static class TraceListBean implements Parcelable{
            @Override
            public String toString() {
                return "TraceListBean{" +
                        "remark='" + remark + '\'' +
                        ", uid=" + uid +
                        ", entityType=" + entityType +
                        ", extra='" + extra + '\'' +
                        ", entityId=" + entityId +
                        ", toUspace=" + toUspace +
                        ", createTime='" + createTime + '\'' +
                        ", toUid=" + toUid +
                        ", action='" + action + '\'' +
                        ", id=" + id +
                        ", uspace=" + uspace +
                        '}';
            }

            @SerializedName("remark")
            private String remark;
            @SerializedName("uid")
            private int uid;
            @SerializedName("entity_type")
            private int entityType;
            @SerializedName("extra")
            private String extra;
            @SerializedName("entity_id")
            private int entityId;
            @SerializedName("to_uspace")
            private int toUspace;
            @SerializedName("create_time")
            private String createTime;
            @SerializedName("to_uid")
            private int toUid;
            @SerializedName("action")
            private String action;
            @SerializedName("id")
            private int id;
            @SerializedName("uspace")
            private int uspace;

            /**
             * Eleven reads in exactly the order writeToParcel writes them, strings and ints
             * interleaved.
             */
            protected TraceListBean(Parcel in) {
                remark = in.readString();
                uid = in.readInt();
                entityType = in.readInt();
                extra = in.readString();
                entityId = in.readInt();
                toUspace = in.readInt();
                createTime = in.readString();
                toUid = in.readInt();
                action = in.readString();
                id = in.readInt();
                uspace = in.readInt();
            }


            public String getRemark() {
                return remark;
            }


            public String getExtra() {
                return extra;
            }


            public String getCreateTime() {
                return createTime;
            }



            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with the TraceListBean(Parcel) constructor field for field.
                dest.writeString(remark);
                dest.writeInt(uid);
                dest.writeInt(entityType);
                dest.writeString(extra);
                dest.writeInt(entityId);
                dest.writeInt(toUspace);
                dest.writeString(createTime);
                dest.writeInt(toUid);
                dest.writeString(action);
                dest.writeInt(id);
                dest.writeInt(uspace);
            }

            /**
             * Used by the framework when a TraceListBean is unparceled directly; parceling a
             * BodyBean does not go through here, since its lists are not written.
             */
            public static final Creator<TraceListBean> CREATOR = new Creator<TraceListBean>() {
                @Override
                public TraceListBean createFromParcel(Parcel in) {
                    return new TraceListBean(in);
                }

                @Override
                public TraceListBean[] newArray(int size) {
                    return new TraceListBean[size];
                }
            };
        }

        /**
         * One goods line with count, id, unitPrice and name. No line total is stored; multiplying,
         * for example, count 3 by unitPrice 250 gives 750 in the same unit as unitPrice.
         */
        public static class GoodsListBean implements Parcelable{


            @Override
            public String toString() {
                return "GoodsListBean{" +
                        "count=" + count +
                        ", id=" + id +
                        ", unitPrice=" + unitPrice +
                        ", name='" + name + '\'' +
                        '}';
            }

            @SerializedName("count")
            private int count;
            @SerializedName("id")
            private int id;
            @SerializedName("unit_price")
            private int unitPrice;
            @SerializedName("name")
            private String name;

            /**
             * Reads count, id, unitPrice, name, the same sequence writeToParcel writes.
             */
            protected GoodsListBean(Parcel in) {
                count = in.readInt();
                id = in.readInt();
                unitPrice = in.readInt();
                name = in.readString();
            }

            public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel in) {
                    return new GoodsListBean(in);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };

            public int getCount() {
                return count;
            }

            public int getId() {
                return id;
            }

            public int getUnitPrice() {
                return unitPrice;
            }

            public String getName() {
                return name;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order here must match the GoodsListBean(Parcel) constructor.
                dest.writeInt(count);
                dest.writeInt(id);
                dest.writeInt(unitPrice);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }


    /**
     * Rebuilds an OrderDetailBean holding only msg and code; body is always null in the result.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };
}
