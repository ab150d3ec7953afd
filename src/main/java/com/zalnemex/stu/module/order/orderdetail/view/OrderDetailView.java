/*
 * Receives an order-detail load result: succeed with the body, or failed with a message.
 */
package com.zalnemex.stu.module.order.orderdetail.view;

import com.zalnemex.stu.module.order.common.MyView;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;

public interface OrderDetailView extends MyView {

    void succeed(OrderDetailBean.BodyBean bodyBean);

    void failed(String msg);
}
