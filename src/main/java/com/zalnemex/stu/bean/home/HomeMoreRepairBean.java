package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of repair orders with a total count. Only count crosses a Parcel, so list is null in an
 * instance created from one.
 */
public class HomeMoreRepairBean  implements Parcelable {
    public int count;
    public List<CuckooInfo.OrderListBean> list;

    protected HomeMoreRepairBean(Parcel in) {
        // count is the only parcelled value and matches the single writeInt below.
        count = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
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
