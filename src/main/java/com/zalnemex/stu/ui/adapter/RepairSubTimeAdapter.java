package com.zalnemex.stu.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairTermBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointment time slots, one row each as "start-end".
 */
public class RepairSubTimeAdapter extends ArrayAdapter<RepairTermBean.AppointmentListBean> {

    public RepairSubTimeAdapter(Activity activity, List<RepairTermBean.AppointmentListBean> appointments) {
        super(activity, R.layout.item_repair_first, R.id.item_name_text,
                appointments == null ? new ArrayList<RepairTermBean.AppointmentListBean>() : appointments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        RepairTermBean.AppointmentListBean appointment = getItem(position);
        ((TextView) view.findViewById(R.id.item_name_text)).setText(
                String.format("%s-%s", appointment.getAppoint_start_time(), appointment.getAppoint_end_time()));
        return view;
    }
}
