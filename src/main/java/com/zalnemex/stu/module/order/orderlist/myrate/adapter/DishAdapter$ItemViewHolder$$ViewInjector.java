/*
 * Binds a DishAdapter.ItemViewHolder to its row: inject looks up R.id.img and R.id.dish_name under
 * the source view, casts each to the holder's field type and stores it, and reset clears both
 * references.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class DishAdapter$ItemViewHolder$$ViewInjector<T extends DishAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
      target.image = finder.castView(view, R.id.img, "field 'mImg'");
      view = finder.findRequiredView(source, R.id.dish_name, "field 'mDishName'");
      target.dishName = finder.castView(view, R.id.dish_name, "field 'mDishName'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.dishName = null;
  }
}
