/*
 * Pairs a total count with a list of announcement items and parcels both: the count goes as an
 * int, then the list goes through writeTypedList, where each element writes itself with its own
 * writeToParcel.
 */
package com.zalnemex.stu.bean.announce;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnnounceListBean implements Parcelable{
   public  int count;
    public List<AnnounceDetailBean> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(list);
    }

    public AnnounceListBean() {
    }

    /**
     * Mirrors writeTypedList: a null list written earlier reads back as null. count is stored
     * separately and is not tied to the list's size.
     */
    protected AnnounceListBean(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(AnnounceDetailBean.CREATOR);
    }

    public static final Parcelable.Creator<AnnounceListBean> CREATOR = new Parcelable.Creator<AnnounceListBean>() {
        @Override
        public AnnounceListBean createFromParcel(Parcel source) {
            return new AnnounceListBean(source);
        }

        @Override
        public AnnounceListBean[] newArray(int size) {
            return new AnnounceListBean[size];
        }
    };
}
