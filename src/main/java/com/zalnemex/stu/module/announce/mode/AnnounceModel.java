/*
 * Declares the announcement data contract: loadDetail and loadList start requests, and each
 * outcome arrives later through the nested listener, with separate success and error callbacks for
 * the detail and the list.
 */
package com.zalnemex.stu.module.announce.mode;

import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.bean.announce.AnnounceListBean;

public interface AnnounceModel {
	public interface AnnounceListener {
		public void onLoading();

		public void onDetailLoaded(AnnounceDetailBean detailBean);

		public void onListLoaded(AnnounceListBean listBean);

		public void onListError(String error);

		public void onDetailError(String error);
	}

	void loadDetail(int announceId);

	void loadList(int pageNo, int pageSize);
}
