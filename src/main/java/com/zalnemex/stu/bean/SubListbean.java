/*
 * Recursive selection node that can travel in Intents and Bundles through Parcelable.
 * writeToParcel writes the id, the name, then sub_list, and the Parcel constructor reads them back
 * in that same order. Each child is rebuilt through CREATOR, so the whole subtree goes across.
 */
package com.zalnemex.stu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 多级选择中的一项（区域、项目等）：id、名称与下一级列表
 */
public class SubListbean implements Parcelable {
    private int id;
    private String name;
    private List<SubListbean> sub_list;

    public SubListbean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubListbean> getSub_list() {
        return sub_list;
    }

    public void setSub_list(List<SubListbean> sub_list) {
        this.sub_list = sub_list;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeTypedList writes each child through its own writeToParcel. A null sub_list is
        // written as a marker and comes back as null.
        dest.writeTypedList(this.sub_list);
    }

    /**
     * The read order must match writeToParcel (int, string, list), so any change to one side has
     * to be mirrored on the other.
     */
    protected SubListbean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sub_list = in.createTypedArrayList(SubListbean.CREATOR);
    }

    public static final Parcelable.Creator<SubListbean> CREATOR = new Parcelable.Creator<SubListbean>() {
        @Override
        public SubListbean createFromParcel(Parcel source) {
            return new SubListbean(source);
        }

        @Override
        public SubListbean[] newArray(int size) {
            return new SubListbean[size];
        }
    };
}
