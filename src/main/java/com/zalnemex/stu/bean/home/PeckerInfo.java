/*
 * Describes a home section with a title, a more link and a list of project entries, each
 * ProjectListBean mapped by Gson from the project_list array. The outer class writes moreUrl and
 * then title, and its constructor reads them back in that order. ProjectListBean parcels its own
 * five fields through its own CREATOR.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PeckerInfo implements Parcelable {

    @SerializedName("more_url")
    public String moreUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("project_list")
    public List<ProjectListBean> projectList;

    protected PeckerInfo(Parcel in) {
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

    public static final Creator<PeckerInfo> CREATOR = new Creator<PeckerInfo>() {
        @Override
        public PeckerInfo createFromParcel(Parcel in) {
            return new PeckerInfo(in);
        }

        @Override
        public PeckerInfo[] newArray(int size) {
            return new PeckerInfo[size];
        }
    };

    /**
     * One project row: type is a number with typeDesc as its display text, and isTop is kept as an
     * int from the is_top key.
     */
    public static class ProjectListBean implements Parcelable {
        @SerializedName("type_desc")
        public String typeDesc;
        @SerializedName("type")
        public int type;
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("is_top")
        public int isTop;

        /**
         * Reads the fields as string, int, int, string, int to match writeToParcel; CREATOR sits
         * above the overrides, which is allowed because only the static field's name matters.
         */
        protected ProjectListBean(Parcel in) {
            typeDesc = in.readString();
            type = in.readInt();
            id = in.readInt();
            title = in.readString();
            isTop = in.readInt();
        }

        public static final Creator<ProjectListBean> CREATOR = new Creator<ProjectListBean>() {
            @Override
            public ProjectListBean createFromParcel(Parcel in) {
                return new ProjectListBean(in);
            }

            @Override
            public ProjectListBean[] newArray(int size) {
                return new ProjectListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(typeDesc);
            dest.writeInt(type);
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeInt(isTop);
        }
    }
}
