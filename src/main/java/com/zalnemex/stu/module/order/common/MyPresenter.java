/*
 * Presenter contract for cancelling, paying and accepting an order, bound to a ParentView through
 * ParentPresenter.attachView.
 */
package com.zalnemex.stu.module.order.common;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.base.ParentView;

public abstract interface MyPresenter extends ParentPresenter<ParentView> {

    /**
     * 取消订单
     *
     * @param orderId
     */
    void cancelOrder(int orderId);
    void payOrder(int orderId,int chargeWay);
    /**
     * 接受订单
     *
     * @param orderId
     */
    void acceptOrder(int orderId);
}
