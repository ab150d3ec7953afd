/*
 * Declares the presenter contract for a repair comment screen: loading comment labels, submitting
 * a comment with chosen labels, and loading an existing comment's detail.
 */
package com.zalnemex.stu.module.repair.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.bean.CmtLableBean;
import com.zalnemex.stu.module.repair.view.RepairCmtView;

import java.util.List;

public interface RepairCmtPresent extends ParentPresenter<RepairCmtView> {
    void loadCmtLabels(int rapair_id);

    void submitComment(int rapairId, String desc, List<CmtLableBean> tags);

    void loadCmtDetail(int rapair_id);
}
