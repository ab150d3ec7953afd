/*
 * Models a home block of service orders: a title, a more link, a list of type labels and a list of
 * OrderListBean. Each order has nested address, user and time beans that Gson maps from the
 * @SerializedName keys. The outer class writes its two strings and then its two lists.
 * OrderListBean carries its own CREATOR, so the order list can be rebuilt as typed Parcelables.
 * Readers and writers at both levels must keep the same step order, since Parcel values are
 * positional.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home block with a title, a "more" link, orders and type labels. All four go into the Parcel.
 */
public class CuckooInfo implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("more_url")
    public String moreUrl;
    /**
     * Gson fills this from the order_list JSON array, one OrderListBean per element.
     */
    @SerializedName("order_list")
    public List<OrderListBean> orderList;
    @SerializedName("type_list")
    public List<String> typeList;

    /**
     * typeList is read before orderList because writeToParcel writes the string list first;
     * swapping one side alone would make createTypedArrayList treat the strings' data as order
     * records.
     */
    protected CuckooInfo(Parcel in) {
        title = in.readString();
        moreUrl = in.readString();
        // createStringArrayList returns null when the list was written as null, and a new
        // ArrayList otherwise.
        typeList = in.createStringArrayList();
        // Each element is rebuilt through OrderListBean.CREATOR; a list written as null by
        // writeTypedList reads back as null.
        orderList = in.createTypedArrayList(OrderListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(moreUrl);
        dest.writeStringList(typeList);
        dest.writeTypedList(orderList);
    }

    public static final Creator<CuckooInfo> CREATOR = new Creator<CuckooInfo>() {
        @Override
        public CuckooInfo createFromParcel(Parcel in) {
            return new CuckooInfo(in);
        }

        @Override
        public CuckooInfo[] newArray(int size) {
            return new CuckooInfo[size];
        }
    };

    /**
     * One order as sent by the server: ids for the address, campus, zone, user and the two item
     * levels, display text for the status and items, and timestamps kept as strings.
     */
    public static class OrderListBean implements Parcelable {
        @SerializedName("address_info")
        public AddressInfoBean addressInfo;
        @SerializedName("address_id")
        public int addressId;
        @SerializedName("campus_id")
        public int campusId;
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("desc")
        public String desc;
        @SerializedName("id")
        public int id;
        @SerializedName("item_one_id")
        public int itemOneId;
        @SerializedName("item_one_name")
        public String itemOneName;
        @SerializedName("item_two_id")
        public int itemTwoId;
        @SerializedName("item_two_name")
        public String itemTwoName;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("reason")
        public String reason;
        @SerializedName("status")
        public int status;
        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("uid")
        public int uid;
        @SerializedName("update_time")
        public String updateTime;
        @SerializedName("zone_id")
        public int zoneId;
        @SerializedName("uinfo")
        public UinfoBean uinfo;

        /**
         * Reads ints and strings in the exact interleaved sequence writeToParcel uses, status
         * first and desc last; a field added to one method needs the same position in the other.
         */
        protected OrderListBean(Parcel in) {
            status = in.readInt();
            addressId = in.readInt();
            campusId = in.readInt();
            uid = in.readInt();
            orderNo = in.readString();
            itemOneId = in.readInt();
            statusDesc = in.readString();
            itemTwoId = in.readInt();
            updateTime = in.readString();
            reason = in.readString();
            itemOneName = in.readString();
            createTime = in.readString();
            zoneId = in.readInt();
            itemTwoName = in.readString();
            id = in.readInt();
            desc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeInt(addressId);
            dest.writeInt(campusId);
            dest.writeInt(uid);
            dest.writeString(orderNo);
            dest.writeInt(itemOneId);
            dest.writeString(statusDesc);
            dest.writeInt(itemTwoId);
            dest.writeString(updateTime);
            dest.writeString(reason);
            dest.writeString(itemOneName);
            dest.writeString(createTime);
            dest.writeInt(zoneId);
            dest.writeString(itemTwoName);
            dest.writeInt(id);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Public so that outer classes can rebuild lists of orders through it, as CuckooInfo does
         * for orderList.
         */
        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel in) {
                return new OrderListBean(in);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };

        /**
         * Address attached to an order under the address_info key, with two numbered and named
         * area levels plus contact name and phone.
         */
        public static class AddressInfoBean {
            @SerializedName("area_one_id")
            public int areaOneId;
            @SerializedName("area_one_name")
            public String areaOneName;
            @SerializedName("area_two_id")
            public int areaTwoId;
            @SerializedName("area_two_name")
            public String areaTwoName;
            @SerializedName("campus_id")
            public int campusId;
            @SerializedName("desc")
            public String desc;
            @SerializedName("id")
            public int id;
            @SerializedName("is_valid")
            public int isValid;
            @SerializedName("name")
            public String name;
            @SerializedName("phone")
            public String phone;
            @SerializedName("sex")
            public int sex;
            @SerializedName("zone_id")
            public int zoneId;
        }

        /**
         * Timestamp split into separate int fields for each calendar part, plus a nanos count, a
         * timezone offset and the time value as a string.
         */
        public static class CreateTimeBean {
            @SerializedName("date")
            public int date;
            @SerializedName("day")
            public int day;
            @SerializedName("hours")
            public int hours;
            @SerializedName("minutes")
            public int minutes;
            @SerializedName("month")
            public int month;
            @SerializedName("nanos")
            public int nanos;
            @SerializedName("seconds")
            public int seconds;
            @SerializedName("time")
            public String time;
            @SerializedName("timezone_offset")
            public int timezoneOffset;
            @SerializedName("year")
            public int year;
        }

        /**
         * Same shape as CreateTimeBean field for field, so the same JSON object maps onto either
         * type.
         */
        public static class UpdateTimeBean {
            @SerializedName("date")
            public int date;
            @SerializedName("day")
            public int day;
            @SerializedName("hours")
            public int hours;
            @SerializedName("minutes")
            public int minutes;
            @SerializedName("month")
            public int month;
            @SerializedName("nanos")
            public int nanos;
            @SerializedName("seconds")
            public int seconds;
            @SerializedName("time")
            public String time;
            @SerializedName("timezone_offset")
            public int timezoneOffset;
            @SerializedName("year")
            public int year;
        }

        /**
         * Short profile of the user who placed the order, read from the uinfo key: avatar, name,
         * phone, sex, campus and user number.
         */
        public static class UinfoBean {
            @SerializedName("avatar")
            public String avatar;
            @SerializedName("campus_id")
            public int campusId;
            @SerializedName("create_time")
            public String createTime;
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("phone")
            public String phone;
            @SerializedName("sex")
            public int sex;
            @SerializedName("user_no")
            public String userNo;
        }
    }
}
