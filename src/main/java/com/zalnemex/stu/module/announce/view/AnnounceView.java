/*
 * Screen contract for announcements: on top of what ParentView declares, it adds displays for a
 * loaded detail, a loaded list and a detail failure.
 */
package com.zalnemex.stu.module.announce.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.bean.announce.AnnounceListBean;

public interface AnnounceView extends ParentView {
	void showDetail(AnnounceDetailBean detailBean);

	void showList(AnnounceListBean listBean);

	void showDetailError(String error);
}
