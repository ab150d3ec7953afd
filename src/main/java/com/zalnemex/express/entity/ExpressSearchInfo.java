/*
 * Trace query body: tarce_list gives the tracking steps, each an accept time and station text, and
 * order carries only the parcel id when the parcel belongs to this campus.
 */
package com.zalnemex.express.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 物流轨迹查询（express/trace_list）的 body。order 为本校快件时的快件单，否则为 null
 */
public class ExpressSearchInfo implements Serializable {
	public List<Trarce> tarce_list;
	public Order order;

	public static class Trarce implements Serializable {
		// 时间
		public String accept_time;
		// 描述
		public String accept_station;
	}

	public static class Order implements Serializable {
		public int id;
	}
}
