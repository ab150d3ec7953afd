/*
 * Describes a home section of sellers: a title, a more link and a list of ShopItemBean entries
 * from the seller_list key. The Parcel side writes moreUrl and then title, and the constructor
 * reads them in that order. SellerListBean, with its nested comment score and opening hours types,
 * models a full seller record as Gson would map it from JSON, with fees, location, status and
 * hours.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnemex.stu.bean.order.index.ShopItemBean;

import java.util.List;

public class PelicanInfo implements Parcelable {
    @SerializedName("more_url")
    public String moreUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("seller_list")
    public List<ShopItemBean> sellerList;

    /**
     * Reads moreUrl before title to mirror writeToParcel.
     */
    protected PelicanInfo(Parcel in) {
        moreUrl = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moreUrl);
        dest.writeString(title);
    }

    public static final Creator<PelicanInfo> CREATOR = new Creator<PelicanInfo>() {
        @Override
        public PelicanInfo createFromParcel(Parcel in) {
            return new PelicanInfo(in);
        }

        @Override
        public PelicanInfo[] newArray(int size) {
            return new PelicanInfo[size];
        }
    };

    /**
     * Seller record keyed by snake_case JSON names. Fees, radius and cooking time are plain ints
     * with no unit given in the code. Latitude and longitude stay as strings, so any numeric use
     * must parse them first.
     */
    public static class SellerListBean {
        @SerializedName("address")
        public String address;
        @SerializedName("area_code")
        public String areaCode;
        @SerializedName("biz_status")
        public int bizStatus;
        @SerializedName("campus_id")
        public int campusId;
        @SerializedName("campus_name")
        public String campusName;
        @SerializedName("cmnt_info")
        public CmntInfoBean cmntInfo;
        @SerializedName("cooking_time")
        public int cookingTime;
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("create_user")
        public int createUser;
        @SerializedName("delivery_fee")
        public int deliveryFee;
        @SerializedName("group_id")
        public int groupId;
        @SerializedName("id")
        public int id;
        @SerializedName("is_valid")
        public int isValid;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("logo")
        public String logo;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("min_fee")
        public int minFee;
        @SerializedName("name")
        public String name;
        @SerializedName("notice")
        public String notice;
        @SerializedName("package_fee")
        public int packageFee;
        @SerializedName("phone")
        public String phone;
        @SerializedName("radius")
        public int radius;
        @SerializedName("seller_status")
        public int sellerStatus;
        @SerializedName("status")
        public int status;
        @SerializedName("uid")
        public int uid;
        @SerializedName("update_time")
        public String updateTime;
        @SerializedName("update_user")
        public int updateUser;
        @SerializedName("zone_id")
        public int zoneId;
        @SerializedName("zone_name")
        public String zoneName;
        /**
         * One entry per hours record, each with start and end times as strings and a type number.
         */
        @SerializedName("seller_hours")
        public List<SellerHoursBean> sellerHours;

        /**
         * Wraps the single integrate_score int read from the cmnt_info object.
         */
        public static class CmntInfoBean {
            @SerializedName("integrate_score")
            public int integrateScore;
        }

        /**
         * One opening-hours row, tying a time range to a seller by sellerId.
         */
        public static class SellerHoursBean {
            @SerializedName("end_time")
            public String endTime;
            @SerializedName("seller_id")
            public int sellerId;
            @SerializedName("start_time")
            public String startTime;
            @SerializedName("type")
            public int type;
        }
    }
}
