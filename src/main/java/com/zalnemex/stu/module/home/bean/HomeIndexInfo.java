/*
 * Parcelable types for home index data. The nested ModeInfo carries one sub-module's app id,
 * title, project name, web URI and app URI. It writes them to a Parcel in a fixed order, and its
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zalnemex.stu.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeIndexInfo  implements Parcelable {


    protected HomeIndexInfo(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }


    /**
     * Static and with its own CREATOR, so it can be parceled on its own, apart from the outer
     * class.
     */
    public static class ModeInfo implements Parcelable {

        public int appIds;
        public String title;
        public String projectName;
        public String webUri;
        public String appUri;

        /**
         * Reads the int first and then four strings, matching writeToParcel. Both sides must
         * change together, or later fields receive the wrong values.
         */
        protected ModeInfo(Parcel in) {
            appIds = in.readInt();
            title = in.readString();
            projectName = in.readString();
            webUri = in.readString();
            appUri = in.readString();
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

        @Override
        public int describeContents() {
            // Zero, as no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(appIds);
            parcel.writeString(title);
            parcel.writeString(projectName);
            parcel.writeString(webUri);
            parcel.writeString(appUri);
        }

        @Override
        public String toString() {
            // Prints the fields under snake_case labels, in the same order they are parceled.
            return "ModeInfo{" +
                    "app_ids=" + appIds +
                    ", title='" + title + '\'' +
                    ", project_name='" + projectName + '\'' +
                    ", web_uri='" + webUri + '\'' +
                    ", app_uri='" + appUri + '\'' +
                    '}';
        }
    }
}
