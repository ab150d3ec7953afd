/*
 * Declares the order-detail loading contract: a caller requests one order by id and learns the
 * outcome through the nested listener's callbacks.
 */
package com.zalnemex.stu.module.order.orderdetail.model;

import com.zalnemex.stu.module.order.common.MyModel;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;

public interface OrderDetailModel extends MyModel {

    void loadOrderDetail(int id);

    interface OrderDetailListener extends OrderParentListener {
        void onDetailLoaded(OrderDetailBean.BodyBean body);

        void onDetailError(String e);
    }
}
