/*
 * Looks up four required views in the inflated layout by id, casts each to its field's type and
 * assigns it to a RepairFinishActivity, while reset clears the same fields. The activity calls
 * ButterKnife.inject(this) right after setContentView, so these lookups need that layout to be in
 * place.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class RepairFinishActivity$$ViewInjector<T extends RepairFinishActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout lacking any of these ids stops the injection at that view.
        view = finder.findRequiredView(source, R.id.rv_repair_state, "field 'rvRepairState'");
        target.recyclerView = finder.castView(view, R.id.rv_repair_state, "field 'rvRepairState'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
        view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
        target.loadView = finder.castView(view, R.id.load_view, "field 'loadView'");
        view = finder.findRequiredView(source, R.id.rl_add_repair, "field 'rlAddRepair'");
        target.addRepairLayout = finder.castView(view, R.id.rl_add_repair, "field 'rlAddRepair'");
    }

    @Override
    public void reset(T target) {
        // All four references are nulled so the target no longer holds the views after reset.
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.loadView = null;
        target.addRepairLayout = null;
    }
}
