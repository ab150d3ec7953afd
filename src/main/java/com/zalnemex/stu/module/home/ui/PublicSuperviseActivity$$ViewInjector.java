/*
 * Binds three views from PublicSuperviseActivity's content view into its fields, and clears them
 * again on reset. inject must run after the activity has set its content view.
 */
package com.zalnemex.stu.module.home.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class PublicSuperviseActivity$$ViewInjector<T extends PublicSuperviseActivity> implements ButterKnife.Injector<T>
{
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field text if the id is not
   * under source. castView then checks the view against the field's type.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.recyclerView = ((RecyclerView)finder.castView((View)finder
            .findRequiredView(source, R.id.rv_public_list, "field 'mRvPublicList'"), R.id.rv_public_list, "field 'mRvPublicList'"));
    target.refreshLayout = ((SwipeRefreshLayout)finder
            .castView((View)finder.findRequiredView(source, R.id.srl_list, "field 'mSrlList'"), R.id.srl_list, "field 'mSrlList'"));
    target.loadingView = ((AloadingView)finder
            .castView((View)finder.findRequiredView(source, R.id.alv_load, "field 'mAlvLoad'"), R.id.alv_load, "field 'mAlvLoad'"));
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override
  public void reset(T target)
  {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
