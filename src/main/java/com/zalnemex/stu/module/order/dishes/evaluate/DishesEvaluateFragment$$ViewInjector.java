/*
 * Binds the evaluation fragment's RecyclerView and AloadingView from its layout into recyclerView
 * and loadingView, and nulls both on reset.
 */
package com.zalnemex.stu.module.order.dishes.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class DishesEvaluateFragment$$ViewInjector<T extends DishesEvaluateFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks either id, findRequiredView fails with the quoted description.
    view = finder.findRequiredView(source, R.id.rv_evaluate_list, "field 'mRvEvaluateRecyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_evaluate_list, "field 'mRvEvaluateRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadingview, "field 'mLoadingView'");
    target.loadingView = (AloadingView) finder.castView(view, R.id.loadingview, "field 'mLoadingView'");
  }

  @Override public void reset(T target) {
    // Clearing both fields drops the fragment's references to the old views.
    target.recyclerView = null;
    target.loadingView = null;
  }
}
