/*
 * Carries one launch-page entry (image string, id, name, status) and parcels it so it can pass
 * between Android components; writeToParcel and the Parcel constructor share the field order
 * screen_img, id, name, status, and both must keep it.
 */
package com.zalnemex.stu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动页单个对象封装
 */
public class LauncherBean implements Parcelable {

    public String screen_img;
    public int id;
    public String name;
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.screen_img);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.status);
    }

    /**
     * The empty constructor leaves the strings null and the ints 0 until the public fields are set
     * directly.
     */
    public LauncherBean() {
    }

    protected LauncherBean(Parcel in) {
        this.screen_img = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<LauncherBean> CREATOR = new Parcelable.Creator<LauncherBean>() {
        @Override
        public LauncherBean createFromParcel(Parcel source) {
            return new LauncherBean(source);
        }

        @Override
        public LauncherBean[] newArray(int size) {
            return new LauncherBean[size];
        }
    };
}
