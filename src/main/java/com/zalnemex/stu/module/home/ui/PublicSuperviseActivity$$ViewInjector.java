package com.zalnemex.stu.module.home.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class PublicSuperviseActivity$$ViewInjector<T extends PublicSuperviseActivity> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.recyclerView = ((RecyclerView)paramFinder.castView((View)paramFinder
            .findRequiredView(paramObject, R.id.rv_public_list, "field 'mRvPublicList'"), R.id.rv_public_list, "field 'mRvPublicList'"));
    paramT.refreshLayout = ((SwipeRefreshLayout)paramFinder
            .castView((View)paramFinder.findRequiredView(paramObject, R.id.srl_list, "field 'mSrlList'"), R.id.srl_list, "field 'mSrlList'"));
    paramT.loadingView = ((AloadingView)paramFinder
            .castView((View)paramFinder.findRequiredView(paramObject, R.id.alv_load, "field 'mAlvLoad'"), R.id.alv_load, "field 'mAlvLoad'"));
  }

  @Override
  public void reset(T paramT)
  {
    paramT.recyclerView = null;
    paramT.refreshLayout = null;
    paramT.loadingView = null;
  }
}
