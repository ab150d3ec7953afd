/*
 * Describes a home notice section: a title, a more link and a list of NoticeListBean entries from
 * the notice_list key. The outer class writes moreUrl and then title and reads them back in the
 * same order. NoticeListBean has its own CREATOR, so notices can be parcelled one by one or in
 * typed lists.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PloverInfo implements Parcelable {

    @SerializedName("more_url")
    public String moreUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("notice_list")
    public List<NoticeListBean> noticeList;

    protected PloverInfo(Parcel in) {
        moreUrl = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moreUrl);
        dest.writeString(title);
    }

    public static final Creator<PloverInfo> CREATOR = new Creator<PloverInfo>() {
        @Override
        public PloverInfo createFromParcel(Parcel in) {
            return new PloverInfo(in);
        }

        @Override
        public PloverInfo[] newArray(int size) {
            return new PloverInfo[size];
        }
    };

    /**
     * One notice as shown on the home page; readCount arrives as a string, not a number, so
     * arithmetic on it needs parsing first.
     */
    public static class NoticeListBean implements Parcelable {
        @SerializedName("read_count")
        public String readCount;
        @SerializedName("banner_img")
        public String bannerImg;
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;

        /**
         * The field order here (string, string, int, string) must match writeToParcel, or id would
         * be read from the bytes of a string.
         */
        protected NoticeListBean(Parcel in) {
            readCount = in.readString();
            bannerImg = in.readString();
            id = in.readInt();
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(readCount);
            dest.writeString(bannerImg);
            dest.writeInt(id);
            dest.writeString(title);
        }

        /**
         * newArray yields an array of nulls for the caller to fill from createFromParcel.
         */
        public static final Creator<NoticeListBean> CREATOR = new Creator<NoticeListBean>() {
            @Override
            public NoticeListBean createFromParcel(Parcel in) {
                return new NoticeListBean(in);
            }

            @Override
            public NoticeListBean[] newArray(int size) {
                return new NoticeListBean[size];
            }
        };
    }
}
