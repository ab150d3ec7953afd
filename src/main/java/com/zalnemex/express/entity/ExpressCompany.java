/*
 * Holds one express company's data as public, directly set fields, with the id as an int and all
 * other values as strings; it is Serializable.
 */
package com.zalnemex.express.entity;

import java.io.Serializable;

/**
 * 快递公司（快递公司列表，以及快件详情的 express_info）
 */
public class ExpressCompany implements Serializable{
		public String address;
		public String create_time;
		public String create_user;
		public String data_total;
		public String display;
		public String exp100_code;
		public String exp_rule;
		public int id;
		public String img;
		public String level;
		public String name;
		public String status;
		public String telephone;
		public String update_time;
		public String update_user;
		
		@Override
		public String toString() {
			// Gives an empty string when name is null; otherwise name and img are joined with no
			// separator, so name "A" with img "b.png" gives "Ab.png", and a null img gives
			// "Anull".
			return name ==null?"":name+img;
		};
}
