/*
 * Defines the view contract that receives a list of category goods entries for the screen to show.
 */
package com.zalnemex.stu.module.order.dishes.goods.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.module.order.dishes.goods.bean.CategroyGoodsInfo;

import java.util.List;

public interface DishesGoodsView extends ParentView {
    void showCategoryGoods(List<CategroyGoodsInfo> data);
}
