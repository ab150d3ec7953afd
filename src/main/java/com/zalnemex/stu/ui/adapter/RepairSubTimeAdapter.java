package com.zalnemex.stu.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairTermBean;
import com.zalnemex.stu.utils.ViewHolder;

import java.util.List;

/**
 * Appointment time slots, one row each as "start-end".
 */
public class RepairSubTimeAdapter extends BaseAdapter {

    private Activity activity;
    private List<RepairTermBean.AppointmentListBean> appointments;

    public RepairSubTimeAdapter(Activity activity, List<RepairTermBean.AppointmentListBean> appointments) {
        this.activity = activity;
        this.appointments = appointments;
    }

    @Override
    public int getCount() {
        return appointments == null ? 0 : appointments.size();
    }

    @Override
    public Object getItem(int position) {
        return appointments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_repair_first, parent, false);
        }
        TextView time = ViewHolder.findView(convertView, R.id.item_name_text);
        RepairTermBean.AppointmentListBean appointment = appointments.get(position);
        time.setText(String.format("%s-%s", appointment.getAppoint_start_time(), appointment.getAppoint_end_time()));
        return convertView;
    }
}
