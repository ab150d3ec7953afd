/*
 * Holds a post's latest note content and its time as strings. Gson fills them through
 * @SerializedName, and the bean is carried as a Parcelable.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 帖子的最新进展
 */
public class LatestNoteInfoBean implements Parcelable {
    @SerializedName("content")
    private String content;
    @SerializedName("create_time")
    private String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, written content first, and the constructor reads them in that
        // order. Swapping either side alone silently swaps content and time.
        dest.writeString(this.content);
        dest.writeString(this.createTime);
    }

    protected LatestNoteInfoBean(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readString();
    }

    public static final Creator<LatestNoteInfoBean> CREATOR = new Creator<LatestNoteInfoBean>() {
        @Override
        public LatestNoteInfoBean createFromParcel(Parcel source) {
            return new LatestNoteInfoBean(source);
        }

        @Override
        public LatestNoteInfoBean[] newArray(int size) {
            return new LatestNoteInfoBean[size];
        }
    };
}
