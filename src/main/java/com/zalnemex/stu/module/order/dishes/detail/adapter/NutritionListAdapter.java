/*
 * Shows a dish's nutrition items in a RecyclerView as one header row followed by one row per item.
 * setItems replaces the list and refreshes it. getItemViewType marks position 0 as type 2 (header)
 * and every other position as type 1. onCreateViewHolder inflates the matching layout and scales
 * it through AbViewUtil, and onBindViewHolder fills each content row from the item one place
 * before its position.
 */
package com.zalnemex.stu.module.order.dishes.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.detail.bean.DishesDetailsBean;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

public class NutritionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DishesDetailsBean.ItemListBean> items;

    public NutritionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so changes made to it later appear only after another
     * refresh.
     */
    public void setItems(List<DishesDetailsBean.ItemListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 2 only comes from position 0, and any other value takes the content branch.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_nutrition_list_header, parent, false);
            if (view instanceof ViewGroup) {
                AbViewUtil.adaptViewTree((ViewGroup) view);
            } else {
                AbViewUtil.adaptView(view);
            }
            viewHolder = new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_nutrition_list, parent, false);
            if (view instanceof ViewGroup) {
                AbViewUtil.adaptViewTree((ViewGroup) view);
            } else {
                AbViewUtil.adaptView(view);
            }
            viewHolder = new ContentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Position 0 is the header row
            DishesDetailsBean.ItemListBean itemListBean = items.get(position - 1);
            // A null entry skips binding, so a recycled row keeps the text it was last bound with.
            if (itemListBean != null) {
                contentViewHolder.itemName.setText(itemListBean.item);
                contentViewHolder.content.setText(itemListBean.avgQuantity);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, not even the header. An empty list yields just the header,
        // and three items give four rows.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 2 : 1;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
