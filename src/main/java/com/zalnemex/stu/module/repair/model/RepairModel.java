/*
 * Declares the repair-order calls: a paged order list filtered by isDone, one order's detail, and
 * revoking an order, with results returned through the nested listener.
 */
package com.zalnemex.stu.module.repair.model;

import com.zalnemex.stu.base.ParentListener;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.bean.rapair.RepairListBean;

public interface RepairModel {
    //获取报修列表
    void loadRepairList(int isDone, int page, int pause);

    //获取订单详情
    void loadRepairDetail(int id);

    //撤回订单
    void revokeRepair(int id);

    interface RepairResultlistener extends ParentListener {
        void onRepairListLoaded(RepairListBean bean);

        void onRepairDetailLoaded(RepairDetailBean bean);

        void onRepairError(String msg, int id);
    }
}
