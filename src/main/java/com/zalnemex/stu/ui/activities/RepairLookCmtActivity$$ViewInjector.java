/*
 * Binds the comment RecyclerView and the loading view of the repair comment screen by resource id,
 * and nulls both on reset. inject throws if either id is missing from the inflated layout.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RepairLookCmtActivity$$ViewInjector<T extends RepairLookCmtActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_cmt, "field 'rvCmt'");
    target.commentList = finder.castView(view, R.id.rv_cmt, "field 'rvCmt'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void reset(T target) {
    target.commentList = null;
    target.loadingView = null;
  }
}
