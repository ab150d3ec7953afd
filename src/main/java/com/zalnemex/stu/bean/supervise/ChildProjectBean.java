/*
 * Holds one leaf of the area and project tree, and goes into a Parcel as an element of
 * ProjectBean's typed list.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 子项目，ruleId 为发帖时提交的规则 id
 */
public class ChildProjectBean implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("rule_id")
    private int ruleId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRuleId() {
        return ruleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, int, and the Parcel constructor reads the same three in the
        // same order. Because id and ruleId are both ints, they would silently swap if only one
        // side reordered them.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.ruleId);
    }

    protected ChildProjectBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.ruleId = in.readInt();
    }

    /**
     * ProjectBean passes this to createTypedArrayList to rebuild each child.
     */
    public static final Creator<ChildProjectBean> CREATOR = new Creator<ChildProjectBean>() {
        @Override
        public ChildProjectBean createFromParcel(Parcel source) {
            return new ChildProjectBean(source);
        }

        @Override
        public ChildProjectBean[] newArray(int size) {
            return new ChildProjectBean[size];
        }
    };
}
