/*
 * Connects each view field of RepairUnFinishAdapter.RequireStateHolder to the view with the
 * matching id in a repair list item, and clears those fields again. inject runs once per holder,
 * from the holder's constructor through ButterKnife.inject. For each of the thirteen fields it
 * looks the id up in source with findRequiredView, then converts the result to the field's
 * declared type with castView. reset sets the same thirteen fields back to null, so it has to
 * change together with inject whenever a field is added or removed.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

/**
 * The type bound T accepts the holder or a subclass, so the same field assignments serve any of
 * them.
 */
public class RepairUnFinishAdapter$RequireStateHolder$$ViewInjector<T extends RepairUnFinishAdapter.RequireStateHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: if the layout lacks one of these ids, ButterKnife raises an error
   * whose message carries the quoted field description, and the exception leaves the holder's
   * constructor.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_repair_icon, "field 'ivRepairIcon'");
    target.ivRepairIcon = finder.castView(view, R.id.iv_repair_icon, "field 'ivRepairIcon'");
    view = finder.findRequiredView(source, R.id.tv_repair_name, "field 'tvRepairName'");
    target.tvRepairName = finder.castView(view, R.id.tv_repair_name, "field 'tvRepairName'");
    view = finder.findRequiredView(source, R.id.tv_repair_state, "field 'tvRepairState'");
    target.tvRepairState = finder.castView(view, R.id.tv_repair_state, "field 'tvRepairState'");
    view = finder.findRequiredView(source, R.id.tv_repair_odd_num, "field 'tvRepairOddNum'");
    target.tvRepairOddNum = finder.castView(view, R.id.tv_repair_odd_num, "field 'tvRepairOddNum'");
    view = finder.findRequiredView(source, R.id.tv_repair_commit_time, "field 'tvRepairCommitTime'");
    target.tvRepairCommitTime = finder.castView(view, R.id.tv_repair_commit_time, "field 'tvRepairCommitTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_appointment_time, "field 'tvRepairAppointmentTime'");
    target.tvRepairAppointmentTime = finder.castView(view, R.id.tv_repair_appointment_time, "field 'tvRepairAppointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_person, "field 'tvRepairPerson'");
    target.tvRepairPerson = finder.castView(view, R.id.tv_repair_person, "field 'tvRepairPerson'");
    view = finder.findRequiredView(source, R.id.tv_repair_person_phone, "field 'tvRepairPersonPhone'");
    target.tvRepairPersonPhone = finder.castView(view, R.id.tv_repair_person_phone, "field 'tvRepairPersonPhone'");
    view = finder.findRequiredView(source, R.id.ll_repair_person_phone, "field 'llRepairPersonPhone'");
    target.llRepairPersonPhone = finder.castView(view, R.id.ll_repair_person_phone, "field 'llRepairPersonPhone'");
    view = finder.findRequiredView(source, R.id.bt_repair_back, "field 'btRepairBack'");
    target.btRepairBack = finder.castView(view, R.id.bt_repair_back, "field 'btRepairBack'");
    view = finder.findRequiredView(source, R.id.bt_repair_quick, "field 'btRepairQuick'");
    target.btRepairQuick = finder.castView(view, R.id.bt_repair_quick, "field 'btRepairQuick'");
    // rlBt is declared as a LinearLayout in the holder, so castView converts the rl_bt view to
    // that type.
    view = finder.findRequiredView(source, R.id.rl_bt, "field 'rlBt'");
    target.rlBt = finder.castView(view, R.id.rl_bt, "field 'rlBt'");
    view = finder.findRequiredView(source, R.id.cv_repair, "field 'cvRepair'");
    target.cvRepair = finder.castView(view, R.id.cv_repair, "field 'cvRepair'");
  }

  /**
   * Afterwards every field is null, so any later bind on this holder would hit null views until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.ivRepairIcon = null;
    target.tvRepairName = null;
    target.tvRepairState = null;
    target.tvRepairOddNum = null;
    target.tvRepairCommitTime = null;
    target.tvRepairAppointmentTime = null;
    target.tvRepairPerson = null;
    target.tvRepairPersonPhone = null;
    target.llRepairPersonPhone = null;
    target.btRepairBack = null;
    target.btRepairQuick = null;
    target.rlBt = null;
    target.cvRepair = null;
  }
}
