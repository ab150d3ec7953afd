/*
 * Binds each view of a repair comment row to its RepairCmtHolder field by id. Every lookup is
 * required, so a layout lacking one of these ids fails when the holder is built, and reset sets
 * all those fields back to null.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class RepairCmtListAdapter$RepairCmtHolder$$ViewInjector<T extends com.zalnemex.stu.ui.adapter.RepairCmtListAdapter.RepairCmtHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cmt_person, "field 'tvCmtPerson'");
    target.tvCmtPerson = finder.castView(view, R.id.tv_cmt_person, "field 'tvCmtPerson'");
    view = finder.findRequiredView(source, R.id.tv_cmt_create_time, "field 'tvCmtCreateTime'");
    target.tvCmtCreateTime = finder.castView(view, R.id.tv_cmt_create_time, "field 'tvCmtCreateTime'");
    // tv_cmt_info receives the comment text itself.
    view = finder.findRequiredView(source, R.id.tv_cmt_info, "field 'tvCmtInfo'");
    target.tvCmtInfo = finder.castView(view, R.id.tv_cmt_info, "field 'tvCmtInfo'");
    // lv_service_cmt is cast to the holder's MyGridView field, so the layout must use that view
    // class at this id or the cast fails.
    view = finder.findRequiredView(source, R.id.lv_service_cmt, "field 'lvServiceCmt'");
    target.lvServiceCmt = finder.castView(view, R.id.lv_service_cmt, "field 'lvServiceCmt'");
    view = finder.findRequiredView(source, R.id.cv_cmt, "field 'cvCmt'");
    target.cvCmt = finder.castView(view, R.id.cv_cmt, "field 'cvCmt'");
    // tv_cmt_desc receives the order's two item names, separated by a space.
    view = finder.findRequiredView(source, R.id.tv_cmt_desc, "field 'tvCmtDesc'");
    target.tvCmtDesc = finder.castView(view, R.id.tv_cmt_desc, "field 'tvCmtDesc'");
  }

  @Override public void reset(T target) {
    target.tvCmtPerson = null;
    target.tvCmtCreateTime = null;
    target.tvCmtInfo = null;
    target.lvServiceCmt = null;
    target.cvCmt = null;
    target.tvCmtDesc = null;
  }
}
