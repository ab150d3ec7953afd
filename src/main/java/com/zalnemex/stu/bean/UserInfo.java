/*
 * Holds a user's profile as Gson maps it from snake_case keys, including nested campus info and a
 * session holder. mergeUserInfo folds a newer copy of the same user into this instance in place
 * and returns this, so callers can keep one shared object and chain calls on it. toString renders
 * all fifteen fields.
 */
package com.zalnemex.stu.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("id")
    public int id;
    @SerializedName("sex")
    public int sex;
    @SerializedName("user_no")
    public String userNo;
    @SerializedName("is_modify_pwd")
    public int isModifyPwd;
    @SerializedName("campus_id")
    public int campusId=1;  //默认是1
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("campus_info")
    public  CampusInfoBean campusInfo;
    @SerializedName("is_valid")
    public  int  isValid;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("position")
    public String position;
    /**
     * Nested sid, separate from the top-level sid field; mergeUserInfo replaces the whole session
     * object but never copies the top-level sid or the id.
     */
    @SerializedName("session")
    public SessionBean session;
    @SerializedName("sid")
    public String sid;
    @SerializedName("is_first_login")
    public int isFirstLogin;
    @SerializedName("email")
    public String email;

    public static class SessionBean {
        @SerializedName("sid")
        public String sid;
    }

    /**
     * Example: this has campusId 3, and the incoming copy has campusId 0 and session null, so
     * campusId stays 3 and the session is kept. name, phone, avatar and the other strings are
     * overwritten even when the incoming value is null. A different id returns this unchanged; a
     * null argument throws NullPointerException.
     */
    public UserInfo mergeUserInfo(UserInfo userInfo) {
        // only the same user is merged; a missing campus id, campus info or session keeps the current value
        if (id == userInfo.id) {
            sex = userInfo.sex;
            userNo = userInfo.userNo;
            isModifyPwd = userInfo.isModifyPwd;
            campusId = userInfo.campusId == 0?this.campusId:userInfo.campusId;
            name = userInfo.name;
            phone = userInfo.phone;
            campusInfo = userInfo.campusInfo==null?this.campusInfo:userInfo.campusInfo;
            session = userInfo.session==null?this.session:userInfo.session;
            isValid = userInfo.isValid;
            avatar = userInfo.avatar;
            position = userInfo.position;
            isFirstLogin = userInfo.isFirstLogin;
            email = userInfo.email;
        }
        return this;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "sex=" + sex +
                ", userNo='" + userNo + '\'' +
                ", isModifyPwd=" + isModifyPwd +
                ", id=" + id +
                ", session=" + session +
                ", sid='" + sid + '\'' +
                ", campusId=" + campusId +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", campusInfo=" + campusInfo +
                ", isValid=" + isValid +
                ", avatar='" + avatar + '\'' +
                ", position='" + position + '\'' +
                ", isFirstLogin=" + isFirstLogin +
                ", email='" + email + '\'' +
                '}';
    }
}
