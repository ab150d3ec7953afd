/*
 * Holds one express record with nested batch, courier, company, charge, address and extra data,
 * and the nested types declared here are Serializable. ChargeInfo.getReasonInfo turns its reason
 * hour count into text in days and hours. Each toString builds a bracketed summary that skips null
 * strings and objects, while int, boolean and float fields always print.
 */
package com.zalnemex.express.entity;

import java.io.Serializable;

/**
 * 快件详情（取件列表与详情接口的 order），作为 "bill" 放进 Intent
 */
public class ExpressDetailedInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class, instead of relying on a computed value.
	 */
	private static final long serialVersionUID = 1L;
	// 储存类型，1 为可一键开箱
	public int storage_type;
	// 状态
	public String status;
	// 开箱码
	public String open_code;
	public int id;
	// 进仓时间
	public String in_time;
	// 出仓时间
	public String out_time;
	// 快递单号
	public String exp_code;
	public String proxy_sms;
	
	public String is_paid;
	
	// 批次信息
	public Batchinfo batch_info;
	// 快递员信息
	public CourierInfo courier_info;
	// 快递公司
	public ExpressCompany express_info;
	// 计费信息
	public ChargeInfo charge_info;
	// 地址信息
	public ExpressDetaileds.AddrInfo addr_info;
	/**
	 * Left out of toString, as is is_paid.
	 */
	public ExtraInfo extra_info;
	
	public static class ExtraInfo implements Serializable{
		public String share_url;
		public String price_rule;
	}

	public static class Batchinfo implements Serializable{
		private static final long serialVersionUID = 1L;
		public String scan_count;
		// 批次日期
		public String batch_date;
		// 总数
		public String exp_count;
		// 批次号
		public String seq_no;
		public String id;
		@Override
		public String toString() {
			// Fields print in a different order than they are declared, and a trailing ", " stays
			// when batch_date is null: a record with only scan_count "5" gives "Batchinfo
			// [scan_count=5, ]".
			return "Batchinfo ["
					+ (scan_count != null ? "scan_count=" + scan_count + ", "
							: "")
					+ (seq_no != null ? "seq_no=" + seq_no + ", " : "")
					+ (exp_count != null ? "exp_count=" + exp_count + ", " : "")
					+ (id != null ? "id=" + id + ", " : "")
					+ (batch_date != null ? "batch_date=" + batch_date : "")
					+ "]";
		}

	}

	public static class CourierInfo implements Serializable{
		// 昵称
		public String nick;
		// 姓名
		public String name;
		// 头像
		public String avatar;
		// 电话
		public String phone;
		public String id;
		public String express;

		@Override
		public String toString() {
			return "CourierInfo [" + (nick != null ? "nick=" + nick + ", " : "")
					+ (name != null ? "name=" + name + ", " : "")
					+ (avatar != null ? "avatar=" + avatar + ", " : "")
					+ (phone != null ? "phone=" + phone + ", " : "")
					+ (id != null ? "id=" + id + ", " : "")
					+ (express != null ? "express=" + express : "") + "]";
		}

	}

	public static class ChargeInfo implements Serializable{
		// 余额
		public String balance;
		public String free_deadline;
		public boolean packup_aviliable;
		// 计费结算金额，单位分
		public float settle_amount;
		// 小时数，由 getReasonInfo 格式化
		public String reason;
		
		/**
		 * The adapter parses this as an integer and shows its overTime text only when the value is
		 * 0.
		 */
		public String free_hours_left;
		
		public String title;
		public String getReasonInfo(){
			// reason must hold an integer string; null or text such as "2h" throws
			// NumberFormatException. For example, "50" gives 2天2小时 (50/24=2, 50%24=2) and "48"
			// gives 2天. "24" stays 24小时, because only values above 24 are split into days, and 0
			// or a negative value gives an empty string.
			int hour = Integer.parseInt(reason);
			if(hour>0){
				if(hour>24){
					if(hour%24!=0)
						return hour/24+"天"+hour%24+"小时";
					else
						return hour/24+"天";
				}else{
					return hour+"小时";
				}
			}
			return "";
		}
		@Override
		public String toString() {
			// free_deadline and free_hours_left are left out. packup_aviliable and settle_amount
			// always print, so an unset amount shows as settle_amount=0.0.
			return "ChargeInfo ["
					+ (balance != null ? "balance=" + balance + ", " : "")
					+ "packup_aviliable=" + packup_aviliable + ", "
					+ "settle_amount=" + settle_amount + ", "
					+ (reason != null ? "reason=" + reason + ", " : "")
					+ (title != null ? "title=" + title : "") + "]";
		}

	}

	@Override
	public String toString() {
		// storage_type and id always print because they are ints. proxy_sms is followed by ","
		// without the space that the other entries use.
		return "ExpressDetailedInfo ["
				+ "storage_type=" + storage_type + ", "
				+ (status != null ? "status=" + status + ", " : "")
				+ (open_code != null ? "open_code=" + open_code + ", " : "")
				+ "id=" + id + ", "
				+ (in_time != null ? "in_time=" + in_time + ", " : "")
				+ (out_time != null ? "out_time=" + out_time + ", " : "")
				+ (exp_code != null ? "exp_code=" + exp_code + ", " : "")
				+ (proxy_sms !=null?"proxy_sms="+proxy_sms+",":"")
				+ (batch_info != null ? "batch_info=" + batch_info + ", " : "")
				+ (courier_info != null ? "courier_info=" + courier_info + ", " : "")
				+ (express_info != null ? "express_info=" + express_info + ", " : "")
				+ (charge_info != null ? "charge_info=" + charge_info + ", " : "")
				+ (addr_info != null ? "addr_info=" + addr_info : "") + "]";
	}

}
