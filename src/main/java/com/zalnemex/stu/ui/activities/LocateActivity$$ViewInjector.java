/*
 * Binds the location screen's widgets into a LocateActivity. inject looks up each required view by
 * its layout id in the given source, casts it to the field's declared type and stores it on the
 * target. reset sets the same eleven fields back to null. inject has to run after the layout is
 * set, because every id here is looked up as required. The description string passed with each id
 * names the field in ButterKnife's error when a view is missing or has the wrong type.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class LocateActivity$$ViewInjector<T extends LocateActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough for the cast that follows it. Each find and
    // cast pair uses the same id and description.
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_local, "field 'tvCurrentLocation'");
    target.tvCurrentLocation = (TextView) finder.castView(view, R.id.tv_current_local, "field 'tvCurrentLocation'");
    view = finder.findRequiredView(source, R.id.rv_history_location, "field 'historyLocation'");
    target.historyLocation = (RecyclerView) finder.castView(view, R.id.rv_history_location, "field 'historyLocation'");
    view = finder.findRequiredView(source, R.id.rv_recommend_location, "field 'recommendLocation'");
    target.recommendLocation = (RecyclerView) finder.castView(view, R.id.rv_recommend_location, "field 'recommendLocation'");
    view = finder.findRequiredView(source, R.id.et_filter, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.et_filter, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'textViewFilter'");
    target.textViewFilter = (TextView) finder.castView(view, R.id.tv_filter, "field 'textViewFilter'");
    view = finder.findRequiredView(source, R.id.ll_history_holder, "field 'llHistoryLocation'");
    target.llHistoryLocation = (LinearLayout) finder.castView(view, R.id.ll_history_holder, "field 'llHistoryLocation'");
    view = finder.findRequiredView(source, R.id.tv_history_clear, "field 'tvClearData'");
    target.tvClearData = (TextView) finder.castView(view, R.id.tv_history_clear, "field 'tvClearData'");
    view = finder.findRequiredView(source, R.id.tv_current_local_title, "field 'tvCurrentTitle'");
    target.tvCurrentTitle = (TextView) finder.castView(view, R.id.tv_current_local_title, "field 'tvCurrentTitle'");
    view = finder.findRequiredView(source, R.id.tv_recommend_local_title, "field 'tvRecommendTitle'");
    target.tvRecommendTitle = (TextView) finder.castView(view, R.id.tv_recommend_local_title, "field 'tvRecommendTitle'");
    view = finder.findRequiredView(source, R.id.ll_current_local, "field 'llCurrentLocate'");
    target.llCurrentLocate = (LinearLayout) finder.castView(view, R.id.ll_current_local, "field 'llCurrentLocate'");
    // LocateActivity null-checks this field before every use, so that code keeps working after
    // reset has cleared it.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'aloadingView'");
    target.aloadingView = (AloadingView) finder.castView(view, R.id.loadingView, "field 'aloadingView'");
  }

  @Override
  public void reset(T target) {
    target.tvCurrentLocation = null;
    target.historyLocation = null;
    target.recommendLocation = null;
    target.editText = null;
    target.textViewFilter = null;
    target.llHistoryLocation = null;
    target.tvClearData = null;
    target.tvCurrentTitle = null;
    target.tvRecommendTitle = null;
    target.llCurrentLocate = null;
    target.aloadingView = null;
  }
}
