/*
 * Gson builds one shop from the JSON keys named in @SerializedName, with two nested types:
 * CmntInfoBean for scores and counts, and SellerHoursBean for each hours entry. All three are
 * Parcelable. ShopItemBean writes its thirty fields in one fixed order and its Parcel constructor
 * reads them back in that order. It hands the nested object to writeParcelable and readParcelable,
 * and the hours list to writeTypedList and createTypedArrayList. toString prints every field for
 * logging.
 */
package com.zalnemex.stu.bean.order.index;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopItemBean implements Parcelable {

    @SerializedName("update_user")
    public int updateUser;
    @SerializedName("uid")
    public int uid;
    /**
     * Fees are ints; Gson rejects a fractional JSON number for an int field rather than rounding
     * it.
     */
    @SerializedName("delivery_fee")
    public int deliveryFee;
    @SerializedName("create_user")
    public int createUser;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("cooking_time")
    public int cookingTime;
    @SerializedName("zone_name")
    public String zoneName;
    @SerializedName("logo")
    public String logo;
    @SerializedName("id")
    public int id;
    @SerializedName("campus_id")
    public int campusId;
    @SerializedName("min_fee")
    public int minFee;
    /**
     * Kept as an int, like status, bizStatus and sellerStatus, so the raw number from the JSON
     * passes through; nothing here gives the values a meaning.
     */
    @SerializedName("is_valid")
    public int isValid;
    /**
     * Coordinates are kept as strings, so a caller that needs numbers must parse latitude and
     * longitude itself.
     */
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("status")
    public int status;
    @SerializedName("notice")
    public String notice;
    @SerializedName("biz_status")
    public int bizStatus;
    @SerializedName("area_code")
    public String areaCode;
    @SerializedName("campus_name")
    public String campusName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("address")
    public String address;
    @SerializedName("zone_id")
    public int zoneId;
    @SerializedName("name")
    public String name;
    /**
     * May be null. It travels through writeParcelable, which also records the class name the
     * reader needs.
     */
    @SerializedName("cmnt_info")
    public CmntInfoBean cmntInfo;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("seller_status")
    public int sellerStatus;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("package_fee")
    public int packageFee;
    @SerializedName("radius")
    public int radius;
    @SerializedName("group_id")
    public int groupId;
    /**
     * Each element is a SellerHoursBean, the type whose CREATOR the Parcel constructor uses to
     * rebuild the list.
     */
    @SerializedName("seller_hours")
    public List<SellerHoursBean> sellerHours;

    /**
     * Reads all thirty values in exactly writeToParcel's order. Ints, strings, a Parcelable and a
     * list interleave, so one misplaced read leaves wrong values in every later field.
     */
    protected ShopItemBean(Parcel in) {
        updateUser = in.readInt();
        uid = in.readInt();
        deliveryFee = in.readInt();
        createUser = in.readInt();
        createTime = in.readString();
        cookingTime = in.readInt();
        zoneName = in.readString();
        logo = in.readString();
        id = in.readInt();
        campusId = in.readInt();
        minFee = in.readInt();
        isValid = in.readInt();
        latitude = in.readString();
        status = in.readInt();
        notice = in.readString();
        bizStatus = in.readInt();
        areaCode = in.readString();
        campusName = in.readString();
        phone = in.readString();
        address = in.readString();
        zoneId = in.readInt();
        name = in.readString();
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // CmntInfoBean's class loader. It then builds the object through that class's CREATOR. A
        // null that was written comes back as null.
        cmntInfo = in.readParcelable(CmntInfoBean.class.getClassLoader());
        longitude = in.readString();
        sellerStatus = in.readInt();
        updateTime = in.readString();
        packageFee = in.readInt();
        radius = in.readInt();
        groupId = in.readInt();
        // createTypedArrayList reads the length first: -1 from a null list gives null, otherwise
        // SellerHoursBean.CREATOR builds each element in turn.
        sellerHours = in.createTypedArrayList(SellerHoursBean.CREATOR);
    }

    /**
     * Android finds this public static field by name; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<ShopItemBean> CREATOR = new Creator<ShopItemBean>() {
        @Override
        public ShopItemBean createFromParcel(Parcel in) {
            return new ShopItemBean(in);
        }

        @Override
        public ShopItemBean[] newArray(int size) {
            return new ShopItemBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(updateUser);
        dest.writeInt(uid);
        dest.writeInt(deliveryFee);
        dest.writeInt(createUser);
        dest.writeString(createTime);
        dest.writeInt(cookingTime);
        dest.writeString(zoneName);
        dest.writeString(logo);
        dest.writeInt(id);
        dest.writeInt(campusId);
        dest.writeInt(minFee);
        dest.writeInt(isValid);
        dest.writeString(latitude);
        dest.writeInt(status);
        dest.writeString(notice);
        dest.writeInt(bizStatus);
        dest.writeString(areaCode);
        dest.writeString(campusName);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeInt(zoneId);
        dest.writeString(name);
        // flags is passed on so the nested object sees the same write flags as the outer one.
        dest.writeParcelable(cmntInfo, flags);
        dest.writeString(longitude);
        dest.writeInt(sellerStatus);
        dest.writeString(updateTime);
        dest.writeInt(packageFee);
        dest.writeInt(radius);
        dest.writeInt(groupId);
        // writeTypedList writes the element count and then calls each SellerHoursBean's
        // writeToParcel, which is the layout createTypedArrayList expects on the way back.
        dest.writeTypedList(sellerHours);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * cmntInfo has no toString override here, so it prints as the default class name and hash.
     * sellerHours goes through List.toString, which calls SellerHoursBean.toString on each
     * element.
     */
    @Override
    public String toString() {
        return "ShopItemBean{" +
                "updateUser=" + updateUser +
                ", uid=" + uid +
                ", deliveryFee=" + deliveryFee +
                ", createUser=" + createUser +
                ", createTime='" + createTime + '\'' +
                ", cookingTime=" + cookingTime +
                ", zoneName='" + zoneName + '\'' +
                ", logo='" + logo + '\'' +
                ", id=" + id +
                ", campusId=" + campusId +
                ", minFee=" + minFee +
                ", isValid=" + isValid +
                ", latitude='" + latitude + '\'' +
                ", status=" + status +
                ", notice='" + notice + '\'' +
                ", bizStatus=" + bizStatus +
                ", areaCode='" + areaCode + '\'' +
                ", campusName='" + campusName + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", zoneId=" + zoneId +
                ", name='" + name + '\'' +
                ", cmntInfo=" + cmntInfo +
                ", longitude='" + longitude + '\'' +
                ", sellerStatus=" + sellerStatus +
                ", updateTime='" + updateTime + '\'' +
                ", packageFee=" + packageFee +
                ", radius=" + radius +
                ", groupId=" + groupId +
                ", sellerHours=" + sellerHours +
                '}';
    }

    /**
     * The parcel layout is one int, three doubles and four ints. readDouble and readInt are not
     * interchangeable, so the types must line up position by position between the constructor and
     * writeToParcel.
     */
    public static class CmntInfoBean implements Parcelable {

        @SerializedName("seller_id")
        public int sellerId;
        @SerializedName("integrate_score")
        public double integrateScore;
        @SerializedName("delivery_score")
        public double deliveryScore;
        @SerializedName("quality_score")
        public double qualityScore;
        @SerializedName("moderate_count")
        public int moderateCount;
        @SerializedName("positive_count")
        public int positiveCount;
        @SerializedName("negative_count")
        public int negativeCount;
        @SerializedName("id")
        public int id;

        /**
         * Order matches writeToParcel: sellerId, the three scores, the three counts, then id.
         */
        protected CmntInfoBean(Parcel in) {
            sellerId = in.readInt();
            integrateScore = in.readDouble();
            deliveryScore = in.readDouble();
            qualityScore = in.readDouble();
            moderateCount = in.readInt();
            positiveCount = in.readInt();
            negativeCount = in.readInt();
            id = in.readInt();
        }

        /**
         * readParcelable in ShopItemBean reaches this CREATOR through the class name stored in the
         * parcel, so the field must stay public, static and named CREATOR.
         */
        public static final Creator<CmntInfoBean> CREATOR = new Creator<CmntInfoBean>() {
            @Override
            public CmntInfoBean createFromParcel(Parcel in) {
                return new CmntInfoBean(in);
            }

            @Override
            public CmntInfoBean[] newArray(int size) {
                return new CmntInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sellerId);
            dest.writeDouble(integrateScore);
            dest.writeDouble(deliveryScore);
            dest.writeDouble(qualityScore);
            dest.writeInt(moderateCount);
            dest.writeInt(positiveCount);
            dest.writeInt(negativeCount);
            dest.writeInt(id);
        }
    }

    /**
     * startTime and endTime stay as strings with no parsing or checking here, and type is an int
     * whose values this code does not interpret.
     */
    public static class SellerHoursBean implements Parcelable {

        @SerializedName("seller_id")
        public int sellerId;
        @SerializedName("type")
        public int type;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;

        /**
         * Reads int, int, string, string, the same sequence writeToParcel writes.
         */
        protected SellerHoursBean(Parcel in) {
            sellerId = in.readInt();
            type = in.readInt();
            startTime = in.readString();
            endTime = in.readString();
        }

        public static final Creator<SellerHoursBean> CREATOR = new Creator<SellerHoursBean>() {
            @Override
            public SellerHoursBean createFromParcel(Parcel in) {
                return new SellerHoursBean(in);
            }

            @Override
            public SellerHoursBean[] newArray(int size) {
                return new SellerHoursBean[size];
            }
        };

        /**
         * Called once per element when ShopItemBean.toString prints the sellerHours list.
         */
        @Override
        public String toString() {
            return "SellerHoursBean{" +
                    "sellerId=" + sellerId +
                    ", type=" + type +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sellerId);
            dest.writeInt(type);
            dest.writeString(startTime);
            dest.writeString(endTime);
        }
    }
}
