/*
 * Callbacks the presenter uses on the rating screen: showRates delivers a loaded page, and
 * showMessage delivers a request failure message.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.module.order.orderlist.myrate.bean.MyRateBean;

import java.util.List;

public interface MyRateView extends ParentView {
    void showRates(List<MyRateBean.BodyBean.ListBean> rates);

    void showMessage(String string);
}
