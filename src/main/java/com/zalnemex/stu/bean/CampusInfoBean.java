/*
 * Campus id and name, with SerializedName tying each field to its JSON key.
 */
package com.zalnemex.stu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户所在校区（UserInfo.campusInfo）
 */
public class CampusInfoBean {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
