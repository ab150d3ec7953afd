/*
 * Unlike CuckooInfo, which uses typed lists, sends its order list with writeList and reads it back
 * with readArrayList. Each element is therefore written with its class name and rebuilt through
 * that class's CREATOR, found via the supplied class loader.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of repair orders with a total count. Both cross a Parcel.
 */
public class HomeMoreRepairBean  implements Parcelable {
    public int count;
    public List<CuckooInfo.OrderListBean> list;

    protected HomeMoreRepairBean(Parcel in) {
        // Read in the order writeToParcel writes them.
        count = in.readInt();
        // The loader of OrderListBean is passed so the reader can resolve that class by name;
        // readArrayList returns null if the list was written as null.
        list = in.readArrayList(CuckooInfo.OrderListBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeMoreRepairBean> CREATOR = new Creator<HomeMoreRepairBean>() {
        @Override
        public HomeMoreRepairBean createFromParcel(Parcel in) {
            return new HomeMoreRepairBean(in);
        }

        @Override
        public HomeMoreRepairBean[] newArray(int size) {
            return new HomeMoreRepairBean[size];
        }
    };

    @Override
    public String toString() {
        return "HomeMoreRepairBean{" +
                "count=" + count +
                ", list=" + list +
                '}';
    }
}
