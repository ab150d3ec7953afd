/*
 * Binds MoreRepairActivity's list, swipe refresh layout and loading view to the views with ids
 * rv_public_list, srl_list and alv_load; each is looked up as a required view, then cast to the
 * field's type.
 */
package com.zalnemex.stu.module.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MoreRepairActivity$$ViewInjector<T extends MoreRepairActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_public_list,
        "field 'mRvPublicList'");
    target.recyclerView = finder.castView(
        view, R.id.rv_public_list, "field 'mRvPublicList'");
    view = finder.findRequiredView(source, R.id.srl_list,
        "field 'mSrlList'");
    target.refreshLayout = finder.castView(
        view, R.id.srl_list, "field 'mSrlList'");
    view = finder.findRequiredView(source, R.id.alv_load,
        "field 'mAlvLoad'");
    target.loadingView = finder.castView(
        view, R.id.alv_load, "field 'mAlvLoad'");
  }

  /**
   * Clears all three fields so the activity no longer holds the views after reset.
   */
  @Override
  public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
