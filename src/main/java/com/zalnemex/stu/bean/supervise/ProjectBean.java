/*
 * Holds the middle level of the area tree: one project with its child projects, parceled as an
 * element of AreaBean's typed list.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 区域下的项目，subList 为其下的子项目
 */
public class ProjectBean implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("sub_list")
    private List<ChildProjectBean> subList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildProjectBean> getSubList() {
        return subList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Writes a count, then each child's writeToParcel. A null list is written as -1, which
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.subList);
    }

    protected ProjectBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // ChildProjectBean.CREATOR rebuilds each child. This must stay the last read because the
        // list is the last value written.
        this.subList = in.createTypedArrayList(ChildProjectBean.CREATOR);
    }

    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel source) {
            return new ProjectBean(source);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
