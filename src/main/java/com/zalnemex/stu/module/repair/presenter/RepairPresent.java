/*
 * Declares the presenter contract for repair records: paged list loading filtered by type, detail
 * loading, and cancelling a repair.
 */
package com.zalnemex.stu.module.repair.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.repair.view.RepairView;

public interface RepairPresent extends ParentPresenter<RepairView> {
    void loadRepairList(int page,int limit,int type);

    void loadRepairDetail(int repair_id);

    void cancelRepair(int repair_id);
}
