/*
 * Declares what the repair comment screen shows beyond ParentView: the available comment labels,
 * an error or status text, and comment detail.
 */
package com.zalnemex.stu.module.repair.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.CmtLableBean;
import com.zalnemex.stu.bean.RepairCmtDetailBean;

import java.util.List;

public interface RepairCmtView extends ParentView {
    void showLabels(List<CmtLableBean> tags);

    void showError(String errorStr);

    void showDetail(RepairCmtDetailBean detail);
}
