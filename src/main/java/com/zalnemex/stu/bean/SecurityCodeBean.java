/*
 * Wraps the single remains count from a verification-code request and parcels it as one int, so
 * writeToParcel and the Parcel constructor stay symmetric around that one value.
 */
package com.zalnemex.stu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取验证码
 */
public class SecurityCodeBean implements Parcelable{
    public int remains;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.remains);
    }

    public SecurityCodeBean() {
    }

    /**
     * Reads back the one int written by writeToParcel; readInt on a parcel with no data left
     * yields 0.
     */
    protected SecurityCodeBean(Parcel in) {
        this.remains = in.readInt();
    }

    public static final Parcelable.Creator<SecurityCodeBean> CREATOR = new Parcelable.Creator<SecurityCodeBean>() {
        @Override
        public SecurityCodeBean createFromParcel(Parcel source) {
            return new SecurityCodeBean(source);
        }

        @Override
        public SecurityCodeBean[] newArray(int size) {
            return new SecurityCodeBean[size];
        }
    };
}
