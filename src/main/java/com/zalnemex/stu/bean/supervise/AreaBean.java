/*
 * Holds one area and its projects. Through ProjectBean and ChildProjectBean this forms a
 * three-level tree that Gson fills via @SerializedName and that crosses components in a single
 * Parcel.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务监督的区域（get_conf 的 zone_list），itemList 为其下的项目
 */
public class AreaBean implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("item_list")
    private List<ProjectBean> itemList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProjectBean> getItemList() {
        return itemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeTypedList writes the element count, then calls each ProjectBean's own
        // writeToParcel. A null list is written as -1, which createTypedArrayList reads back as
        // null.
        dest.writeTypedList(this.itemList);
    }

    protected AreaBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // Uses ProjectBean.CREATOR, so each project, and in turn its children, is rebuilt by its
        // own constructor.
        this.itemList = in.createTypedArrayList(ProjectBean.CREATOR);
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel source) {
            return new AreaBean(source);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
