/*
 * Binds DishesGoodsFragment's category title list, category content list and loading view by
 * resource id, and nulls them on reset. findRequiredView fails when an id is missing from the
 * inflated layout, and the quoted field name appears only in that message. Renaming a layout id
 * therefore needs the matching change here.
 */
package com.zalnemex.stu.module.order.dishes.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class DishesGoodsFragment$$ViewInjector<T extends com.zalnemex.stu.module.order.dishes.goods.DishesGoodsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_title, "field 'mCategoryTitleRecyclerView'");
    target.categoryTitleList = finder.castView(view, R.id.lv_title, "field 'mCategoryTitleRecyclerView'");
    view = finder.findRequiredView(source, R.id.mHeadersListView, "field 'mCategoryContentRecyclerView'");
    target.categoryContentList = finder.castView(view, R.id.mHeadersListView, "field 'mCategoryContentRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingview, "field 'loadingLayout'");
  }

  /**
   * Releasing the references lets the fragment drop its views when ButterKnife.reset is called.
   */
  @Override public void reset(T target) {
    target.categoryTitleList = null;
    target.categoryContentList = null;
    target.loadingLayout = null;
  }
}
