/*
 * Holds one topic record: ids, a nested UinfoBean, tag, title, description, image strings, reply
 * and publish states with their text, counters, handler and reply details, times as strings, and a
 * nested LatestNoteInfoBean. Gson fills the fields from JSON through the @SerializedName keys.
 * writeToParcel and the Parcel constructor, reached via CREATOR, copy all 32 fields in one fixed
 * order. The getters and setters only read and replace fields, with no checks or conversions.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicBean implements Parcelable {
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
    private int id;
    @SerializedName("campus_id")
    private int campusId;
    @SerializedName("rule_id")
    private int ruleId;
    @SerializedName("item_id")
    private int itemId;
    /**
     * Unlike the other fields this one keeps the JSON spelling, so its accessors are getItem_desc
     * and setItem_desc.
     */
    @SerializedName("item_desc")
    private String item_desc;
    private int uid;
    /**
     * Nested Parcelable user object, parcelled with writeParcelable and rebuilt with UinfoBean's
     * class loader.
     */
    private UinfoBean uinfo;
    @SerializedName("tag_id")
    private int tagId;
    @SerializedName("tag_name")
    private String tagName;
    private String title;
    private String desc;
    /**
     * Holds the strings of the img_list array as Gson parses them; the accessors make no check on
     * their content.
     */
    @SerializedName("img_list")
    private List<String> imgList;
    private int status;
    @SerializedName("reply_state")
    private int replyState;
    @SerializedName("reply_state_desc")
    private String replyStateDesc;
    @SerializedName("pub_state")
    private int pubState;
    @SerializedName("pub_state_desc")
    private String pubStateDesc;
    /**
     * Counters kept as plain ints; nothing in this class increments them or checks them against
     * one another.
     */
    @SerializedName("read_count")
    private int readCount;
    @SerializedName("reply_count")
    private int replyCount;
    @SerializedName("is_trans")
    private int isTrans;
    /**
     * The JSON key handler_oid differs from the field name handlerId, so a rename must keep the
     * annotation's key unchanged.
     */
    @SerializedName("handler_oid")
    private int handlerId;
    @SerializedName("handler_oname")
    private String handlerOname;
    @SerializedName("handler_uid")
    private int handlerUid;
    @SerializedName("handler_uname")
    private String handlerUname;
    @SerializedName("reply_uspace")
    private int replyUspace;
    @SerializedName("reply_uid")
    private int replyUid;
    @SerializedName("reply_time")
    private String replyTime;
    @SerializedName("new_reply_count")
    private int newReplyCount;
    @SerializedName("clear_reply_time")
    private String clearReplyTime;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * The second nested Parcelable, written last and read last.
     */
    @SerializedName("latest_note_info")
    private LatestNoteInfoBean latestNoteInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 32 fields in declaration order: ints with writeInt, strings with writeString, the
     * image list with writeStringList and the two nested beans with writeParcelable. The Parcel
     * constructor must read the same types in the same order; if a new int were written after
     * tagId but not read there, tagName would be read from that int's slot and every later field
     * would be misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.campusId);
        dest.writeInt(this.ruleId);
        dest.writeInt(this.itemId);
        dest.writeString(this.item_desc);
        dest.writeInt(this.uid);
        // flags is forwarded so the nested UinfoBean receives the same write flags as this object.
        dest.writeParcelable(this.uinfo, flags);
        dest.writeInt(this.tagId);
        dest.writeString(this.tagName);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        // A null imgList is recorded as length -1, which createStringArrayList reads back as null.
        dest.writeStringList(this.imgList);
        dest.writeInt(this.status);
        dest.writeInt(this.replyState);
        dest.writeString(this.replyStateDesc);
        dest.writeInt(this.pubState);
        dest.writeString(this.pubStateDesc);
        dest.writeInt(this.readCount);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.isTrans);
        dest.writeInt(this.handlerId);
        dest.writeString(this.handlerOname);
        dest.writeInt(this.handlerUid);
        dest.writeString(this.handlerUname);
        dest.writeInt(this.replyUspace);
        dest.writeInt(this.replyUid);
        dest.writeString(this.replyTime);
        dest.writeInt(this.newReplyCount);
        dest.writeString(this.clearReplyTime);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // Because latestNoteInfo is written last, a new field added after it must also be read
        // after it in the constructor.
        dest.writeParcelable(this.latestNoteInfo, flags);
    }

    /**
     * Public no-argument constructor for callers that build a topic through setters; every int
     * starts at 0 and every String, list and nested bean at null.
     */
    public TopicBean() {
    }

    public String getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public int getCampusId() {
        return campusId;
    }

    public void setCampusId(int campusId) {
        this.campusId = campusId;
    }

    public String getClearReplyTime() {
        return clearReplyTime;
    }

    public void setClearReplyTime(String clearReplyTime) {
        this.clearReplyTime = clearReplyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Static accessor returning the same CREATOR instance as the public field.
     */
    public static Creator<TopicBean> getCREATOR() {
        return CREATOR;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(int handlerId) {
        this.handlerId = handlerId;
    }

    public String getHandlerOname() {
        return handlerOname;
    }

    public void setHandlerOname(String handlerOname) {
        this.handlerOname = handlerOname;
    }

    public int getHandlerUid() {
        return handlerUid;
    }

    public void setHandlerUid(int handlerUid) {
        this.handlerUid = handlerUid;
    }

    public String getHandlerUname() {
        return handlerUname;
    }

    public void setHandlerUname(String handlerUname) {
        this.handlerUname = handlerUname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * isTrans is kept as an int, so callers compare it against numbers rather than reading a
     * boolean.
     */
    public int getIsTrans() {
        return isTrans;
    }

    public void setIsTrans(int isTrans) {
        this.isTrans = isTrans;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public LatestNoteInfoBean getLatestNoteInfo() {
        return latestNoteInfo;
    }

    public void setLatestNoteInfo(LatestNoteInfoBean latestNoteInfo) {
        this.latestNoteInfo = latestNoteInfo;
    }

    public int getNewReplyCount() {
        return newReplyCount;
    }

    public void setNewReplyCount(int newReplyCount) {
        this.newReplyCount = newReplyCount;
    }

    public int getPubState() {
        return pubState;
    }

    public void setPubState(int pubState) {
        this.pubState = pubState;
    }

    public String getPubStateDesc() {
        return pubStateDesc;
    }

    public void setPubStateDesc(String pubStateDesc) {
        this.pubStateDesc = pubStateDesc;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyState() {
        return replyState;
    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }

    public String getReplyStateDesc() {
        return replyStateDesc;
    }

    public void setReplyStateDesc(String replyStateDesc) {
        this.replyStateDesc = replyStateDesc;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public int getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }

    public int getReplyUspace() {
        return replyUspace;
    }

    public void setReplyUspace(int replyUspace) {
        this.replyUspace = replyUspace;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public void setUinfo(UinfoBean uinfo) {
        this.uinfo = uinfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Mirror of writeToParcel: each read matches the write of the same type at the same position,
     * 32 in all, and the values land in the fields in declaration order.
     */
    protected TopicBean(Parcel in) {
        this.id = in.readInt();
        this.campusId = in.readInt();
        this.ruleId = in.readInt();
        this.itemId = in.readInt();
        this.item_desc = in.readString();
        this.uid = in.readInt();
        // The class loader of UinfoBean is passed so the Parcel can find the nested class; a null
        // uinfo written earlier returns as null here.
        this.uinfo = in.readParcelable(UinfoBean.class.getClassLoader());
        this.tagId = in.readInt();
        this.tagName = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        // createStringArrayList builds a new ArrayList from the strings that writeStringList
        // stored.
        this.imgList = in.createStringArrayList();
        this.status = in.readInt();
        this.replyState = in.readInt();
        this.replyStateDesc = in.readString();
        this.pubState = in.readInt();
        this.pubStateDesc = in.readString();
        this.readCount = in.readInt();
        this.replyCount = in.readInt();
        this.isTrans = in.readInt();
        this.handlerId = in.readInt();
        this.handlerOname = in.readString();
        this.handlerUid = in.readInt();
        this.handlerUname = in.readString();
        this.replyUspace = in.readInt();
        this.replyUid = in.readInt();
        this.replyTime = in.readString();
        this.newReplyCount = in.readInt();
        this.clearReplyTime = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        // Read last because latestNoteInfo is written last; skipping this read would leave the
        // field null even when a value was written.
        this.latestNoteInfo = in.readParcelable(LatestNoteInfoBean.class.getClassLoader());
    }

}
