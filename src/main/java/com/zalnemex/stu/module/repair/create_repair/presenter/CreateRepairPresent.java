/*
 * Presenter contract for the create-repair screen: it is bound to a CreateRepairView and exposes
 * the two address loads that the model performs.
 */
package com.zalnemex.stu.module.repair.create_repair.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.repair.create_repair.view.CreateRepairView;

public interface CreateRepairPresent extends ParentPresenter<CreateRepairView> {
    //加载地址
    void loadRepairAddresses(int sellerId);

    void queryAddress(String uid, String seller);
}
