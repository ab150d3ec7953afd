/*
 * Pickup list body: order_list holds one ExpressDetailedInfo per parcel, and AddrInfo is the
 * locker or collection point that each parcel's addr_info uses.
 */
package com.zalnemex.express.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 取件列表（order/list）的 body
 */
public class ExpressDetaileds implements Serializable {
	public List<ExpressDetailedInfo> order_list;

	/**
	 * 快件所在的快递柜或代收点
	 */
	public static class AddrInfo implements Serializable {
		// 地址
		public String addr;
		// 位置描述
		public String desc;
		// 快递柜编号
		public String code;
		public String latitude;
		public String longitude;
	}
}
