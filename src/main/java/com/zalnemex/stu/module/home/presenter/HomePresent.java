/*
 * Declares the home screen presenter, which loads data by user and campus, or by campus alone.
 */
package com.zalnemex.stu.module.home.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.home.view.HomeView;

public interface HomePresent extends ParentPresenter<HomeView> {

    void loadHome(String userId, String campusId);

    void loadModes(String campusId);

}
