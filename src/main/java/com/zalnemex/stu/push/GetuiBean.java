/*
 * Holds a push message that Gson parses from JSON and that can be passed between Android
 * components as a Parcel. The outer object keeps an integer id and a nested BBean. BBean holds the
 * payload fields the push service reads: the category code, the text, the address id and the
 * record id. Both classes write their fields to a Parcel and read them back in the same order, so
 * a new field must go in the same position in writeToParcel and in the Parcel constructor.
 */
package com.zalnemex.stu.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetuiBean implements Parcelable {

    @SerializedName("mid")
    private int messageId;

    @SerializedName("b")
    private BBean payload;

    /**
     * Reads messageId and then the nested BBean, the order writeToParcel uses; readParcelable
     * returns null when payload was written as null.
     */
    protected GetuiBean(Parcel in) {
        messageId = in.readInt();
        payload = in.readParcelable(BBean.class.getClassLoader());
    }

    public static final Creator<GetuiBean> CREATOR = new Creator<GetuiBean>() {
        @Override
        public GetuiBean createFromParcel(Parcel in) {
            return new GetuiBean(in);
        }

        @Override
        public GetuiBean[] newArray(int size) {
            return new GetuiBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeParcelable(payload, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BBean getPayload() {
        return payload;
    }

    public static class BBean implements Parcelable {

        public static final Creator<BBean> CREATOR = new Creator<BBean>() {
            @Override
            public BBean createFromParcel(Parcel in) {
                return new BBean(in);
            }

            @Override
            public BBean[] newArray(int size) {
                return new BBean[size];
            }
        };

        @SerializedName("c")
        private int category;//推送类型码

        @Override
        public String toString() {
            return "BBean{" +
                    "c=" + category +
                    ", oid=" + orderId +
                    ", sellerId=" + sellerId +
                    ", gid=" + goodsId +
                    ", t='" + text + '\'' +
                    ", aid=" + addressId +
                    ", id=" + recordId +
                    '}';
        }

        @SerializedName("oid")
        private int orderId;

        @SerializedName("seller_id")
        private int sellerId;

        @SerializedName("gid")
        private int goodsId;

        @SerializedName("t")
        private String text;

        @SerializedName("aid")
        private int addressId;

        @SerializedName("id")
        private int recordId;

        /**
         * Reads the seven fields in exactly the order writeToParcel writes them: four ints, the
         * string, then two ints. A mismatch would shift every later value.
         */
        protected BBean(Parcel in) {
            category = in.readInt();
            orderId = in.readInt();
            sellerId = in.readInt();
            goodsId = in.readInt();
            text = in.readString();
            addressId = in.readInt();
            recordId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(category);
            dest.writeInt(orderId);
            dest.writeInt(sellerId);
            dest.writeInt(goodsId);
            dest.writeString(text);
            dest.writeInt(addressId);
            dest.writeInt(recordId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The push service uses this value to choose a title and a routing type for the
         * notification.
         */
        public int getCategory() {
            return category;
        }

        public String getText() {
            return text;
        }

        public int getAddressId() {
            return addressId;
        }

        public int getRecordId() {
            return recordId;
        }
    }
}
