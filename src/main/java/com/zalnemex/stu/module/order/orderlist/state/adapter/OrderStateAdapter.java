/*
 * Feeds a RecyclerView with an order's trace entries, drawn as a vertical timeline. setTraceList
 * swaps in a new list and redraws every row. Each row is inflated from one layout and adapted by
 * AbViewUtil, and its holder remembers the icon's original drawable. Binding hides the connector
 * above the first row and below the last, and gives the last row a distinct icon and the others
 * the remembered one.
 */
package com.zalnemex.stu.module.order.orderlist.state.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderStateAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so getItemCount is 0 before data arrives; the list passed to setTraceList is
     * stored as given.
     */
    private List<OrderDetailBean.BodyBean.TraceListBean> traceList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createItemHolder(group, viewType);
    }

    public OrderStateAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, and the previous entries stay shown.
     */
    public void setTraceList(List<OrderDetailBean.BodyBean.TraceListBean> traceList) {
        if (traceList != null) {
            this.traceList = traceList;
            notifyDataSetChanged();
        }
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    public ItemViewHolder createItemHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_state_item, group, false);
        AbViewUtil.adaptViewTree(((ViewGroup) view));
        return new ItemViewHolder(view);
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
        // The first entry has no connecting line above, the last none below
        if (position == 0) {
            holder.lineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.lineTop.setVisibility(View.VISIBLE);
        }
        // Example: with three entries, only position 2 gets the circle icon and a hidden lower
        // line. With one entry, position 0 is both first and last, so both lines are hidden.
        if (position == traceList.size() - 1) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_order_cir));
            holder.lineBottom.setVisibility(View.INVISIBLE);
        } else {
            // Holders are recycled, so each branch sets the icon and the line explicitly; the
            // saved default drawable undoes a last-row icon left from an earlier use.
            holder.icon.setImageDrawable(holder.defaultIcon);
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
        // Null texts become empty strings, and a null time skips formatting.
        holder.stateText.setText(traceList.get(position).getRemark() == null ? "" : traceList.get(position).getRemark());
        holder.descText.setText(traceList.get(position).getExtra() == null ? "" : traceList.get(position).getExtra());
        holder.timeText.setText(traceList.get(position).getCreateTime() == null ? "" : DateTimeUtils.formatTime(traceList.get(position).getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView lineTop;
        TextView lineBottom;
        ImageView icon;
        TextView stateText;
        TextView timeText;
        TextView descText;
        Drawable defaultIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Captured right after injection and before any binding changes the icon, so it holds
            // the layout's own drawable.
            defaultIcon = icon.getDrawable();
        }
    }
}
