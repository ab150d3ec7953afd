/*
 * Binds the list screen's RecyclerView, SwipeRefreshLayout, AloadingView and add Button to the
 * activity's fields by resource id. It also wires the add button's click to openAddRepair. inject
 * must run after the layout is set, which the activity does in onCreate before calling
 * ButterKnife.inject(this). reset clears the four fields again.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class RepairUnFinishActivity$$ViewInjector<T extends RepairUnFinishActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_repair_state, "field 'rvRepairState'");
        target.recyclerView = finder.castView(view, R.id.rv_repair_state, "field 'rvRepairState'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        target.refreshLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
        target.loadView = finder.castView(view, R.id.load_view, "field 'loadView'");
        // The add button gets a DebouncingOnClickListener, which drops a click that arrives while
        // an earlier one is still being handled. A fast double tap therefore opens the add screen
        // only once.
        view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
        target.addButton = finder.castView(view, R.id.bt_add, "field 'btAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final so that this listener can reach the activity after inject
                // returns.
                target.openAddRepair();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears only the field references; the click listener stays set on the button view.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadView = null;
        target.addButton = null;
    }
}
