/*
 * Presenter contract for the remark screen: attach a RemarkTagView, then call loadTags.
 */
package com.zalnemex.stu.module.order.submitorder.present;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.order.submitorder.view.RemarkTagView;

public interface RemarkTagPresent extends ParentPresenter<RemarkTagView> {
    void loadTags();
}
