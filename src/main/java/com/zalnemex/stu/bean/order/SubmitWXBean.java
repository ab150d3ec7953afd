/*
 * Holds an order id and a nested PrepayBean of payment parameters that Gson fills from keys such
 * as appid, prepayid and noncestr. The outer class is Parcelable but the nested bean is only
 * Serializable, so writeToParcel writes the int directly and hands the bean to Java serialization
 * inside the same parcel. Two public constructors let code build one with or without a prepay.
 */
package com.zalnemex.stu.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SubmitWXBean implements Parcelable {

    @SerializedName("prepay")
    public PrepayBean prepay;
    @SerializedName("order_id")
    public int orderId ;

    /**
     * orderId stays 0 until a caller sets it.
     */
    public SubmitWXBean(PrepayBean prepay) {
        this.prepay = prepay;
    }

    public SubmitWXBean() {
    }

    /**
     * The parcel layout is an int, orderId, followed by the serialized prepay. This read and the
     * write in writeToParcel must change together.
     */
    protected SubmitWXBean(Parcel in) {
        orderId = in.readInt();
        // The cast expects a PrepayBean in the parcel. When writeToParcel wrote a null prepay,
        // readSerializable returns null and the cast passes it through.
        prepay = (PrepayBean) in.readSerializable();
    }

    public static final Creator<SubmitWXBean> CREATOR = new Creator<SubmitWXBean>() {
        @Override
        public SubmitWXBean createFromParcel(Parcel in) {
            return new SubmitWXBean(in);
        }

        @Override
        public SubmitWXBean[] newArray(int size) {
            return new SubmitWXBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        // writeSerializable runs Java serialization on PrepayBean, which works because the bean
        // implements Serializable and its fields are Strings and an int.
        dest.writeSerializable(prepay);
    }

    @Override
    public String toString() {
        return "SubmitWXBean{" +
                "orderId=" + orderId +
                ", prepay=" + prepay +
                '}';
    }

    public static class PrepayBean implements Serializable {

        @SerializedName("package")
        public String packageX;
        @SerializedName("timestamp")
        public int timestamp;
        @SerializedName("sign")
        public String sign;
        @SerializedName("partnerid")
        public String partnerid;
        @SerializedName("appid")
        public String appid;
        @SerializedName("prepayid")
        public String prepayid;
        @SerializedName("noncestr")
        public String noncestr;

        @Override
        public String toString() {
            return "PrepayBean{" +
                    "packageX='" + packageX + '\'' +
                    ", timestamp=" + timestamp +
                    ", sign='" + sign + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", appid='" + appid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    '}';
        }
    }
}
