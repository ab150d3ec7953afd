/*
 * Supplies a list-style widget with repair category names from a String array and highlights the
 * one selected row. setItems provides the names and setSelectedPosition picks the row drawn on
 * white. getView reuses rows through a ViewHolder kept in each view's tag.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;

public class RepairProjectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] items;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public RepairProjectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * Always reports four rows, whatever items holds. items must be set with at least four entries
     * before the list draws, since getView indexes it directly.
     */
    @Override
    public int getCount() {
        //固定4条
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = inflater.inflate(R.layout.item_repair_first, parent, false);
            holder.tvItemName = (TextView) convertView.findViewById(R.id.item_name_text);
            holder.llRootItem = (LinearLayout) convertView.findViewById(R.id.root_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The non-selected branch resets the background, because a reused row may still be white
        // from an earlier selected position.
        if (selectedPosition == position) {
            holder.llRootItem.setBackgroundColor(Color.WHITE);
        } else
            holder.llRootItem.setBackgroundColor(Color.TRANSPARENT);
        holder.tvItemName.setText(items[position]);
        return convertView;
    }

    public class ViewHolder {
        TextView tvItemName;
        LinearLayout llRootItem;
    }
}
