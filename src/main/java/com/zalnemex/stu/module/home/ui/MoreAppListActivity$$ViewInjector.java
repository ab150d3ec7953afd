/*
 * Binds MoreAppListActivity's recyclerView field to the view with id recyclerview; inject looks it
 * up as a required view and casts it, and reset sets the field back to null.
 */
package com.zalnemex.stu.module.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MoreAppListActivity$$ViewInjector<T extends MoreAppListActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview,
        "field 'mAppListRecycleView'");
    target.recyclerView = finder.castView(
        view, R.id.recyclerview, "field 'mAppListRecycleView'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
  }
}
