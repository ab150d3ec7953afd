/*
 * Models one announcement with publishing, sticky, banner and group fields under their snake_case
 * names, parcelled field by field. writeToParcel writes eighteen values and the Parcel constructor
 * reads them back in the same order with matching int or string calls. A Parcel has no field
 * names, so any edit must touch both methods at the same position.
 */
package com.zalnemex.stu.bean.announce;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Same simple name as com.zalnemex.stu.bean.AnnounceDetailBean but a different field set; the
 * import decides which one a caller gets. This is the element type parcelled by AnnounceListBean.
 */
public class AnnounceDetailBean implements Parcelable{
    public int status;
    public String update_time;
    public int campus_id;
    public String publish_time;
    public String title;
    public int sticky_flag;
    public int create_user;
    public String content;
    public String intro;
    public int banner_no;
    public String create_time;
    public int update_user;
    public String sticky_time;
    public int banner_flag;
    public String banner_img;
    public int group_id;
    public int id;
    /**
     * Kept as a String, so it is parcelled with writeString and readString rather than as an int
     * like the other counters.
     */
    public String read_count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.update_time);
        dest.writeInt(this.campus_id);
        dest.writeString(this.publish_time);
        dest.writeString(this.title);
        dest.writeInt(this.sticky_flag);
        dest.writeInt(this.create_user);
        dest.writeString(this.content);
        dest.writeString(this.intro);
        dest.writeInt(this.banner_no);
        dest.writeString(this.create_time);
        dest.writeInt(this.update_user);
        dest.writeString(this.sticky_time);
        dest.writeInt(this.banner_flag);
        dest.writeString(this.banner_img);
        dest.writeInt(this.group_id);
        dest.writeInt(this.id);
        dest.writeString(this.read_count);
    }

    /**
     * The public no-argument constructor leaves every string null and every int 0 until the fields
     * are assigned directly.
     */
    public AnnounceDetailBean() {
    }

    /**
     * Ints and strings alternate irregularly here; for example, sticky_flag and create_user are
     * two ints between title and content. A reorder that still compiles can therefore silently
     * swap values of the same type.
     */
    protected AnnounceDetailBean(Parcel in) {
        this.status = in.readInt();
        this.update_time = in.readString();
        this.campus_id = in.readInt();
        this.publish_time = in.readString();
        this.title = in.readString();
        this.sticky_flag = in.readInt();
        this.create_user = in.readInt();
        this.content = in.readString();
        this.intro = in.readString();
        this.banner_no = in.readInt();
        this.create_time = in.readString();
        this.update_user = in.readInt();
        this.sticky_time = in.readString();
        this.banner_flag = in.readInt();
        this.banner_img = in.readString();
        this.group_id = in.readInt();
        this.id = in.readInt();
        this.read_count = in.readString();
    }

    /**
     * AnnounceListBean passes this CREATOR to createTypedArrayList to rebuild each element of its
     * list.
     */
    public static final Parcelable.Creator<AnnounceDetailBean> CREATOR = new Parcelable.Creator<AnnounceDetailBean>() {
        @Override
        public AnnounceDetailBean createFromParcel(Parcel source) {
            return new AnnounceDetailBean(source);
        }

        @Override
        public AnnounceDetailBean[] newArray(int size) {
            return new AnnounceDetailBean[size];
        }
    };
}
