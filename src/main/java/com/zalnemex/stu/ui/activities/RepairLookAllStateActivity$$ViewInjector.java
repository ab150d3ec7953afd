/*
 * Binds the order number, state text and trace container of the unfinished-order state screen by
 * resource id, and reset nulls the same three fields. The ids are the same as in the
 * finished-order injector because both activities inflate the same layout.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RepairLookAllStateActivity$$ViewInjector<T extends RepairLookAllStateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ssp_id, "field 'tvSspId'");
    target.orderNoText = finder.castView(view, R.id.tv_ssp_id, "field 'tvSspId'");
    view = finder.findRequiredView(source, R.id.tv_ssp_state, "field 'tvSspState'");
    target.stateDescText = finder.castView(view, R.id.tv_ssp_state, "field 'tvSspState'");
    view = finder.findRequiredView(source, R.id.ll_state_detail, "field 'llStateDetail'");
    target.stateDetailLayout = finder.castView(view, R.id.ll_state_detail, "field 'llStateDetail'");
  }

  @Override public void reset(T target) {
    target.orderNoText = null;
    target.stateDescText = null;
    target.stateDetailLayout = null;
  }
}
