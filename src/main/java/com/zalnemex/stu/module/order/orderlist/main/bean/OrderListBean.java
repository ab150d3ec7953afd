/*
 * Holds the JSON reply of the order list request and carries it between Android components as a
 * Parcelable. Gson fills each field by the key in its @SerializedName, building a tree:
 * OrderListBean with msg and code, a BodyBean with count and a list of ListBean orders, and under
 * each order one SellerInfoBean and a list of GoodsListBean items. Each class writes its own
 * fields in writeToParcel and reads them back in a Parcel constructor called by its CREATOR,
 * handing nested objects to the child class, so each level's read order must match its write
 * order. Only getters are exposed, so values come from Gson or a Parcel.
 */
package com.zalnemex.stu.module.order.orderlist.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * In the model code shown, the reply is parsed as HttpResult of BodyBean, so this outer class
 * serves there mainly as the container that names BodyBean and its nested types.
 */
public class OrderListBean implements Parcelable {

    @SerializedName("msg")
    private String msg;
    @SerializedName("body")
    private BodyBean body;
    @SerializedName("code")
    private int code;

    @Override
    public String toString() {
        // Nested beans print through their own toString, so one call dumps the whole tree, and a
        // null body or list prints as the text null.
        return "OrderListBean{" +
                "msg='" + msg + '\'' +
                ", body=" + body +
                ", code=" + code +
                '}';
    }

