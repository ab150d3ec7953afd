/*
 * View contract for the detail screen: it receives either the loaded announcement detail or an
 * error message to show.
 */
package com.zalnemex.stu.module.handyservice.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;

public interface HandyServiceDetailView extends ParentView {
    void showDetail(AnnounceDetailBean detailBean);

    void showError(String errorMessage);
}
