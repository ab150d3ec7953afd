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
 * Names of the second-level repair items of one project, one row each.
 */
public class RepairSubItemAdapter extends ArrayAdapter<RepairTermBean.ItemListBean.SubListBean> {

    public RepairSubItemAdapter(Activity activity, List<RepairTermBean.ItemListBean.SubListBean> subItems) {
        super(activity, R.layout.item_repair_first, R.id.item_name_text,
                subItems == null ? new ArrayList<RepairTermBean.ItemListBean.SubListBean>() : subItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.item_name_text)).setText(getItem(position).getName());
        return view;
    }
}
