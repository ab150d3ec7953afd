/*
 * RecyclerView adapter that shows one row per goods entry, each with the goods name and two radio
 * buttons. setGoods replaces the backing list and refreshes the rows. Binding attaches a fresh
 * MyCheckChangeListener, carrying the row position and the shared callback, to both buttons. Row
 * views are inflated from item_dish_show and passed through AbViewUtil.adaptViewTree.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.base.MyCheckChangeListener;
import com.zalnemex.stu.module.order.orderlist.addrate.GoodsBean;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DishAdapter extends RecyclerView.Adapter {

    private Context context;
    private MyCheckChangeListener.Callback callback;
    private List<GoodsBean> goods = new ArrayList<>();

    public DishAdapter(Context context, MyCheckChangeListener.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setGoods(List<GoodsBean> goods) {
        // A null list is ignored, which keeps the previous goods and skips the refresh. The given
        // list is kept by reference, not copied.
        if (goods != null) {
            this.goods = goods;
            // refresh the list with the new goods
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_dish_show, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) itemView);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // A new listener is made on each bind because recycled holders move to other positions,
        // and reusing one would carry the old position.
        MyCheckChangeListener listener = new MyCheckChangeListener(position, callback);
        holder.goodReputation.setOnCheckedChangeListener(listener);
        holder.negativeComment.setOnCheckedChangeListener(listener);
        // A null name is replaced by an empty string before it reaches setText.
        holder.dishName.setText(goods.get(position).getGoodsName() == null ? "" :
                goods.get(position).getGoodsName());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView dishName;
        RadioButton goodReputation;
        RadioButton negativeComment;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
