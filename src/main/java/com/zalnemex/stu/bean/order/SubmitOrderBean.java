/*
 * Holds the result of submitting an order: an order id, a prepay string and a code, with getters
 * and setters for each and a toString for logging. The Parcel constructor reads int, string, int
 * in the order writeToParcel writes them, and that order is the only contract between the two.
 */
package com.zalnemex.stu.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitOrderBean implements Parcelable {

    private int order_id;
    private String prepay;
    private int code;

    /**
     * No other constructor is declared, so in this code an instance comes from a Parcel through
     * CREATOR. Reordering these reads without the same change in writeToParcel shifts every value.
     */
    protected SubmitOrderBean(Parcel in) {
        order_id = in.readInt();
        prepay = in.readString();
        code = in.readInt();
    }

    public static final Creator<SubmitOrderBean> CREATOR = new Creator<SubmitOrderBean>() {
        @Override
        public SubmitOrderBean createFromParcel(Parcel in) {
            return new SubmitOrderBean(in);
        }

        @Override
        public SubmitOrderBean[] newArray(int size) {
            return new SubmitOrderBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order_id);
        dest.writeString(prepay);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * prepay is wrapped in quotes so its bounds show in a log line; a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "SubmitOrderBean{" +
                "order_id=" + order_id +
                ", prepay='" + prepay + '\'' +
                ", code=" + code +
                '}';
    }
}
