/*
 * Holds one announcement as Gson decodes it, with each field bound to a snake_case JSON key
 * through @SerializedName, and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must list the fields in the same sequence and with the
 * same int or string calls. A Parcel carries no field names, so swapping two lines or adding a
 * field to only one side shifts every later value. CREATOR is how the platform rebuilds instances.
 */
package com.zalnemex.stu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnnounceDetailBean implements Parcelable{

    @SerializedName("status")
    public int status;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("campus_id")
    public int campusId;
    @SerializedName("first_img")
    public String firstImg;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("create_user")
    public int createUser;
    @SerializedName("is_top")
    public int isTop;



    @SerializedName("intro")
    public String intro;


    @SerializedName("create_time")
    public String createTime;
    @SerializedName("update_user")
    public int updateUser;
    @SerializedName("id")
    public int id;


    /**
     * Reads the twelve values back in exactly the order writeToParcel wrote them, ints with
     * readInt and strings with readString; a string written as null comes back as null.
     */
    protected AnnounceDetailBean(Parcel in) {
        status = in.readInt();
        updateTime = in.readString();
        campusId = in.readInt();
        firstImg = in.readString();
        title = in.readString();
        content = in.readString();
        createUser = in.readInt();
        isTop = in.readInt();
        intro = in.readString();
        createTime = in.readString();
        updateUser = in.readInt();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(updateTime);
        dest.writeInt(campusId);
        dest.writeString(firstImg);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(createUser);
        dest.writeInt(isTop);
        dest.writeString(intro);
        dest.writeString(createTime);
        dest.writeInt(updateUser);
        dest.writeInt(id);
    }

    /**
     * Parcel readers look this static field up by name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<AnnounceDetailBean> CREATOR = new Creator<AnnounceDetailBean>() {
        @Override
        public AnnounceDetailBean createFromParcel(Parcel in) {
            return new AnnounceDetailBean(in);
        }

        @Override
        public AnnounceDetailBean[] newArray(int size) {
            return new AnnounceDetailBean[size];
        }
    };
}
