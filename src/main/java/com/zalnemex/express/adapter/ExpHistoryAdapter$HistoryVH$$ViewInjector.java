/*
 * Fills the view fields of ExpHistoryAdapter.HistoryVH from a row view. ButterKnife.inject, called
 * in the holder's constructor, finds this injector by class name and runs inject, which looks up
 * each id under source and casts it to the field's type. reset sets the same six fields back to
 * null.
 */
package com.zalnemex.express.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class ExpHistoryAdapter$HistoryVH$$ViewInjector<T extends ExpHistoryAdapter.HistoryVH> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent from the layout; the quoted
    // text only labels the field in that message.
    view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    target.logo = finder.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.companyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_exp_code, "field 'tvExpCode'");
    target.expCode = finder.castView(view, R.id.tv_exp_code, "field 'tvExpCode'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.addr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.ll_listview_duein_info, "field 'llListviewDueinInfo'");
    target.dueinInfo = finder.castView(view, R.id.ll_listview_duein_info, "field 'llListviewDueinInfo'");
    view = finder.findRequiredView(source, R.id.re_duein, "field 'reDuein'");
    target.dueinButton = finder.castView(view, R.id.re_duein, "field 'reDuein'");
  }

  @Override public void reset(T target) {
    target.logo = null;
    target.companyName = null;
    target.expCode = null;
    target.addr = null;
    target.dueinInfo = null;
    target.dueinButton = null;
  }
}
