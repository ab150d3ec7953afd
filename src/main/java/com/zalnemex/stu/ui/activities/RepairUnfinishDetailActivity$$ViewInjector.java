/*
 * Binds the views of the unfinished-repair detail screen to fields of a
 * RepairUnfinishDetailActivity, or a subclass, and clears them again. inject looks up each view by
 * its resource id in source through the Finder, casts it to the field's type and assigns it. reset
 * sets the same 24 fields back to null. inject needs the layout to exist in source already, and
 * reset undoes exactly what inject set, field by field.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.StatusSequenceView;

/**
 * The type parameter lets this injector fill subclasses of the activity as well. It writes the
 * target's fields directly, so those fields must stay non-private and in this package.
 */
public class RepairUnfinishDetailActivity$$ViewInjector<T extends com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches. The activity calls ButterKnife.inject(this), so here
   * the source is the activity itself.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. A layout that lacks
    // any of these ids therefore fails here, not later with a NullPointerException. The quoted
    // text only names the field in that error message.
    view = finder.findRequiredView(source, R.id.ssv_message_state, "field 'ssvMessageState'");
    // castView converts the view to the field's declared type, here StatusSequenceView. If the
    // layout holds a different class under this id, the cast fails and the error reports the same
    // field name.
    target.statusSequenceView = finder.castView(view, R.id.ssv_message_state, "field 'ssvMessageState'");
    view = finder.findRequiredView(source, R.id.tv_repair_project_name, "field 'tvRepairProjectName'");
    target.projectNameView = finder.castView(view, R.id.tv_repair_project_name, "field 'tvRepairProjectName'");
    view = finder.findRequiredView(source, R.id.tv_repair_id, "field 'tvRepairId'");
    target.repairIdView = finder.castView(view, R.id.tv_repair_id, "field 'tvRepairId'");
    view = finder.findRequiredView(source, R.id.tv_repair_commit_time, "field 'tvRepairCommitTime'");
    target.commitTimeView = finder.castView(view, R.id.tv_repair_commit_time, "field 'tvRepairCommitTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_appointment_time, "field 'tvRepairAppointmentTime'");
    target.appointmentTimeView = finder.castView(view, R.id.tv_repair_appointment_time, "field 'tvRepairAppointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_finish_time, "field 'tvRepairFinishTime'");
    target.finishTimeView = finder.castView(view, R.id.tv_repair_finish_time, "field 'tvRepairFinishTime'");
    // Containers are bound the same way as text views. The type of the assigned field decides the
    // cast, here LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_finish_time, "field 'llFinishTime'");
    target.finishTimeLayout = finder.castView(view, R.id.ll_finish_time, "field 'llFinishTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_person, "field 'tvRepairPerson'");
    target.repairPersonView = finder.castView(view, R.id.tv_repair_person, "field 'tvRepairPerson'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
    target.callView = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view = finder.findRequiredView(source, R.id.ll_repair_person, "field 'llRepairPerson'");
    target.repairPersonLayout = finder.castView(view, R.id.ll_repair_person, "field 'llRepairPerson'");
    view = finder.findRequiredView(source, R.id.tv_look_all, "field 'tvLookAll'");
    target.lookAllView = finder.castView(view, R.id.tv_look_all, "field 'tvLookAll'");
    view = finder.findRequiredView(source, R.id.ll_state_detail, "field 'llStateDetail'");
    target.stateDetailLayout = finder.castView(view, R.id.ll_state_detail, "field 'llStateDetail'");
    view = finder.findRequiredView(source, R.id.tv_repair_content, "field 'tvRepairContent'");
    target.contentView = finder.castView(view, R.id.tv_repair_content, "field 'tvRepairContent'");
    // This RecyclerView holds the picture strip, which the activity later gives a horizontal
    // layout manager and an adapter.
    view = finder.findRequiredView(source, R.id.rv_repair_pic, "field 'rvRepairPic'");
    target.picRecyclerView = finder.castView(view, R.id.rv_repair_pic, "field 'rvRepairPic'");
    view = finder.findRequiredView(source, R.id.ll_cmt_detail, "field 'llCmtDetail'");
    target.cmtDetailLayout = finder.castView(view, R.id.ll_cmt_detail, "field 'llCmtDetail'");
    view = finder.findRequiredView(source, R.id.tv_repair_support_name, "field 'tvRepairSupportName'");
    target.supportNameView = finder.castView(view, R.id.tv_repair_support_name, "field 'tvRepairSupportName'");
    view = finder.findRequiredView(source, R.id.tv_repair_support_phone, "field 'tvRepairSupportPhone'");
    target.supportPhoneView = finder.castView(view, R.id.tv_repair_support_phone, "field 'tvRepairSupportPhone'");
    view = finder.findRequiredView(source, R.id.tv_repair_support_addr, "field 'tvRepairSupportAddr'");
    target.supportAddrView = finder.castView(view, R.id.tv_repair_support_addr, "field 'tvRepairSupportAddr'");
    view = finder.findRequiredView(source, R.id.bt_repair_back, "field 'btRepairBack'");
    target.backButton = finder.castView(view, R.id.bt_repair_back, "field 'btRepairBack'");
    view = finder.findRequiredView(source, R.id.bt_repair_quick, "field 'btRepairQuick'");
    target.quickButton = finder.castView(view, R.id.bt_repair_quick, "field 'btRepairQuick'");
    view = finder.findRequiredView(source, R.id.rl_bt, "field 'rlBt'");
    target.buttonBarLayout = finder.castView(view, R.id.rl_bt, "field 'rlBt'");
    view = finder.findRequiredView(source, R.id.sv_message, "field 'svMessage'");
    target.scrollView = finder.castView(view, R.id.sv_message, "field 'svMessage'");
    view = finder.findRequiredView(source, R.id.ll_addr_info, "field 'llAddrInfo'");
    target.addrInfoLayout = finder.castView(view, R.id.ll_addr_info, "field 'llAddrInfo'");
    // The activity sets loadingView's retry listener right after inject, so this binding must be
    // done before inject returns.
    view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
    target.loadingView = finder.castView(view, R.id.load_view, "field 'loadView'");
  }

  /**
   * Drops every view reference that inject assigned, so the target no longer holds the view tree.
   * Until inject runs again, any use of these fields through the target throws
   * NullPointerException.
   */
  @Override
  public void reset(T target) {
    target.statusSequenceView = null;
    target.projectNameView = null;
    target.repairIdView = null;
    target.commitTimeView = null;
    target.appointmentTimeView = null;
    target.finishTimeView = null;
    target.finishTimeLayout = null;
    target.repairPersonView = null;
    target.callView = null;
    target.repairPersonLayout = null;
    target.lookAllView = null;
    target.stateDetailLayout = null;
    target.contentView = null;
    target.picRecyclerView = null;
    target.cmtDetailLayout = null;
    target.supportNameView = null;
    target.supportPhoneView = null;
    target.supportAddrView = null;
    target.backButton = null;
    target.quickButton = null;
    target.buttonBarLayout = null;
    target.scrollView = null;
    target.addrInfoLayout = null;
    target.loadingView = null;
  }
}
