/*
 * Holds a repair address with its campus, two area levels, contact and description, and moves it
 * between pages as a Parcelable. Its only constructor takes a Parcel, so Gson builds instances
 * without running any constructor, and fields missing from the JSON stay 0 or null. zone_id and
 * is_valid have getters but no setters, so after construction they change only through Gson or a
 * Parcel. writeToParcel and the Parcel constructor form one positional format and must change
 * together.
 */
package com.zalnemex.stu.bean.repair.create;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报修地址，作为 Parcelable 在页面间传递（Gson 解析接口数据，或经 CREATOR 从 Parcel 读出）
 */
public class RepairAddressBean implements Parcelable{

    /**
     * The order of these declarations does not affect the parcel; only the call order in
     * writeToParcel and the constructor does.
     */
    private int area_two_id;
  private int campus_id;
    private String name;
    private String area_one_name;
    private int sex;
   private int id;
    private String campus_name;
    private String phone;
    private String area_two_name;
    private String desc;
    private int area_one_id;
    private int zone_id;
    private int is_valid;

    /**
     * Reads fields in exactly the order and int/string kind that writeToParcel writes them.
     * Adding, removing or reordering a field on one side only shifts every later value.
     */
    protected RepairAddressBean(Parcel in) {
        area_two_id = in.readInt();
        campus_id = in.readInt();
        name = in.readString();
        area_one_name = in.readString();
        sex = in.readInt();
        id = in.readInt();
        campus_name = in.readString();
        phone = in.readString();
        area_two_name = in.readString();
        desc = in.readString();
        area_one_id = in.readInt();
        zone_id = in.readInt();
        is_valid = in.readInt();
    }

    /**
     * Joins campus, first area, second area and description with no separator, so parts "A", "B",
     * "C", "D" give "ABCD". A null part appears as the text "null".
     */
    public String getFullAddress(){
        return campus_name+area_one_name+area_two_name+desc;
    }

    public int getArea_two_id() {
        return area_two_id;
    }

    /**
     * The setters are plain assignments with no validation, so a value set here is written as-is
     * on the next writeToParcel.
     */
    public void setArea_two_id(int area_two_id) {
        this.area_two_id = area_two_id;
    }

    public int getCampus_id() {
        return campus_id;
    }

    public void setCampus_id(int campus_id) {
        this.campus_id = campus_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea_one_name() {
        return area_one_name;
    }

    public void setArea_one_name(String area_one_name) {
        this.area_one_name = area_one_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCampus_name() {
        return campus_name;
    }

    public void setCampus_name(String campus_name) {
        this.campus_name = campus_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea_two_name() {
        return area_two_name;
    }

    public void setArea_two_name(String area_two_name) {
        this.area_two_name = area_two_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getArea_one_id() {
        return area_one_id;
    }

    public void setArea_one_id(int area_one_id) {
        this.area_one_id = area_one_id;
    }

    public int getZone_id() {
        return zone_id;
    }

    public int getIs_valid() {
        return is_valid;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes thirteen values: int, int, string, string, int, int, four strings, then three
        // ints. Reading a different kind at any position, such as readString where an int was
        // written, misaligns every value after it.
        dest.writeInt(area_two_id);
        dest.writeInt(campus_id);
        dest.writeString(name);
        dest.writeString(area_one_name);
        dest.writeInt(sex);
        dest.writeInt(id);
        dest.writeString(campus_name);
        dest.writeString(phone);
        dest.writeString(area_two_name);
        dest.writeString(desc);
        dest.writeInt(area_one_id);
        dest.writeInt(zone_id);
        dest.writeInt(is_valid);
    }

    /**
     * Android looks this field up by name when unparceling. createFromParcel delegates to the
     * positional constructor, and newArray gives arrays for typed list and array reads.
     */
    public static final Creator<RepairAddressBean> CREATOR = new Creator<RepairAddressBean>() {
        @Override
        public RepairAddressBean createFromParcel(Parcel in) {
            return new RepairAddressBean(in);
        }

        @Override
        public RepairAddressBean[] newArray(int size) {
            return new RepairAddressBean[size];
        }
    };
}
