/*
 * Declares the detail fetch by goods id, plus the listener that reports the fetch's start, its
 * result or an error message.
 */
package com.zalnemex.stu.module.order.dishes.detail.model;

import com.zalnemex.stu.module.order.dishes.detail.bean.DishesDetailsBean;

public interface DishesDetailModel {

    interface DishesDetailListener {
        void onLoading();

        void onSuccess(DishesDetailsBean bean);

        void onError(String error);
    }

    void loadDetails(String url, int goodsId);

}
