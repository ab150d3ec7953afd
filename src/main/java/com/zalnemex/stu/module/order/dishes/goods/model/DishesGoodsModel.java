/*
 * Contract for loading a seller's goods grouped by category and reporting the outcome through
 * three callbacks.
 */
package com.zalnemex.stu.module.order.dishes.goods.model;

import com.zalnemex.stu.module.order.dishes.goods.bean.CategroyGoodsInfo;

import java.util.List;

public interface DishesGoodsModel {
    interface DishesListener{
        void onError();
        void onSuccess(List<CategroyGoodsInfo> list);
        void onFailure(String msg);
    }

    void loadGoodsList(String url, int id);

}
