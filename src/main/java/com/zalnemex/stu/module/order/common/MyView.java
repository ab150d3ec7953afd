/*
 * Callbacks that MyPresenterImpl forwards from the order model: two kinds of prepay success,
 * prepay failure, and cancel and accept results.
 */
package com.zalnemex.stu.module.order.common;

import com.zalnemex.stu.base.ParentView;

public interface MyView extends ParentView {

    void getZfbSucceed(String prepay);
    void getWxSucceed(WxPayBean.BodyBean.PrepayBean prepay);

    void getPrepayFailed(String msg);
    void cancelOrderSucceed();
    void cancelOrderFailed(String msg);
    void acceptSucceed();
    void acceptFailed(String msg);
}
