package com.zalnemex.stu.bean.order.index;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds a count and a list of shop entries.
 */
public class ShopListBody implements Parcelable{
    private int count;

    private List<ShopItemBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ShopItemBean> getList() {
        return list;
    }

    public void setList(List<ShopItemBean> list) {
        this.list = list;
    }


    public ShopListBody() {
    }

    /**
     * The parcel layout is one int followed by the list. This read and the write in
     * writeToParcel must change together if the layout grows.
     */
    protected ShopListBody(Parcel in) {
        count = in.readInt();
        list = in.readArrayList(ShopItemBean.class.getClassLoader());
    }

    public static final Creator<ShopListBody> CREATOR = new Creator<ShopListBody>() {
        @Override
        public ShopListBody createFromParcel(Parcel in) {
            return new ShopListBody(in);
        }

        @Override
        public ShopListBody[] newArray(int size) {
            return new ShopListBody[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with the readInt and readArrayList in the Parcel constructor.
        dest.writeInt(count);
        dest.writeList(list);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
