/*
 * View contract for the evaluation screen, adding one method that displays the loaded evaluation
 * details.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.module.order.dishes.evaluate.bean.DishesEvaluateDetailsItemBean;

public interface DishesEvaluateView extends ParentView {

    void showEvaluateDetails(DishesEvaluateDetailsItemBean bean);

}
