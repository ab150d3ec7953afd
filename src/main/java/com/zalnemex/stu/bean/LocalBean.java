/*
 * Serializable place bean holding a name, coordinates as text, and a detailed address for search
 * results.
 */
package com.zalnemex.stu.bean;

import java.io.Serializable;

/**
 * 定位或搜索得到的一个地点：名称与经纬度
 */
public class LocalBean implements Serializable {
    private String localName;
    private String longitude;
    private String latitude;
    /**
     * 详细地址（搜索结果）
     */
    private String detailedAddress;

    /**
     * The no-arg form leaves every field null, so the fields are filled through the setters.
     */
    public LocalBean() {
    }

    /**
     * The arguments go name, longitude, then latitude, which is the reverse of the usual
     * latitude-longitude order. detailedAddress stays null.
     */
    public LocalBean(String localName, String longitude, String latitude) {
        this.localName = localName;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }
}
