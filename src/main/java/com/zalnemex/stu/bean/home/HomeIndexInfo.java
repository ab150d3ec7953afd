/*
 * Bundles the home index response into three lists: banners, service entries and mode entries,
 * each of whose element types is itself Parcelable. writeToParcel and the constructor handle the
 * lists in the same order, banners then services then modes. Each element type's CREATOR rebuilds
 * its items. A new list must be added at the same position on both sides.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeIndexInfo implements Parcelable{
    public List<BannerBean> banner_list;
    public List<AppListBean> srv_list;
    public List<ModeInfo> mode_list;

    protected HomeIndexInfo(Parcel in) {
        // A list written as null by writeTypedList reads back as null, not as an empty list, so
        // callers still need to check each field.
        banner_list = in.createTypedArrayList(BannerBean.CREATOR);
        srv_list = in.createTypedArrayList(AppListBean.CREATOR);
        mode_list = in.createTypedArrayList(ModeInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(banner_list);
        dest.writeTypedList(srv_list);
        dest.writeTypedList(mode_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeIndexInfo> CREATOR = new Creator<HomeIndexInfo>() {
        @Override
        public HomeIndexInfo createFromParcel(Parcel in) {
            return new HomeIndexInfo(in);
        }

        @Override
        public HomeIndexInfo[] newArray(int size) {
            return new HomeIndexInfo[size];
        }
    };

    /**
     * One mode entry with an id, title, project name and web and app links, rebuilt by its own
     * CREATOR inside the mode list.
     */
    public static class ModeInfo implements Parcelable{
        public int id;
        public String title;
        public String project_name;
        public String web_uri;
        public String app_uri;

        protected ModeInfo(Parcel in) {
            id = in.readInt();
            title = in.readString();
            project_name = in.readString();
            web_uri = in.readString();
            app_uri = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(project_name);
            dest.writeString(web_uri);
            dest.writeString(app_uri);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ModeInfo> CREATOR = new Creator<ModeInfo>() {
            @Override
            public ModeInfo createFromParcel(Parcel in) {
                return new ModeInfo(in);
            }

            @Override
            public ModeInfo[] newArray(int size) {
                return new ModeInfo[size];
            }
        };

        /**
         * Builds a one-line debug string; a null string field prints as the text null, because
         * string concatenation converts null that way.
         */
        @Override
        public String toString() {
            return "ModeInfo{" +
                    "app_ids=" + id +
                    ", title='" + title + '\'' +
                    ", project_name='" + project_name + '\'' +
                    ", web_uri='" + web_uri + '\'' +
                    ", app_uri='" + app_uri + '\'' +
                    '}';
        }
    }
}
