/*
 * Groups the home page's section blocks, one object per section type, and passes them through a
 * Parcel with writeParcelable, which records each object's class name before its data. The
 * constructor reads the sections back in the order they are written, passing each class's own
 * loader.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexModeInfo implements Parcelable{
    public SparrowInfo sparrow_info;
    public PloverInfo plover_info;
    public PelicanInfo pelican_info;
    public PeckerInfo pecker_info;
    public CuckooInfo cuckoo_info;

    protected IndexModeInfo(Parcel in) {
        // readParcelable returns null when writeParcelable was given null, so an absent section
        // survives the round trip as null.
        sparrow_info = in.readParcelable(SparrowInfo.class.getClassLoader());
        plover_info = in.readParcelable(PloverInfo.class.getClassLoader());
        pelican_info = in.readParcelable(PelicanInfo.class.getClassLoader());
        pecker_info = in.readParcelable(PeckerInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sparrow_info, flags);
        dest.writeParcelable(plover_info, flags);
        dest.writeParcelable(pelican_info, flags);
        dest.writeParcelable(pecker_info, flags);
    }

    public static final Creator<IndexModeInfo> CREATOR = new Creator<IndexModeInfo>() {
        @Override
        public IndexModeInfo createFromParcel(Parcel in) {
            return new IndexModeInfo(in);
        }

        @Override
        public IndexModeInfo[] newArray(int size) {
            return new IndexModeInfo[size];
        }
    };
}
