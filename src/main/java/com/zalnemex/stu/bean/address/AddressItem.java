/*
 * Holds one delivery address and carries it between components as a Parcelable. The fields are
 * private with getters only, and in the code shown they are set just by the Parcel constructor,
 * which reads back what writeToParcel wrote. The parcel layout is positional, so the writer and
 * the reader must list the same fields in the same order with the same int or string kind.
 */
package com.zalnemex.stu.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外卖收货地址（addr/query 的一项）。is_reachable 为 1 时在当前商家的配送范围内
 */
public class AddressItem implements Parcelable {
    private int id;
    private String name;
    private String phone;
    /**
     * 1 男，2 女
     */
    private int sex;
    private String gps_addr;
    private String detail_addr;
    private String latitude;
    private String longitude;
    private int is_reachable;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getGps_addr() {
        return gps_addr;
    }

    public String getDetail_addr() {
        return detail_addr;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getIs_reachable() {
        return is_reachable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine values: an int, three strings, an int, four strings and an int. The Parcel
        // constructor must read exactly this sequence.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeString(this.gps_addr);
        dest.writeString(this.detail_addr);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeInt(this.is_reachable);
    }

    protected AddressItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.gps_addr = in.readString();
        this.detail_addr = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.is_reachable = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild items from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel source) {
            return new AddressItem(source);
        }

        @Override
        public AddressItem[] newArray(int size) {
            return new AddressItem[size];
        }
    };
}
