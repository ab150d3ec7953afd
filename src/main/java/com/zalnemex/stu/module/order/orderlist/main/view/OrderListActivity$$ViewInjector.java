/*
 * Binds the four view fields of an OrderListActivity to views looked up by id in the given source,
 * and clears them again on reset. inject has to run before the activity reads those fields. Each
 * lookup carries a description naming the field, which the library uses when a required view is
 * missing.
 */
package com.zalnemex.stu.module.order.orderlist.main.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class OrderListActivity$$ViewInjector<T extends OrderListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_recycleView, "field 'mMyRecycleView'");
        target.mMyRecycleView = finder.castView(view, R.id.my_recycleView, "field 'mMyRecycleView'");
        view = finder.findRequiredView(source, R.id.swipe_item, "field 'mSwipeItem'");
        target.mSwipeItem = finder.castView(view, R.id.swipe_item, "field 'mSwipeItem'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingView = finder.castView(view, R.id.loadingView, "field 'mLoadingView'");
        view = finder.findRequiredView(source, R.id.activity_order_list, "field 'mActivityOrderList'");
        target.mActivityOrderList = finder.castView(view, R.id.activity_order_list, "field 'mActivityOrderList'");
    }

    /**
     * Nulls each bound field so the target drops its view references; the fields stay null until
     * inject runs again.
     */
    @Override
    public void reset(T target) {
        target.mMyRecycleView = null;
        target.mSwipeItem = null;
        target.mLoadingView = null;
        target.mActivityOrderList = null;
    }
}
