/*
 * Parcelable bundle of four home sub-module infos. Each is parceled as a nested Parcelable in the
 * order sparrow, plover, pelican, pecker, for both writing and reading.
 */
package com.zalnemex.stu.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnemex.stu.bean.home.PeckerInfo;
import com.zalnemex.stu.bean.home.PelicanInfo;
import com.zalnemex.stu.bean.home.PloverInfo;
import com.zalnemex.stu.bean.home.SparrowInfo;

public class IndexModeInfo implements Parcelable {

    public SparrowInfo sparrowInfo;
    public PloverInfo ploverInfo;
    public PelicanInfo pelicanInfo;
    public PeckerInfo peckerInfo;


    protected IndexModeInfo(Parcel in) {
        // Each read uses that type's own class loader so its CREATOR can be found. A field written
        // as null reads back as null.
        sparrowInfo = in.readParcelable(SparrowInfo.class.getClassLoader());
        ploverInfo = in.readParcelable(PloverInfo.class.getClassLoader());
        pelicanInfo = in.readParcelable(PelicanInfo.class.getClassLoader());
        peckerInfo = in.readParcelable(PeckerInfo.class.getClassLoader());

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



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the class name before the content. The flags argument is passed
        // through unchanged to each nested object.
        parcel.writeParcelable(sparrowInfo, i);
        parcel.writeParcelable(ploverInfo, i);
        parcel.writeParcelable(pelicanInfo, i);
        parcel.writeParcelable(peckerInfo, i);
    }
}
