/*
 * Receives an order-list load result: succeed with the list items, or failed with a message.
 */
package com.zalnemex.stu.module.order.orderlist.main.view;

import com.zalnemex.stu.module.order.common.MyView;
import com.zalnemex.stu.module.order.orderlist.main.bean.OrderListBean;

import java.util.List;

public interface OrderListView extends MyView {

    void succeed(List<OrderListBean.BodyBean.ListBean> list);

    void failed(String msg);
}
