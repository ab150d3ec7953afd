/*
 * Handles a tap on a time slot: stores the appointment on RepairTimeHelper, dismisses that
 * helper's popup, and shows the date with the slot's start and end times.
 */
package com.zalnemex.stu.model;

import android.view.View;
import android.widget.AdapterView;

import com.zalnemex.stu.bean.RepairTermBean;

import java.util.List;

class TimeItemClickListener implements AdapterView.OnItemClickListener {
    final RepairTimeHelper helper;
    final List appointmentList;

    TimeItemClickListener(RepairTimeHelper helper, List appointmentList) {
        this.helper = helper;
        this.appointmentList = appointmentList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes appointmentList, which must be the same list, in the same order, that
        // the adapter displays.
        RepairTermBean.AppointmentListBean currentAppointment = (RepairTermBean.AppointmentListBean) appointmentList.get(position);
        helper.selectedAppointment = currentAppointment;
        helper.popupWindow.dismiss();
        // For example, date "Mon" with a slot from "09:00" to "10:00" is shown as "Mon
        // 09:00-10:00".
        String selection = String.format("%s %s-%s",
                helper.selectedDate,
                helper.selectedAppointment.getAppoint_start_time(),
                helper.selectedAppointment.getAppoint_end_time());
        helper.showSelection(selection);
    }
}
