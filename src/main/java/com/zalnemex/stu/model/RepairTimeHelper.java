/*
 * Holds the state of the repair-time picker: the chosen date, the chosen appointment and the
 * popup. DateCheckedListener calls showTimeSlots, and TimeItemClickListener writes the chosen
 * appointment back and calls showSelection.
 */
package com.zalnemex.stu.model;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairTermBean;
import com.zalnemex.stu.ui.adapter.RepairSubTimeAdapter;
import com.zalnemex.stu.ui.views.TimeProductPopWindow;

import java.util.List;

public class RepairTimeHelper {
    private Activity activity;
    String selectedDate;
    RepairTermBean.AppointmentListBean selectedAppointment;

    private TextView displayView;


    TimeProductPopWindow popupWindow;

    /**
     * Every date gets the same full slot list; the only thing stored per date is the date string,
     * which is later used in the displayed text.
     */
    final void showTimeSlots(ListView lv, String date, List<RepairTermBean.AppointmentListBean> allRepairSlots) {
        selectedDate = date;
        lv.setAdapter(new RepairSubTimeAdapter(activity, allRepairSlots));
    }

    final void showSelection(String str) {
        displayView.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        displayView.setText(str);
    }
}
