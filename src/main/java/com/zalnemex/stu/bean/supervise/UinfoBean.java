/*
 * Holds the id, name and avatar of the user behind a post or reply. Gson fills them via
 * @SerializedName, and the bean is carried as a Parcelable.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 发帖或回复的用户
 */
public class UinfoBean implements Parcelable {
    @SerializedName("uid")
    private int uid;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, string. Since name and avatar are both strings, reordering
        // either on one side alone swaps them without any error.
        dest.writeInt(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    protected UinfoBean(Parcel in) {
        this.uid = in.readInt();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Creator<UinfoBean> CREATOR = new Creator<UinfoBean>() {
        @Override
        public UinfoBean createFromParcel(Parcel source) {
            return new UinfoBean(source);
        }

        @Override
        public UinfoBean[] newArray(int size) {
            return new UinfoBean[size];
        }
    };
}
