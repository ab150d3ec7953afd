/*
 * Parcelable page of repair orders: a count plus a list of CuckooInfo.OrderListBean items. They
 * are written as an int followed by a list and read back the same way.
 */
package com.zalnemex.stu.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnemex.stu.bean.home.CuckooInfo;

import java.util.List;

public class HomeMoreRepairBean implements Parcelable {


    public int count;
    public List<CuckooInfo.OrderListBean> list;


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads the int and the list that writeToParcel writes.
     */
    protected HomeMoreRepairBean(Parcel in) {
        count = in.readInt();
        // OrderListBean's class loader lets the Parcel rebuild the list elements. A list written
        // as null comes back as null.
        list = in.readArrayList(CuckooInfo.OrderListBean.class.getClassLoader());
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(count);
        // writeList records each element together with its type, which is why the reader needs a
        // class loader.
        parcel.writeList(list);
    }


    @Override
    public String toString() {
        return "HomeMoreRepairBean{" +
                "count=" + count +
                ", list=" + list +
                '}';
    }
}
