/*
 * Binds the loading view, list and pull-to-refresh layout of an UnTakeFragment from its inflated
 * root and clears them again. inject requires each id and casts it to the field's type; reset,
 * reached through ButterKnife.reset in the fragment's onDestroyView, nulls the same three fields.
 */
package com.zalnemex.express.ui.receive;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class UnTakeFragment$$ViewInjector<T extends com.zalnemex.express.ui.receive.UnTakeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.my_recycleView, "field 'myRecycleView'");
    target.recyclerView = finder.castView(view, R.id.my_recycleView, "field 'myRecycleView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
  }

  /**
   * After this the fragment's callbacks must cope with null views, which is why its response
   * handlers check loadingView and swipeRefresh.
   */
  @Override public void reset(T target) {
    target.loadingView = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
