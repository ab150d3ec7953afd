/*
 * Binds the widgets of RepairFinishDetailActivity's layout to its view fields and clears them
 * again, acting as the ButterKnife.Injector used when the activity calls ButterKnife.inject(this).
 * inject walks the fields in one fixed order. For each one it looks the view up by resource id in
 * the source and casts it to the field's declared type. reset sets the same fields back to null.
 * The fields are package-private in the activity, which lets this class, in the same package,
 * assign them directly.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.StatusSequenceView;

/**
 * The type parameter is bounded by RepairFinishDetailActivity, so the injector accepts the
 * activity or any subclass and can reach every field without further casts.
 */
public class RepairFinishDetailActivity$$ViewInjector<T extends RepairFinishDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Must run after the activity has set its content view, because source is the object searched
   * for the ids. Lookups run one after another, so a missing id stops binding and leaves every
   * later field unset.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries the found view from
    // findRequiredView into castView.
    View view;
    // The quoted text names the field for ButterKnife's error message, so a missing
    // ssv_message_state view is reported as field 'ssvMessageState' rather than as a bare id.
    view = finder.findRequiredView(source, R.id.ssv_message_state, "field 'ssvMessageState'");
    // The cast to StatusSequenceView must match the widget class the layout uses under this id,
    // otherwise binding fails on this line.
    target.ssvMessageState = (StatusSequenceView) finder.castView(view, R.id.ssv_message_state, "field 'ssvMessageState'");
    view = finder.findRequiredView(source, R.id.tv_repair_stop_reason, "field 'tvRepairStopReason'");
    target.tvRepairStopReason = (TextView) finder.castView(view, R.id.tv_repair_stop_reason, "field 'tvRepairStopReason'");
    view = finder.findRequiredView(source, R.id.ll_repair_stop_reason, "field 'llRepairStopReason'");
    target.llRepairStopReason = (LinearLayout) finder.castView(view, R.id.ll_repair_stop_reason, "field 'llRepairStopReason'");
    view = finder.findRequiredView(source, R.id.tv_repair_project_name, "field 'tvRepairProjectName'");
    target.tvRepairProjectName = (TextView) finder.castView(view, R.id.tv_repair_project_name, "field 'tvRepairProjectName'");
    view = finder.findRequiredView(source, R.id.tv_repair_id, "field 'tvRepairId'");
    target.tvRepairId = (TextView) finder.castView(view, R.id.tv_repair_id, "field 'tvRepairId'");
    view = finder.findRequiredView(source, R.id.tv_repair_commit_time, "field 'tvRepairCommitTime'");
    target.tvRepairCommitTime = (TextView) finder.castView(view, R.id.tv_repair_commit_time, "field 'tvRepairCommitTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_appointment_time, "field 'tvRepairAppointmentTime'");
    target.tvRepairAppointmentTime = (TextView) finder.castView(view, R.id.tv_repair_appointment_time, "field 'tvRepairAppointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_finish_time, "field 'tvRepairFinishTime'");
    target.tvRepairFinishTime = (TextView) finder.castView(view, R.id.tv_repair_finish_time, "field 'tvRepairFinishTime'");
    view = finder.findRequiredView(source, R.id.ll_finish_time, "field 'llFinishTime'");
    target.llFinishTime = (LinearLayout) finder.castView(view, R.id.ll_finish_time, "field 'llFinishTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_person, "field 'tvRepairPerson'");
    target.tvRepairPerson = (TextView) finder.castView(view, R.id.tv_repair_person, "field 'tvRepairPerson'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
    target.tvCall = (TextView) finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view = finder.findRequiredView(source, R.id.ll_repair_person, "field 'llRepairPerson'");
    target.llRepairPerson = (LinearLayout) finder.castView(view, R.id.ll_repair_person, "field 'llRepairPerson'");
    view = finder.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll'");
    target.tvLookAll = (TextView) finder.castView(view, R.id.tv_look_all, "field 'tvLookAll'");
    view = finder.findRequiredView(source, R.id.ll_state_detail, "field 'llStateDetail'");
    target.llStateDetail = (LinearLayout) finder.castView(view, R.id.ll_state_detail, "field 'llStateDetail'");
    view = finder.findRequiredView(source, R.id.tv_repair_content, "field 'tvRepairContent'");
    target.tvRepairContent = (TextView) finder.castView(view, R.id.tv_repair_content, "field 'tvRepairContent'");
    // Bound as the support-library RecyclerView; the activity later gives it a horizontal layout
    // manager and the picture adapter, so the layout must use this same class under rv_repair_pic.
    view = finder.findRequiredView(source, R.id.rv_repair_pic, "field 'rvRepairPic'");
    target.rvRepairPic = (RecyclerView) finder.castView(view, R.id.rv_repair_pic, "field 'rvRepairPic'");
    view = finder.findRequiredView(source, R.id.ll_cmt_detail, "field 'llCmtDetail'");
    target.llCmtDetail = (LinearLayout) finder.castView(view, R.id.ll_cmt_detail, "field 'llCmtDetail'");
    view = finder.findRequiredView(source, R.id.tv_repair_support_name, "field 'tvRepairSupportName'");
    target.tvRepairSupportName = (TextView) finder.castView(view, R.id.tv_repair_support_name, "field 'tvRepairSupportName'");
    view = finder.findRequiredView(source, R.id.tv_repair_support_phone, "field 'tvRepairSupportPhone'");
    target.tvRepairSupportPhone = (TextView) finder.castView(view, R.id.tv_repair_support_phone, "field 'tvRepairSupportPhone'");
    view = finder.findRequiredView(source, R.id.tv_repair_support_addr, "field 'tvRepairSupportAddr'");
    target.tvRepairSupportAddr = (TextView) finder.castView(view, R.id.tv_repair_support_addr, "field 'tvRepairSupportAddr'");
    view = finder.findRequiredView(source, R.id.bt_repair_cmt, "field 'btRepairCmt'");
    target.btRepairCmt = (Button) finder.castView(view, R.id.bt_repair_cmt, "field 'btRepairCmt'");
    view = finder.findRequiredView(source, R.id.rl_bt, "field 'rlBt'");
    target.rlBt = (RelativeLayout) finder.castView(view, R.id.rl_bt, "field 'rlBt'");
    view = finder.findRequiredView(source, R.id.sv_message, "field 'svMessage'");
    target.svMessage = (ScrollView) finder.castView(view, R.id.sv_message, "field 'svMessage'");
    view = finder.findRequiredView(source, R.id.ll_addr_info, "field 'llAddrInfo'");
    target.llAddrInfo = (LinearLayout) finder.castView(view, R.id.ll_addr_info, "field 'llAddrInfo'");
    // loadView is bound last, and the activity uses it in onCreate right after injection to
    // register its retry listener.
    view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
    target.loadView = (AloadingView) finder.castView(view, R.id.load_view, "field 'loadView'");
  }

  /**
   * Undoes inject by dropping every reference it set, so the target no longer holds the views; any
   * later field access in the activity finds null until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.ssvMessageState = null;
    target.tvRepairStopReason = null;
    target.llRepairStopReason = null;
    target.tvRepairProjectName = null;
    target.tvRepairId = null;
    target.tvRepairCommitTime = null;
    target.tvRepairAppointmentTime = null;
    target.tvRepairFinishTime = null;
    target.llFinishTime = null;
    target.tvRepairPerson = null;
    target.tvCall = null;
    target.llRepairPerson = null;
    target.tvLookAll = null;
    target.llStateDetail = null;
    target.tvRepairContent = null;
    target.rvRepairPic = null;
    target.llCmtDetail = null;
    target.tvRepairSupportName = null;
    target.tvRepairSupportPhone = null;
    target.tvRepairSupportAddr = null;
    target.btRepairCmt = null;
    target.rlBt = null;
    target.svMessage = null;
    target.llAddrInfo = null;
    target.loadView = null;
  }
}
