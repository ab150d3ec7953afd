/*
 * Carries a single is_pay string through a Parcel; the Parcel constructor and writeToParcel each
 * handle just that one string.
 */
package com.zalnemex.stu.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckPayBean implements Parcelable {
    /**
     * Kept as a String, so whatever text the JSON or caller supplies, null included, passes
     * through unchanged.
     */
    public String is_pay;

    protected CheckPayBean(Parcel in) {
        is_pay = in.readString();
    }

    public static final Creator<CheckPayBean> CREATOR = new Creator<CheckPayBean>() {
        @Override
        public CheckPayBean createFromParcel(Parcel in) {
            return new CheckPayBean(in);
        }

        @Override
        public CheckPayBean[] newArray(int size) {
            return new CheckPayBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(is_pay);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
