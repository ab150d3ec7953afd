/*
 * Binds the four views of the logistics detail screen into the activity's fields and clears them
 * again. inject looks up each view by resource ID in the given source and casts it to the field's
 * type. reset nulls the same fields so the views can be released once the screen is gone.
 */
package com.zalnemex.express.ui.receive;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class ExpressLogisticsDetailActivity$$ViewInjector<T extends com.zalnemex.express.ui.receive.ExpressLogisticsDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if the ID is absent from the source, so every one of these views
     * must exist in the inflated layout.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.orderNumberView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'"), R.id.tv_orderNumber, "field 'tvOrderNumber'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.my_recycleView, "field 'myRecycleView'"), R.id.my_recycleView, "field 'myRecycleView'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'"), R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        target.loadingView = (AloadingView) finder.castView((View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'"), R.id.loading_view, "field 'loadingView'");
    }

    @Override public void reset(T target) {
        target.orderNumberView = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.loadingView = null;
    }
}
