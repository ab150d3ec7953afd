/*
 * Shows a fixed list of AppraiseBean entries as RecyclerView rows, one dish_item layout per entry.
 * onCreateViewHolder inflates a row and wraps it in an ItemViewHolder whose views ButterKnife
 * fills. onBindViewHolder then copies the entry's name into the row, plus one of two mipmap icons
 * chosen by isPraise.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.orderlist.myrate.bean.AppraiseBean;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

public class DishAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Held by reference, not copied; getItemCount calls size() on it, so it must be non-null.
     */
    private List<AppraiseBean> appraises;
    private Context context;

    public DishAdapter(Context context, List<AppraiseBean> appraises) {
        this.context = context;
        this.appraises = appraises;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dish_item, parent, false);
        // The cast requires dish_item's root view to be a ViewGroup.
        AbViewUtil.adaptViewTree((ViewGroup) v);
        return new ItemViewHolder(v);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // A null name shows as an empty string rather than the text "null".
        holder.dishName.setText(appraises.get(position).getName() == null ? "" : appraises.get(position).getName());
        holder.image.setImageDrawable(appraises.get(position).isPraise() ?
                context.getResources().getDrawable(R.mipmap.icon_msg_zan) : context.getResources().getDrawable(R.mipmap.icon_msg_chaping));
    }

    @Override
    public int getItemCount() {
        return appraises.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView dishName;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
