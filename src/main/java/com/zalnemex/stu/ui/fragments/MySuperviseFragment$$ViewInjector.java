/*
 * Binds three views from MySuperviseFragment's layout into its fields and clears them again.
 * inject finds each view by id in the source, casts it to the field's type and stores it. reset
 * nulls the same three fields. The fragment calls ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView.
 */
package com.zalnemex.stu.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class MySuperviseFragment$$ViewInjector<T extends com.zalnemex.stu.ui.fragments.MySuperviseFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
        target.recyclerView = finder.castView(view, R.id.rv_list, "field 'mRvList'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'mSrlList'");
        target.refreshLayout = finder.castView(view, R.id.srl_list, "field 'mSrlList'");
        view = finder.findRequiredView(source, R.id.alv_load, "field 'mAlvLoad'");
        target.loadingView = finder.castView(view, R.id.alv_load, "field 'mAlvLoad'");
    }

    /**
     * After this runs, the fragment's loadingView is null, which its HTTP callbacks test before
     * touching any view.
     */
    @Override public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingView = null;
    }
}
