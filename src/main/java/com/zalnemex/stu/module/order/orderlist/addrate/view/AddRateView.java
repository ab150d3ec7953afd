/*
 * Callbacks the rating presenter uses to report a failed or successful submission.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.view;

import com.zalnemex.stu.base.ParentView;

/**
 * 添加评价
 * MVP 视图层
 */
public interface AddRateView extends ParentView {

    void showError(String msg);

    void onSubmitSuccess();
}
