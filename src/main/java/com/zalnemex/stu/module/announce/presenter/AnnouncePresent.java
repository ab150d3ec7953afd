/*
 * Presenter contract for announcements: the AnnounceView given to it receives the results of the
 * detail and list loads started here.
 */
package com.zalnemex.stu.module.announce.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.announce.view.AnnounceView;

public interface AnnouncePresent extends ParentPresenter<AnnounceView>{
	void loadDetail(int announceId);

	void loadList(int pageNo, int pageSize);
}
