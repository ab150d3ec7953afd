/*
 * Holds a payment response that Gson parses from JSON: a message, an integer code, and a body
 * whose prepay object carries the signed fields needed to start a payment. All three nested levels
 * implement Parcelable so the whole tree can travel in an Intent or Bundle. The outer
 * writeToParcel writes message and code, then hands off to BodyBean, which hands off to
 * PrepayBean. Reading runs the same chain through each CREATOR, so each reader must consume its
 * fields in exactly the order its writer produced them.
 */
package com.zalnemex.stu.module.order.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WxPayBean implements Parcelable {

    @SerializedName("msg")
    private String message;
    @SerializedName("body")
    private BodyBean body;
    @SerializedName("code")
    private int code;

    @Override
    public String toString() {
        return "WxPayBean{" +
                "msg='" + message + '\'' +
                ", body=" + body +
                ", code=" + code +
                '}';
    }

    /**
     * Adds only one nesting level, so the parcel layout follows the JSON shape body.prepay.
     */
    public static class BodyBean implements Parcelable {

        @Override
        public String toString() {
            return "BodyBean{" +
                    "prepay=" + prepay +
                    '}';
        }

        @SerializedName("prepay")
        private PrepayBean prepay;

        public PrepayBean getPrepay() {
            return prepay;
        }

        /**
         * Holds the fields a client needs to launch the payment. The JSON key package is a Java
         * keyword, so the field uses another name and the annotation maps it back.
         */
        public static class PrepayBean implements Parcelable {
            @SerializedName("package")
            private String packageName;
            @SerializedName("timestamp")
            private int timestamp;
            @SerializedName("sign")
            private String sign;
            @SerializedName("partnerid")
            private String partnerId;
            @SerializedName("appid")
            private String appId;
            @SerializedName("prepayid")
            private String prepayId;
            @SerializedName("noncestr")
            private String nonceStr;

            /**
             * Reads in the order writeToParcel writes: package, timestamp, sign, partner id, app
             * id, prepay id, nonce. All of these except timestamp are strings, so swapping two
             * reads would put values into the wrong fields without any error.
             */
            protected PrepayBean(Parcel in) {
                packageName = in.readString();
                timestamp = in.readInt();
                sign = in.readString();
                partnerId = in.readString();
                appId = in.readString();
                prepayId = in.readString();
                nonceStr = in.readString();
            }


            @Override
            public String toString() {
                return "PrepayBean{" +
                        "packageX='" + packageName + '\'' +
                        ", timestamp=" + timestamp +
                        ", sign='" + sign + '\'' +
                        ", partnerid='" + partnerId + '\'' +
                        ", appid='" + appId + '\'' +
                        ", prepayid='" + prepayId + '\'' +
                        ", noncestr='" + nonceStr + '\'' +
                        '}';
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(packageName);
                dest.writeInt(timestamp);
                dest.writeString(sign);
                dest.writeString(partnerId);
                dest.writeString(appId);
                dest.writeString(prepayId);
                dest.writeString(nonceStr);
            }

            /**
             * Returning 0 declares that the parcel holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            public String getPackageName() {
                return packageName;
            }

            public int getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getAppId() {
                return appId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            /**
             * Parcel finds this static field by name when it rebuilds a PrepayBean; newArray lets
             * it allocate typed arrays.
             */
            public static final Creator<PrepayBean> CREATOR = new Creator<PrepayBean>() {
                @Override
                public PrepayBean createFromParcel(Parcel in) {
                    return new PrepayBean(in);
                }

                @Override
                public PrepayBean[] newArray(int size) {
                    return new PrepayBean[size];
                }
            };
        }

        /**
         * This reads prepay, matching writeToParcel below, which writes prepay. A field added on
         * one side needs the same read or write on the other, in the same order.
         */
        protected BodyBean(Parcel in) {
            // The class loader lets Parcel resolve PrepayBean's CREATOR; a null prepay written by
            // writeParcelable reads back as null.
            prepay = in.readParcelable(PrepayBean.class.getClassLoader());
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
            // flags are passed down so the nested write sees the same write context as the outer
            // one.
            dest.writeParcelable(prepay, flags);
        }
    }

    /**
     * The read order is message, then code, then body, as in writeToParcel below.
     */
    protected WxPayBean(Parcel in) {
        message = in.readString();
        code = in.readInt();
        // The class loader lets Parcel locate BodyBean.CREATOR; a body written as null comes back
        // as null.
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<WxPayBean> CREATOR = new Creator<WxPayBean>() {
        @Override
        public WxPayBean createFromParcel(Parcel in) {
            return new WxPayBean(in);
        }

        @Override
        public WxPayBean[] newArray(int size) {
            return new WxPayBean[size];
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
