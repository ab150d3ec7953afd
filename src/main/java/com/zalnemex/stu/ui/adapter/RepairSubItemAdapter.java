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
 * Names of the second-level repair items of one project, one row each.
 */
public class RepairSubItemAdapter extends BaseAdapter {

    private Activity activity;
    private List<RepairTermBean.ItemListBean.SubListBean> subItems;

    public RepairSubItemAdapter(Activity activity, List<RepairTermBean.ItemListBean.SubListBean> subItems) {
        this.activity = activity;
        this.subItems = subItems;
    }

    @Override
    public int getCount() {
        return subItems == null ? 0 : subItems.size();
    }

    @Override
    public Object getItem(int position) {
        return subItems.get(position);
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
        TextView name = ViewHolder.findView(convertView, R.id.item_name_text);
        name.setText(subItems.get(position).getName());
        return convertView;
    }
}
