/*
 * Binds FooderHolder.feeText to the tv_lunch_box_fee view when ButterKnife.inject runs on a
 * footer, and clears it again on reset.
 */
package com.zalnemex.stu.module.order.dishes.goods.adapter;

import android.view.View;

import com.zalnemex.stu.R;

public class ShoppingCartListAdapter$FooderHolder$$ViewInjector<T extends com.zalnemex.stu.module.order.dishes.goods.adapter.ShoppingCartListAdapter.FooderHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the footer layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_lunch_box_fee, "field 'tv_lunch_box_fee'");
    target.feeText = finder.castView(view, R.id.tv_lunch_box_fee, "field 'tv_lunch_box_fee'");
  }

  @Override public void reset(T target) {
    target.feeText = null;
  }
}
