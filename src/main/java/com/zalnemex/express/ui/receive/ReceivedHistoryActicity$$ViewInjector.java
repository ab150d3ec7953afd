/*
 * Binds the three views a ReceivedHistoryActicity needs from a view source into its fields and
 * clears them again. inject looks up each id as required and casts it to the field's type, and
 * reset sets the same three fields back to null.
 */
package com.zalnemex.express.ui.receive;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class ReceivedHistoryActicity$$ViewInjector<T extends com.zalnemex.express.ui.receive.ReceivedHistoryActicity> implements ButterKnife.Injector<T> {
  /**
   * A missing id makes findRequiredView fail with an error that quotes the description string,
   * instead of leaving the field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_recycleView, "field 'myRecycleView'");
    target.recyclerView = finder.castView(view, R.id.my_recycleView, "field 'myRecycleView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingLayout'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.loadingView = null;
  }
}
