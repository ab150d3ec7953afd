/*
 * Declares the contract for loading one page of a seller's evaluations, with listener callbacks
 * for load start, parsed result and error message.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.model;

import com.zalnemex.stu.module.order.dishes.evaluate.bean.DishesEvaluateDetailsItemBean;

public interface DishesEvaluateModel {

    public interface DishesListener{

        void onLoading();

        void onLoadSuccess(DishesEvaluateDetailsItemBean dishesEvaluateDetailsItemBean);

        void onLoadError(String message);

    }

    void loadEvaluates(String url,int seller_id,int page);

}