    /**
     * Reads must mirror writeToParcel exactly: msg as a string first, then body, then code as an int.
     * Changing the order on one side only makes every later read pick up the wrong value.
     */
    protected OrderListBean(Parcel in) {
        msg = in.readString();
        // The class loader of BodyBean lets readParcelable resolve the class name that
        // writeParcelable stored, and a body written as null comes back as null.
        body = in.readParcelable(BodyBean.class.getClassLoader());
        code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        // writeParcelable records the class name before the content, which is why the read side
        // needs a class loader; flags are passed on unchanged.
        dest.writeParcelable(body, flags);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        // Zero means this object holds no file descriptors; every nested bean below returns zero
        // as well.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild objects from a Parcel, so it must stay
     * public static final and be named exactly CREATOR.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean> () {
        @Override
        public OrderListBean createFromParcel(Parcel in) {
            return new OrderListBean (in);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            // Only allocates the array; its elements stay null until the caller fills them.
            return new OrderListBean[size];
        }
    };

    /**
     * count is read from its own JSON key and nothing here ties it to list.size(), so the two
     * values are kept independently.
     */
    public static class BodyBean implements Parcelable {

        @SerializedName("count")
        private int count;
        @SerializedName("list")
        private List<ListBean> list;

        @Override
        public String toString() {
            return "BodyBean{" +
                    "count=" + count +
                    ", list=" + list +
                    '}';
        }

        /**
         * count and then list are read, which matches what writeToParcel writes below.
         */
        protected BodyBean(Parcel in) {
            count = in.readInt();
            // createTypedArrayList reads the length first and then builds each ListBean through
            // its CREATOR; a length of -1, which writeTypedList writes for a null list, gives back
            // null rather than an empty list.
            list = in.createTypedArrayList(ListBean.CREATOR); }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            // writeTypedList writes the size and then each element without a class name, which is
            // why the read side must name ListBean.CREATOR itself instead of using a class loader.
            dest.writeTypedList(list); }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator <BodyBean> CREATOR = new Creator <BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean (in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        /**
         * Returns the list held by this bean itself, so a caller's changes are seen by every other
         * holder of this BodyBean; it is null when Gson found no list key.
         */
        public List<ListBean> getList() {return list;}

        /**
         * One order. Fees are plain ints as sent in the JSON, and status with statusDesc and state
         * with stateDesc are two separate code-and-text pairs kept side by side.
         */
        public static class ListBean implements Parcelable {

            @SerializedName("status")
            private int status;
            @SerializedName("delivery_fee")
            private int deliveryFee;
            @SerializedName("status_desc")
            private String statusDesc;
            @SerializedName("create_time")
            private String createTime;
            @SerializedName("id")
            private int id;
            @SerializedName("seller_info")
            private SellerInfoBean sellerInfo;
            @SerializedName("package_fee")
            private int packageFee;
            @SerializedName("state_desc")
            private String stateDesc;
            @SerializedName("state")
            private int state;
            @SerializedName("is_cmnt")
            private int isCmnt;
            @SerializedName("goods_fee")
            private int goodsFee;
            @SerializedName("goods_list")
            private List<GoodsListBean> goodsList;

            @Override
            public String toString() {
                return "ListBean{" +
                        "status=" + status +
                        ", deliveryFee=" + deliveryFee +
                        ", statusDesc='" + statusDesc + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", id=" + id +
                        ", sellerInfo=" + sellerInfo +
                        ", packageFee=" + packageFee +
                        ", stateDesc='" + stateDesc + '\'' +
                        ", state=" + state +
                        ", isCmnt=" + isCmnt +
                        ", goodsFee=" + goodsFee +
                        ", goodsList=" + goodsList +
                        '}';
            }

            /**
             * Twelve fields are read in this fixed order: status, deliveryFee, statusDesc,
             * createTime, id, sellerInfo, packageFee, stateDesc, state, isCmnt, goodsFee,
             * goodsList. writeToParcel must keep the same sequence, so a new field goes into the
             * same position in both methods.
             */
            protected ListBean(Parcel in) {
                status = in.readInt();
                deliveryFee = in.readInt();
                statusDesc = in.readString();
                createTime = in.readString();
                id = in.readInt();
                // sellerInfo goes through readParcelable with a class loader because
                // writeParcelable stored its class name, while goodsList uses the typed form,
                // which stores no names.
                sellerInfo = in.readParcelable(SellerInfoBean.class.getClassLoader());
                packageFee = in.readInt();
                stateDesc = in.readString();
                state = in.readInt();
                isCmnt = in.readInt();
                goodsFee = in.readInt();
                goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(status);
                dest.writeInt(deliveryFee);
                dest.writeString(statusDesc);
                dest.writeString(createTime);
                dest.writeInt(id);
                dest.writeParcelable(sellerInfo, flags);
                dest.writeInt(packageFee);
                dest.writeString(stateDesc);
                dest.writeInt(state);
                dest.writeInt(isCmnt);
                dest.writeInt(goodsFee);
                // goodsList is written last, and a null list is written as -1 so that
                // createTypedArrayList reads it back as null.
                dest.writeTypedList(goodsList);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator <ListBean> CREATOR = new Creator <ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean (in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public int getStatus() {return status;}

            public int getDeliveryFee() {return deliveryFee;}

            public String getStatusDesc() {return statusDesc;}

            public String getCreateTime() {return createTime;}

            public int getId() {return id;}

            public SellerInfoBean getSellerInfo() {return sellerInfo;}

            public int getPackageFee() {return packageFee;}

            public String getStateDesc() {return stateDesc;}

            /**
             * Exposes the field read from the is_cmnt key.
             */
            public int getIsComment() {return isCmnt;}

            public int getGoodsFee() {return goodsFee;}

            public List<GoodsListBean> getGoodsList() {return goodsList;}

            /**
             * Seller block of one order, mapped from the seller_info object; only read access is
             * offered.
             */
            public static class SellerInfoBean implements Parcelable {
                @Override
                public String toString() {
                    return "SellerInfoBean{" +
                            "logo='" + logo + '\'' +
                            ", phone='" + phone + '\'' +
                            ", id=" + id +
                            ", name='" + name + '\'' +
                            '}';
                }

                @SerializedName("logo")
                private String logo;
                @SerializedName("phone")
                private String phone;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;

                /**
                 * Reads logo, phone, id and name in the same order writeToParcel writes them;
                 * swapping id with a string on one side only would misread every value from that
                 * point on.
                 */
                protected SellerInfoBean(Parcel in) {
                    logo = in.readString();
                    phone = in.readString();
                    id = in.readInt();
                    name = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(logo);
                    dest.writeString(phone);
                    dest.writeInt(id);
                    dest.writeString(name);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator <SellerInfoBean> CREATOR = new Creator <SellerInfoBean>() {
                    @Override
                    public SellerInfoBean createFromParcel(Parcel in) {
                        return new SellerInfoBean (in);
                    }

                    @Override
                    public SellerInfoBean[] newArray(int size) {
                        return new SellerInfoBean[size];
                    }
                };

                public String getLogo() {return logo;}

                public String getPhone() {return phone;}

                public int getId() {return id;}

                public String getName() {return name;}
            }

            /**
             * One goods line of an order. The name key lands in goodsName, and only getGoodsName
             * and getId are exposed, so count, unitPrice and the other fields can be reached only
             * through toString or the Parcel.
             */
            public static class GoodsListBean implements Parcelable {
                @Override
                public String toString() {
                    return "GoodsListBean{" +
                            "count=" + count +
                            ", goodsId=" + goodsId +
                            ", goodsName='" + goodsName + '\'' +
                            ", orderId=" + orderId +
                            ", unitPrice=" + unitPrice +
                            ", isPraise=" + isPraise +
                            ", id=" + id +
                            '}';
                }

                @SerializedName("count")
                private int count;
                @SerializedName("goods_id")
                private int goodsId;
                @SerializedName("name")
                private String goodsName;
                public String getGoodsName() {return goodsName;}

                @SerializedName("order_id")
                private int orderId;
                @SerializedName("unit_price")
                private int unitPrice;
                @SerializedName("is_praise")
                private int isPraise;
                @SerializedName("id")
                private int id;

                /**
                 * Seven fields are read, six ints and goodsName as the only string in third place,
                 * and writeToParcel keeps the same order.
                 */
                protected GoodsListBean(Parcel in) {
                    count = in.readInt();
                    goodsId = in.readInt();
                    goodsName = in.readString();
                    orderId = in.readInt();
                    unitPrice = in.readInt();
                    isPraise = in.readInt();
                    id = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(count);
                    dest.writeInt(goodsId);
                    dest.writeString(goodsName);
                    dest.writeInt(orderId);
                    dest.writeInt(unitPrice);
                    dest.writeInt(isPraise);
                    dest.writeInt(id);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator <GoodsListBean> CREATOR = new Creator <GoodsListBean>() {
                    @Override
                    public GoodsListBean createFromParcel(Parcel in) {
                        return new GoodsListBean (in);
                    }

                    @Override
                    public GoodsListBean[] newArray(int size) {
                        return new GoodsListBean[size];
                    }
                };
                public int getId() {return id;}
            }
        }
    }
}
