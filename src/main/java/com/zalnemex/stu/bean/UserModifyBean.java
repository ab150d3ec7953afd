/*
 * Carries the user profile returned after a profile edit or avatar upload. Gson fills each public
 * field from the JSON key in its @SerializedName, so renaming a Java field leaves the mapping
 * unchanged.
 */
package com.zalnemex.stu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 修改资料、上传头像接口返回的用户资料，字段同 {@link UserInfo}
 */
public class UserModifyBean {
    @SerializedName("name")
    public String name;
    @SerializedName("sex")
    public int sex;
    @SerializedName("is_modify_pwd")
    public int isModifyPwd;
    @SerializedName("campus_id")
    public int campusId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("is_valid")
    public int isValid;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("position")
    public String position;
    @SerializedName("email")
    public String email;
    @SerializedName("user_no")
    public String userNo;
}
