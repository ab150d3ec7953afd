/*
 * Holds one service entry for the home page, with its id, name, logo and three link fields, which
 * Gson fills from the @SerializedName keys. It crosses process or component boundaries as a
 * Parcel. A Parcel is a plain sequence with no field names, so the constructor and writeToParcel
 * must keep the same field order.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppListBean implements Parcelable {
    @SerializedName("app_uri")
    public String appUri;
    @SerializedName("jump_url")
    public String jumpUrl;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("id")
    public int id;
    @SerializedName("web_uri")
    public String webUri;
    @SerializedName("name")
    public String name;

    /**
     * Reads back five strings around one int, in the order writeToParcel wrote them; a string
     * written as null by writeString reads back as null.
     */
    protected AppListBean(Parcel in) {
        appUri = in.readString();
        jumpUrl = in.readString();
        logoUrl = in.readString();
        id = in.readInt();
        webUri = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appUri);
        dest.writeString(jumpUrl);
        dest.writeString(logoUrl);
        dest.writeInt(id);
        dest.writeString(webUri);
        dest.writeString(name);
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
}
