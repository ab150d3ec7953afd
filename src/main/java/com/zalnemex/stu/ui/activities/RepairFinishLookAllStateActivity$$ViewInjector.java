/*
 * Binds the three views of the finished-order state screen to the activity's fields by resource
 * id, and nulls them again on reset. inject has to run after the content view is set, because
 * findRequiredView throws when an id is not found instead of leaving a field null.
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
public class RepairFinishLookAllStateActivity$$ViewInjector<T extends RepairFinishLookAllStateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ssp_id, "field 'tvSspId'");
    target.orderNoText = finder.castView(view, R.id.tv_ssp_id, "field 'tvSspId'");
    view = finder.findRequiredView(source, R.id.tv_ssp_state, "field 'tvSspState'");
    target.stateDescText = finder.castView(view, R.id.tv_ssp_state, "field 'tvSspState'");
    view = finder.findRequiredView(source, R.id.ll_state_detail, "field 'llStateDetail'");
    target.stateDetailLayout = finder.castView(view, R.id.ll_state_detail, "field 'llStateDetail'");
  }

  /**
   * Clears exactly the three fields that inject sets.
   */
  @Override public void reset(T target) {
    target.orderNoText = null;
    target.stateDescText = null;
    target.stateDetailLayout = null;
  }
}
