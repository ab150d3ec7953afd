/*
 * Carries a list of SparrowInfo.VoiceListBean items together with a separate count, and passes
 * both across Parcels by writing count first and list second.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnemex.stu.bean.home.SparrowInfo;

import java.util.List;

public class SimpleTopicListBean implements Parcelable {
    public static final Creator<SimpleTopicListBean> CREATOR = new Creator<SimpleTopicListBean>() {
        @Override
        public SimpleTopicListBean createFromParcel(Parcel source) {
            return new SimpleTopicListBean(source);
        }

        @Override
        public SimpleTopicListBean[] newArray(int size) {
            return new SimpleTopicListBean[size];
        }
    };
    public List<SparrowInfo.VoiceListBean> list;
    /**
     * Stored and parcelled on its own, so nothing here keeps it equal to list.size().
     */
    public int count;

    /**
     * Reads count, then list, in the order writeToParcel writes them.
     */
    protected SimpleTopicListBean(Parcel in) {
        this.count = in.readInt();
        this.list = in.createTypedArrayList(SparrowInfo.VoiceListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Both fields are public, so callers may leave list null; writeTypedList then records -1
        // and the reader gets null back.
        dest.writeTypedList(this.list);
    }

}
