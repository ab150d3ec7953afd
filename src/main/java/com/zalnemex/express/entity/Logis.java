/*
 * Plain bean for one map location, holding a name, an address and coordinates, each read and
 * written through its own getter and setter.
 */
package com.zalnemex.express.entity;

import java.io.Serializable;

/**
 * 地图上显示的一个位置（名称、经纬度、地址）
 */
public class Logis implements Serializable {
	private String name;
	/**
	 * Coordinates are kept as text, not numbers, so they must be parsed before any distance or map
	 * math.
	 */
	private String latitude;
	private String longitude;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
