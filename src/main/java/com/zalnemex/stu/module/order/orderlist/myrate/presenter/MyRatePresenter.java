/*
 * Presenter contract for the rating list; after attachView, loadRates asks for one page.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.order.orderlist.myrate.view.MyRateView;

public interface MyRatePresenter extends ParentPresenter<MyRateView> {
    void loadRates(int page, int psize);
}
