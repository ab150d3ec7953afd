/*
 * Binds OrderStateActivity's views from its layout by id. inject looks up each required view,
 * casts it to the field's type and stores it on the target, and routes the single button's click
 * to openRatePage. reset clears the same five fields so the activity no longer holds them. inject
 * must run after the content view is set, because every lookup is required.
 */
package com.zalnemex.stu.module.order.orderlist.state;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class OrderStateActivity$$ViewInjector<T extends OrderStateActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails if the id is absent from source, and castView fails if the view is not
   * of the field's type. The quoted text only names the binding in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_recycleView, "field 'mMyRecycleView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.my_recycleView, "field 'mMyRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.swipe_item, "field 'mSwipeItem'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_item, "field 'mSwipeItem'");
    view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.loadingView = (AloadingView) finder.castView(view, R.id.loadingView, "field 'mLoadingView'");
    view = (View) finder.findRequiredView(source, R.id.single_btn, "field 'mSingleBtn' and method 'onClick'");
    target.singleButton = (Button) finder.castView(view, R.id.single_btn, "field 'mSingleBtn'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
    // starts one rate page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openRatePage();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.single_layout, "field 'mSingleLayout'");
    target.singleLayout = (LinearLayout) finder.castView(view, R.id.single_layout, "field 'mSingleLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingView = null;
    target.singleButton = null;
    target.singleLayout = null;
  }
}
