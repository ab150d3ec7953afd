/*
 * Declares the order list contract: loadOrderList starts a paged request, and OrderListListener
 * receives either the orders or a failure message.
 */
package com.zalnemex.stu.module.order.orderlist.main.model;

import com.zalnemex.stu.module.order.common.MyModel;
import com.zalnemex.stu.module.order.orderlist.main.bean.OrderListBean;

import java.util.List;

public interface OrderListModel extends MyModel {
    void loadOrderList(int page, int psize);

    interface OrderListListener extends OrderParentListener {

        void onLoadSucceed(List<OrderListBean.BodyBean.ListBean> list);
        void onLoadFailed2(String msg);
    }
}
