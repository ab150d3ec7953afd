/*
 * RecyclerView adapter with exactly two fixed rows, each a label and a custom RatingBar inflated
 * from item_rating_show and passed through AbViewUtil.adaptViewTree. bindItemViewHolder gives row
 * 0 and row 1 fixed label texts, and the adapter holds no data list.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.utils.AbViewUtil;

public class RateAdapter extends RecyclerView.Adapter {

    /**
     * This is null until the first holder is created, when it is taken from the parent view group
     * and then reused for later inflations.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // no context is handed in, so take the parent's
        if (context == null) {
            context = parent.getContext();
        }
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_rating_show, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) itemView);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Only positions 0 and 1 can occur because getItemCount returns 2, so no other case is
        // reached.
        switch (position) {
            case 0:
                holder.label.setText("配送服务");
                break;
            case 1:
                holder.label.setText("商品质量");
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed because the two rows are hard-coded and do not depend on any data.
        return 2;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        RatingBar ratingBar;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
