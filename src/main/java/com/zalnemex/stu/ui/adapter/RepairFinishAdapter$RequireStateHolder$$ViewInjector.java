/*
 * Binds each view field of RepairFinishAdapter.RequireStateHolder to its view in a repair card,
 * and clears those fields again. inject looks up each resource id through the ButterKnife Finder
 * on the given source. It casts the found view to the field's declared type and stores it on the
 * target. reset sets the same fifteen fields back to null. RequireStateHolder's constructor calls
 * ButterKnife.inject with its item view, so every field is filled before onBindViewHolder reads
 * it.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class RepairFinishAdapter$RequireStateHolder$$ViewInjector<T extends RepairFinishAdapter.RequireStateHolder> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds one required view and then casts it. findRequiredView fails when the
   * id is absent from the source, and the quoted field text is what its error names. castView
   * converts to the target field's type, so a layout whose view differs in type from the field
   * fails here, when the holder is created, rather than later during binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until it has been cast and
    // stored.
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
    view = finder.findRequiredView(source, R.id.tv_repair_finish_time, "field 'tvRepairFinishTime'");
    target.tvRepairFinishTime = finder.castView(view, R.id.tv_repair_finish_time, "field 'tvRepairFinishTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_person, "field 'tvRepairPerson'");
    target.tvRepairPerson = finder.castView(view, R.id.tv_repair_person, "field 'tvRepairPerson'");
    view = finder.findRequiredView(source, R.id.bt_repair_cmt, "field 'btRepairCmt'");
    target.btRepairCmt = finder.castView(view, R.id.bt_repair_cmt, "field 'btRepairCmt'");
    view = finder.findRequiredView(source, R.id.cv_repair, "field 'cvRepair'");
    target.cvRepair = finder.castView(view, R.id.cv_repair, "field 'cvRepair'");
    view = finder.findRequiredView(source, R.id.ll_repair_person, "field 'llRepairPerson'");
    target.llRepairPerson = finder.castView(view, R.id.ll_repair_person, "field 'llRepairPerson'");
    view = finder.findRequiredView(source, R.id.rl_repair_cmt, "field 'rlRepairCmt'");
    target.rlRepairCmt = finder.castView(view, R.id.rl_repair_cmt, "field 'rlRepairCmt'");
    view = finder.findRequiredView(source, R.id.tv_repair_stop_reason, "field 'tvRepairStopReason'");
    target.tvRepairStopReason = finder.castView(view, R.id.tv_repair_stop_reason, "field 'tvRepairStopReason'");
    view = finder.findRequiredView(source, R.id.ll_repair_stop_reason, "field 'llRepairStopReason'");
    target.llRepairStopReason = finder.castView(view, R.id.ll_repair_stop_reason, "field 'llRepairStopReason'");
    view = finder.findRequiredView(source, R.id.tv_repair_call, "field 'tvReapirCall'");
    target.tvRepairCall = finder.castView(view, R.id.tv_repair_call, "field 'tvReapirCall'");
  }

  /**
   * Drops the holder's references to all fifteen views that inject filled, so nothing read from
   * the target after this call still points at the old layout.
   */
  @Override public void reset(T target) {
    target.ivRepairIcon = null;
    target.tvRepairName = null;
    target.tvRepairState = null;
    target.tvRepairOddNum = null;
    target.tvRepairCommitTime = null;
    target.tvRepairAppointmentTime = null;
    target.tvRepairFinishTime = null;
    target.tvRepairPerson = null;
    target.btRepairCmt = null;
    target.cvRepair = null;
    target.llRepairPerson = null;
    target.rlRepairCmt = null;
    target.tvRepairStopReason = null;
    target.llRepairStopReason = null;
    target.tvRepairCall = null;
  }
}
