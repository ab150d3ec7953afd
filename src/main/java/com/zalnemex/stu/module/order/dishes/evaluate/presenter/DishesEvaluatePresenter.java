/*
 * Presenter contract for the evaluation screen: it binds a DishesEvaluateView and forwards paged
 * evaluation loads.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.order.dishes.evaluate.view.DishesEvaluateView;

public interface DishesEvaluatePresenter extends ParentPresenter<DishesEvaluateView>{

    void loadEvaluates(String url,int seller_id,int page);

}
