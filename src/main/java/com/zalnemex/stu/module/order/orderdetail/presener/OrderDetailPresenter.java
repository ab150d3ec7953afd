/*
 * Extends the shared order presenter with one order-id call that loads order details.
 */
package com.zalnemex.stu.module.order.orderdetail.presener;

import com.zalnemex.stu.module.order.common.MyPresenter;

public interface OrderDetailPresenter extends MyPresenter{
    void acceptOrder2(int order_id);
}
