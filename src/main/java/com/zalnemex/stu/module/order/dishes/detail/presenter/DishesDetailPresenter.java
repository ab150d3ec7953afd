/*
 * Presenter contract for the dish detail screen: attach a DishesDetailView first, then request
 * details by goods id.
 */
package com.zalnemex.stu.module.order.dishes.detail.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.order.dishes.detail.view.DishesDetailView;

public interface DishesDetailPresenter extends ParentPresenter<DishesDetailView> {
    void loadDetails(String url, int goodsId);

}
