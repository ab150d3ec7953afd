/*
 * Holds two lists that Gson parses from a JSON object, AreaBean items under the zone_list key and
 * TagBean items under tag_list, and copies them across Parcels. writeToParcel and the Parcel
 * constructor use the same order, rules before tags.
 */
package com.zalnemex.stu.bean.supervise;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigBean implements Parcelable {
    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel source) {
            return new ConfigBean(source);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };
    /**
     * The JSON key is zone_list, not rule_list, so the field can be renamed freely, but changing
     * the annotation's key would stop Gson from filling it.
     */
    @SerializedName("zone_list")
    private List<AreaBean> ruleList;
    @SerializedName("tag_list")
    private List<TagBean> tagList;

    protected ConfigBean(Parcel in) {
        this.ruleList = in.createTypedArrayList(AreaBean.CREATOR);
        this.tagList = in.createTypedArrayList(TagBean.CREATOR);
    }

    public List<AreaBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<AreaBean> ruleList) {
        this.ruleList = ruleList;
    }

    public List<TagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagBean> tagList) {
        this.tagList = tagList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ruleList);
        dest.writeTypedList(this.tagList);
    }

    @Override
    public String toString() {
        // Prints each list through its own toString, or null when a list is unset.
        return "ConfigBean{" +
                "ruleList=" + ruleList +
                ", tagList=" + tagList +
                '}';
    }
}
