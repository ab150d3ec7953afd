/*
 * Row of the express query history holding company name, tracking number, company id and icon URL,
 * each with a getter and setter.
 */
package com.zalnemex.express.entity;

/**
 * 快递查询历史（FinalDb "expressDB" 表），id 为主键
 */
public class QueryExpressInfo {
	/**
	 * Primary key of the row; this class gives it no getter or setter.
	 */
	private int id;
	private String expressName;
	private String expressNumber;
	private String expressId;
	private String iconUrl;

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public String getExpressNumber() {
		return expressNumber;
	}

	public void setExpressNumber(String expressNumber) {
		this.expressNumber = expressNumber;
	}

	public String getExpressId() {
		return expressId;
	}

	public void setExpressId(String expressId) {
		this.expressId = expressId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
