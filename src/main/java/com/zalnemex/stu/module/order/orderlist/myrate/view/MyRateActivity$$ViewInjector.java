/*
 * Binds the activity's three views from its layout when ButterKnife.inject runs, and clears them
 * again in reset. Each lookup uses findRequiredView, so a layout missing one of these ids fails
 * during inject, and the quoted field name labels that error.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class MyRateActivity$$ViewInjector<T extends MyRateActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // These are package-private fields assigned directly, so this class has to stay in the
        // activity's package.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.my_recycleView, "field 'mMyRecycleView'"), R.id.my_recycleView, "field 'mMyRecycleView'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_item, "field 'mSwipeItem'"), R.id.swipe_item, "field 'mSwipeItem'");
        target.loadingView = finder.castView(finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'"), R.id.loadingView, "field 'mLoadingView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.loadingView = null;
    }
}
