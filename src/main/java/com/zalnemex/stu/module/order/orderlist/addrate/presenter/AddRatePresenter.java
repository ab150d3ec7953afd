/*
 * Presenter contract for an add-rating screen that attaches an AddRateView and forwards one rating
 * submission, with the same arguments as the model.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.order.orderlist.addrate.view.AddRateView;

public interface AddRatePresenter extends ParentPresenter<AddRateView> {

    void addRate(int orderId, int sellerId, int score_1, int score_2, String goodTags, String badTags, String comment);
}
