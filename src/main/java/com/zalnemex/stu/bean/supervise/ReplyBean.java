/*
 * Holds one reply record: numeric ids and flags, content and time strings, and a nested UinfoBean.
 * Gson maps the snake_case JSON keys onto the camelCase fields through @SerializedName, and fields
 * without the annotation use their own names as keys. writeToParcel and the Parcel constructor,
 * reached through CREATOR, move all 14 fields in one fixed order, so a field added to one must be
 * added at the same position in the other.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReplyBean implements Parcelable {
    public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel source) {
            return new ReplyBean(source);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };
    private int status;
    @SerializedName("update_time")
    private String updateTime;
    private int uid;
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("del_uid")
    private int delUid;
    /**
     * The only field here that is itself Parcelable, so it goes through readParcelable and
     * writeParcelable rather than readInt or readString.
     */
    private UinfoBean uinfo;
    @SerializedName("user_type")
    private int userType;
    private String content;
    @SerializedName("del_uspace")
    private int delUspace;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("layer_no")
    private int layerNo;
    private int id;
    @SerializedName("voice_id")
    private int voiceId;
    private int uspace;

    /**
     * Reads the 14 values in exactly the order writeToParcel writes them; if, say, userType were
     * read before uinfo, it would take bytes meant for the nested object and every later field
     * would be shifted.
     */
    protected ReplyBean(Parcel in) {
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.uid = in.readInt();
        this.parentId = in.readInt();
        this.delUid = in.readInt();
        // UinfoBean's class loader lets the Parcel rebuild the nested object; a null uinfo written
        // by writeParcelable comes back as null.
        this.uinfo = in.readParcelable(UinfoBean.class.getClassLoader());
        this.userType = in.readInt();
        this.content = in.readString();
        this.delUspace = in.readInt();
        this.createTime = in.readString();
        this.layerNo = in.readInt();
        this.id = in.readInt();
        this.voiceId = in.readInt();
        this.uspace = in.readInt();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getDelUid() {
        return delUid;
    }

    public void setDelUid(int delUid) {
        this.delUid = delUid;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDelUspace() {
        return delUspace;
    }

    public void setDelUspace(int delUspace) {
        this.delUspace = delUspace;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLayerNo() {
        return layerNo;
    }

    public void setLayerNo(int layerNo) {
        this.layerNo = layerNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public int getUspace() {
        return uspace;
    }

    public void setUspace(int uspace) {
        this.uspace = uspace;
    }

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public void setUinfo(UinfoBean uinfo) {
        this.uinfo = uinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String fields may be null: writeString records the null and readString on the other side
     * returns null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        dest.writeInt(this.uid);
        dest.writeInt(this.parentId);
        dest.writeInt(this.delUid);
        // The caller's flags are passed on to the nested UinfoBean's own writeToParcel.
        dest.writeParcelable(this.uinfo, flags);
        dest.writeInt(this.userType);
        dest.writeString(this.content);
        dest.writeInt(this.delUspace);
        dest.writeString(this.createTime);
        dest.writeInt(this.layerNo);
        dest.writeInt(this.id);
        dest.writeInt(this.voiceId);
        dest.writeInt(this.uspace);
    }
}
