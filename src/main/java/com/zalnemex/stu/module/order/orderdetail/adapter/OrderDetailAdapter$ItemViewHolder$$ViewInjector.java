/*
 * Fills ItemViewHolder's dish name, count and price TextViews by finding dish_name, dish_num and
 * dish_price in the row view and casting each. An absent ID fails through findRequiredView, and
 * the quoted label appears only in that failure message. reset sets the three fields back to null.
 */
package com.zalnemex.stu.module.order.orderdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class OrderDetailAdapter$ItemViewHolder$$ViewInjector<T extends OrderDetailAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dish_name, "field 'mDishName'");
    target.dishName = (TextView) finder.castView(view, R.id.dish_name, "field 'mDishName'");
    view = finder.findRequiredView(source, R.id.dish_num, "field 'mDishNum'");
    target.dishNum = (TextView) finder.castView(view, R.id.dish_num, "field 'mDishNum'");
    view = finder.findRequiredView(source, R.id.dish_price, "field 'mDishPrice'");
    target.dishPrice = (TextView) finder.castView(view, R.id.dish_price, "field 'mDishPrice'");
  }

  @Override public void reset(T target) {
    target.dishName = null;
    target.dishNum = null;
    target.dishPrice = null;
  }
}
