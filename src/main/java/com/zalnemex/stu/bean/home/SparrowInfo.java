/*
 * Gson fills these public fields from the JSON keys named in @SerializedName, and the Parcelable
 * methods let the whole object move through an Android Parcel, including its list of VoiceListBean
 * entries. SparrowInfo writes two strings and two lists and hands each voice entry to
 * VoiceListBean's own writeToParcel. On the way back, VoiceListBean.CREATOR rebuilds each entry.
 * Each class keeps its own fixed field order, so the writer and the reader of each class must
 * change together.
 */
package com.zalnemex.stu.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SparrowInfo implements Parcelable {

    @SerializedName("more_url")
    public String moreUrl;
    @SerializedName("title")
    public String title;
    /**
     * Written with writeTypedList and rebuilt through VoiceListBean.CREATOR. A null list is
     * written as length -1 and comes back as null, not as an empty list; typeList behaves the same
     * way through writeStringList and createStringArrayList.
     */
    @SerializedName("voice_list")
    public List<VoiceListBean> voiceList;
    @SerializedName("type_list")
    public List<String> typeList;

    /**
     * Reads must follow writeToParcel exactly: moreUrl, title, typeList, voiceList. A Parcel carries no field
     * names, so a new field has to go at the same position in both methods, or every later read
     * picks up the wrong value.
     */
    protected SparrowInfo(Parcel in) {
        moreUrl = in.readString();
        title = in.readString();
        typeList = in.createStringArrayList();
        voiceList = in.createTypedArrayList(VoiceListBean.CREATOR);
    }
    /**
     * Android finds this public static field by name when it unparcels a SparrowInfo; newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<SparrowInfo> CREATOR = new Creator<SparrowInfo>() {
        @Override
        public SparrowInfo createFromParcel(Parcel in) {
            return new SparrowInfo(in);
        }
        @Override
        public SparrowInfo[] newArray(int size) {
            return new SparrowInfo[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it again, so a missing moreUrl or title
        // survives the round trip.
        dest.writeString(moreUrl);
        dest.writeString(title);
        dest.writeStringList(typeList);
        dest.writeTypedList(voiceList);
    }

    public static class VoiceListBean implements Parcelable {

        @SerializedName("uinfo")
        public UinfoBean uinfo;
        @SerializedName("read_count")
        public int readCount;
        @SerializedName("uid")
        public int uid;
        @SerializedName("title")
        public String title;
        @SerializedName("tag_id")
        public int tagId;
        @SerializedName("tag_name")
        public String tagName;
        @SerializedName("reply_count")
        public int replyCount;
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("id")
        public int id;

        /**
         * Reads readCount, uid, title, tagId, tagName, replyCount, createTime, id, the same order
         * writeToParcel uses. Ints and strings alternate, so one swapped read puts wrong values in
         * every field after it.
         */
        protected VoiceListBean(Parcel in) {
            readCount = in.readInt();
            uid = in.readInt();
            title = in.readString();
            tagId = in.readInt();
            tagName = in.readString();
            replyCount = in.readInt();
            createTime = in.readString();
            id = in.readInt();
        }
        public static final Creator<VoiceListBean> CREATOR = new Creator<VoiceListBean>() {
            @Override
            public VoiceListBean createFromParcel(Parcel in) {
                return new VoiceListBean(in);
            }
            @Override
            public VoiceListBean[] newArray(int size) {
                return new VoiceListBean[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(readCount);
            dest.writeInt(uid);
            dest.writeString(title);
            dest.writeInt(tagId);
            dest.writeString(tagName);
            dest.writeInt(replyCount);
            dest.writeString(createTime);
            dest.writeInt(id);
        }

        /**
         * Holder for the nested uinfo object, filled only by Gson.
         */
        public static class UinfoBean {

            @SerializedName("avatar")
            public String avatar;
            @SerializedName("id")
            public int id;
            @SerializedName("nick_name")
            public String nickName;
        }
    }
}
