/*
 * Presenter contract for the goods screen, attached to a DishesGoodsView, which starts goods
 * loading.
 */
package com.zalnemex.stu.module.order.dishes.goods.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.order.dishes.goods.view.DishesGoodsView;

public interface DishesGoodsPresenter extends ParentPresenter<DishesGoodsView>{
    void loadGoodsList(String url, int id);
}
