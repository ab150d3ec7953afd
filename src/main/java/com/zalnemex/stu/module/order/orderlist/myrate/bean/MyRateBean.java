/*
 * Models the rating-list response: a message, a numeric code and a body whose list holds one
 * ListBean per rating. Gson maps each field from the JSON key in its @SerializedName. All three
 * levels also implement Parcelable through a Parcel constructor, writeToParcel and a CREATOR.
 * MyRateAdapter reads only the ListBean getters, reached through BodyBean.getList.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyRateBean implements Parcelable {

    @SerializedName("msg")
    private String msg;
    @SerializedName("body")
    private BodyBean body;
    @SerializedName("code")
    private int code;

    @Override
    public String toString() {
        return "MyRateBean{" +
                "msg='" + msg + '\'' +
                ", body=" + body +
                ", code=" + code +
                '}';
    }

    /**
     * Reads msg and then code, the same order writeToParcel writes them; changing one order
     * without the other mixes up the values.
     */
    protected MyRateBean(Parcel in) {
        msg = in.readString();
        code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild a MyRateBean from a Parcel and to allocate arrays of them.
     */
    public static final Creator<MyRateBean> CREATOR = new Creator<MyRateBean>() {
        @Override
        public MyRateBean createFromParcel(Parcel in) {
            return new MyRateBean(in);
        }

        @Override
        public MyRateBean[] newArray(int size) {
            return new MyRateBean[size];
        }
    };


    /**
     * Wraps the list of ratings along with an int count taken from the JSON count key.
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
         * Restores count, the only field writeToParcel writes.
         */
        protected BodyBean(Parcel in) {
            count = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
         * May be null when the JSON body has no list key; MyRateAdapter.setRates ignores a null,
         * so passing this straight through is tolerated.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * One rating of one seller: scores, comment, times, seller logo and name, reply data and
         * positive and negative tag strings, each filled from the JSON key named beside it.
         */
        public static class ListBean implements Parcelable {

            @SerializedName("update_time")
            private String updateTime;
            @SerializedName("seller_id")
            private int sellerId;
            @SerializedName("uid")
            private int uid;
            @SerializedName("seller_name")
            private String sellerName;
            @SerializedName("order_id")
            private int orderId;
            /**
             * Scores are stored as ints; MyRateAdapter divides them by ten to get whole stars.
             */
            @SerializedName("delivery_score")
            private int deliveryScore;
            @SerializedName("quality_score")
            private int qualityScore;
            @SerializedName("negative_names")
            private String negativeNames;
            @SerializedName("content")
            private String content;
            @SerializedName("logo")
            private String logo;
            @SerializedName("positive_names")
            private String positiveNames;
            @SerializedName("create_time")
            private String createTime;
            /**
             * An int flag rather than a boolean; the adapter treats any non-zero value as meaning
             * a reply exists, which it then shows with reply and updateTime.
             */
            @SerializedName("is_reply")
            private int isReply;
            @SerializedName("reply_uid")
            private int replyUid;
            @SerializedName("reply")
            private String reply;
            /**
             * The JSON key id maps to itemId, and toString prints it as id.
             */
            @SerializedName("id")
            private int itemId;
            @SerializedName("integrate_score")
            private int integrateScore;

            @Override
            public String toString() {
                return "ListBean{" +
                        "updateTime='" + updateTime + '\'' +
                        ", sellerId=" + sellerId +
                        ", uid=" + uid +
                        ", sellerName='" + sellerName + '\'' +
                        ", orderId=" + orderId +
                        ", deliveryScore=" + deliveryScore +
                        ", qualityScore=" + qualityScore +
                        ", negativeNames='" + negativeNames + '\'' +
                        ", content='" + content + '\'' +
                        ", logo='" + logo + '\'' +
                        ", positiveNames='" + positiveNames + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", isReply=" + isReply +
                        ", replyUid=" + replyUid +
                        ", reply='" + reply + '\'' +
                        ", id=" + itemId +
                        ", integrateScore=" + integrateScore +
                        '}';
            }

            /**
             * Reads all seventeen fields in exactly the order writeToParcel writes them, strings
             * with readString and ints with readInt. Adding a field means adding it at the same
             * position in both.
             */
            protected ListBean(Parcel in) {
                updateTime = in.readString();
                sellerId = in.readInt();
                uid = in.readInt();
                sellerName = in.readString();
                orderId = in.readInt();
                deliveryScore = in.readInt();
                qualityScore = in.readInt();
                negativeNames = in.readString();
                content = in.readString();
                logo = in.readString();
                positiveNames = in.readString();
                createTime = in.readString();
                isReply = in.readInt();
                replyUid = in.readInt();
                reply = in.readString();
                itemId = in.readInt();
                integrateScore = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings go through writeString, which also carries null, so a null text field
                // reads back as null.
                dest.writeString(updateTime);
                dest.writeInt(sellerId);
                dest.writeInt(uid);
                dest.writeString(sellerName);
                dest.writeInt(orderId);
                dest.writeInt(deliveryScore);
                dest.writeInt(qualityScore);
                dest.writeString(negativeNames);
                dest.writeString(content);
                dest.writeString(logo);
                dest.writeString(positiveNames);
                dest.writeString(createTime);
                dest.writeInt(isReply);
                dest.writeInt(replyUid);
                dest.writeString(reply);
                dest.writeInt(itemId);
                dest.writeInt(integrateScore);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, hence 0.
                return 0;
            }

            /**
             * Rebuilds a ListBean through its protected Parcel constructor; newArray serves typed
             * array allocation.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * The update time is what MyRateAdapter shows as the reply time.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Any of these String getters may return null when the JSON key is missing; the
             * adapter guards each one with a null or TextUtils.isEmpty check.
             */
            public String getSellerName() {
                return sellerName;
            }

            public int getDeliveryScore() {
                return deliveryScore;
            }

            public int getQualityScore() {
                return qualityScore;
            }

            public String getNegativeNames() {
                return negativeNames;
            }

            public String getContent() {
                return content;
            }

            public String getLogo() {
                return logo;
            }

            public String getPositiveNames() {
                return positiveNames;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * Returns the raw int, not a boolean, despite the is-prefix; callers compare it with
             * 0.
             */
            public int isReply() {
                return isReply;
            }

            /**
             * Reply text, shown only when isReply is non-zero.
             */
            public String getReply() {
                return reply;
            }
        }
    }

}
