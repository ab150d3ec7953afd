/*
 * Backs a single-choice list in which each row shows an item's name and a radio button, and the
 * adapter keeps one selected position. Callers supply the items and an initial selection through
 * setData. A tap on a row stores its position, reports it to the OnLastItemlistener and redraws
 * the list, so only that row's button stays checked. The holder's fields are filled by the
 * generated injector when a row is first inflated.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商列表
 */

public class SelectChoiceAdapter extends BaseAdapter {

    private List<SubListbean> mDataList = new ArrayList<>();
    private Context mContext;

    /**
     * Index of the checked row; as an int field it starts at 0, so the first row shows checked
     * until setData or a tap changes it.
     */
    private int selectPosition;
    private OnLastItemlistener itemlistener;
    private int tag;

    public SelectChoiceAdapter(Context context, int tag, OnLastItemlistener itemlistener) {
        mContext = context;
        this.tag = tag;
        this.itemlistener = itemlistener;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList != null ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder as a tag, so inflation, view adapting and view
        // lookups run only for newly created rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_item, parent, false);
            if (convertView instanceof ViewGroup) {
                AbViewUtil.adaptViewTree(((ViewGroup) convertView));
            } else {
                AbViewUtil.adaptView(convertView);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogUtils.logDebug("name==" + String.valueOf(mDataList.get(position)));

        String name = mDataList.get(position).getName();
        // A null or empty name shows the placeholder text instead of a blank row.
        holder.tvPrivider.setText(TextUtils.isEmpty(name) ? "无" : name);

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so the captured position always matches
                // the item the row currently shows.
                selectPosition = position;
                itemlistener.onItemSelected(position);
                notifyDataSetChanged();
            }
        });
        // Both branches are needed because a recycled row keeps the check state of the item it
        // showed before.
        if (selectPosition == position) {
            holder.ivIcon.setChecked(true);
        } else {
            holder.ivIcon.setChecked(false);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvPrivider;
        LinearLayout llItem;
        RadioButton ivIcon;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnLastItemlistener {
        void onItemSelected(int position);
    }

    /**
     * A null list clears the data and leaves the old selection in place; otherwise the given list
     * is kept by reference together with the new selection.
     */
    public void setData(List<SubListbean> list, int selectPosition) {
        if (list == null) {
            mDataList = null;
        } else {
            this.selectPosition = selectPosition;
            mDataList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * With the list null, getCount reports 0 and the list shows no rows.
     */
    public void clearData() {
        if (mDataList != null) {
            mDataList = null;
        }
        notifyDataSetChanged();
    }
}
