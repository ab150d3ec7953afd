/*
 * Declares the topic list presenter, which takes an endpoint and page number to load.
 */
package com.zalnemex.stu.module.home.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.home.view.HomeMoreSuperviseView;

public interface HomeMoreSupervisePresent extends ParentPresenter<HomeMoreSuperviseView> {

    void loadPage(String url, int page);
}
