/*
 * When a date radio button is checked, looks up that date string and asks RepairTimeHelper to fill
 * the time-slot list from the appointment list.
 */
package com.zalnemex.stu.model;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.List;

class DateCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RepairTimeHelper helper;
    final List dateList;
    final ListView subTimeListView;
    final List appointmentList;

    DateCheckedListener(RepairTimeHelper helper, List dateList, ListView subTimeListView, List appointmentList) {
        this.helper = helper;
        this.dateList = dateList;
        this.subTimeListView = subTimeListView;
        this.appointmentList = appointmentList;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is used directly as an index into dateList, so each radio button's id must
        // equal its position. Otherwise get either throws or returns the wrong date.
        String currentDate = (String) dateList.get(checkedId);
        if (!TextUtils.isEmpty(currentDate)) {
            helper.showTimeSlots(subTimeListView, currentDate, appointmentList);
        }
    }
}
