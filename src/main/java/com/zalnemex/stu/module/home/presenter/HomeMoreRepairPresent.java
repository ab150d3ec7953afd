/*
 * Declares the repair list presenter, which takes an endpoint and page number to load.
 */
package com.zalnemex.stu.module.home.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.home.view.HomeMoreRepairView;

public interface HomeMoreRepairPresent extends ParentPresenter<HomeMoreRepairView> {

    void loadPage(String url, int page);
}
