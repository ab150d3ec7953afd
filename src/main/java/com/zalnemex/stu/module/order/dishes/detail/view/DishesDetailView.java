/*
 * View contract for the dish detail screen; it adds display of the loaded details to ParentView's
 * callbacks.
 */
package com.zalnemex.stu.module.order.dishes.detail.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.module.order.dishes.detail.bean.DishesDetailsBean;

public interface DishesDetailView extends ParentView{
    void showDetails(DishesDetailsBean detailsBean);
}
