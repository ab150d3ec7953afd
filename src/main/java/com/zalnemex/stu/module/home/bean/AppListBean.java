/*
 * Parcelable holder for one entry of an app list, with its URIs, id and name. The Parcel
 * constructor and writeToParcel move the five fields in one shared order.
 */
package com.zalnemex.stu.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用列表
 */

public class AppListBean implements Parcelable {

    public String appUri;
    public String logUrl;
    public String jumpUrl;
    public int id;
    public String name;


    /**
     * Reads in the exact order writeToParcel writes: three strings, an int, then the name.
     * Changing one side without the other shifts every later field.
     */
    protected AppListBean(Parcel in) {
        appUri = in.readString();
        logUrl = in.readString();
        jumpUrl = in.readString();
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<AppListBean> CREATOR = new Creator<AppListBean>() {
        @Override
        public AppListBean createFromParcel(Parcel in) {
            return new AppListBean(in);
        }

        @Override
        public AppListBean[] newArray(int size) {
            return new AppListBean[size];
        }
    };



    @Override
    public int describeContents() {
        // Zero, because the bean holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appUri);
        parcel.writeString(logUrl);
        parcel.writeString(jumpUrl);
        parcel.writeInt(id);
        parcel.writeString(name);
    }

    @Override
    public String toString() {
        // The labels use snake_case keys even though the fields are camelCase.
        return "AppListBean{" +
                "app_uri='" + appUri + '\'' +
                ", log_url='" + logUrl + '\'' +
                ", jump_url='" + jumpUrl + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
