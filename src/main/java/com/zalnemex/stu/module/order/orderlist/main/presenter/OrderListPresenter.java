/*
 * Presenter contract for requesting one page of orders.
 */
package com.zalnemex.stu.module.order.orderlist.main.presenter;

import com.zalnemex.stu.module.order.common.MyPresenter;

public interface OrderListPresenter extends MyPresenter {
    void loadOrderList(int page, int psize);
}
