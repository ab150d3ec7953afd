/*
 * Holds a payment response that Gson parses from JSON; here the body carries prepay as one plain
 * string, not an object. The outer bean and its BodyBean both implement Parcelable. The outer
 * writeToParcel writes message and code, then passes body to BodyBean. The Parcel constructor
 * reads them back in that same order through each CREATOR.
 */
package com.zalnemex.stu.module.order.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ZfbPayBean implements Parcelable {

    @SerializedName("msg")
    private String message;
    @SerializedName("body")
    private BodyBean body;
    @SerializedName("code")
    private int code;

    @Override
    public String toString() {
        return "ZfbPayBean{" +
                "msg='" + message + '\'' +
                ", body=" + body +
                ", code=" + code +
                '}';
    }

    /**
     * prepay is typed as String, so Gson rejects a response whose prepay is a JSON object instead
     * of a string.
     */
    public static class BodyBean implements Parcelable {

        @SerializedName("prepay")
        private String prepay;

        public String getPrepay() {
            return prepay;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "prepay='" + prepay + '\'' +
                    '}';
        }

        protected BodyBean(Parcel in) {
            // This single read must match the single writeString in writeToParcel.
            prepay = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prepay);
        }
    }

    /**
     * The read order is message, then code, then body, mirroring writeToParcel below.
     */
    protected ZfbPayBean(Parcel in) {
        message = in.readString();
        code = in.readInt();
        // The class loader lets Parcel locate BodyBean.CREATOR; a null body round-trips as null.
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<ZfbPayBean> CREATOR = new Creator<ZfbPayBean>() {
        @Override
        public ZfbPayBean createFromParcel(Parcel in) {
            return new ZfbPayBean(in);
        }

        @Override
        public ZfbPayBean[] newArray(int size) {
            return new ZfbPayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeParcelable(body, flags);
    }
}
