/*
 * Carries one home banner across a Parcel: its number, image, id and title. The constructor reads
 * the two ints and two strings in the same interleaved order that writeToParcel writes them, so
 * reordering either side alone would shift every later value.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {

    public int banner_no;
    public String banner_img;
    public int id;
    public String title;

    protected BannerBean(Parcel in) {
        banner_no = in.readInt();
        banner_img = in.readString();
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(banner_no);
        dest.writeString(banner_img);
        dest.writeInt(id);
        dest.writeString(title);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a BannerBean; newArray
     * returns an array of nulls for the caller to fill.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
