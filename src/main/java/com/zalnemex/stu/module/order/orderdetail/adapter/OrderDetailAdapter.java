/*
 * RecyclerView adapter showing an order's goods as rows of name, quantity and line total. There is
 * a single row type: onCreateViewHolder and onBindViewHolder delegate to the public create and
 * bind helpers. The cast in onBindViewHolder holds because only ItemViewHolder instances are
 * created. setGoodsList swaps the backing list and refreshes the rows.
 */
package com.zalnemex.stu.module.order.orderdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderDetailBean.BodyBean.GoodsListBean> goodsList = new ArrayList<>();

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, since RecyclerView attaches rows itself,
        // then passes the tree through AbViewUtil.adaptViewTree.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_detail_item, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    public void setGoodsList(List<OrderDetailBean.BodyBean.GoodsListBean> goodsList) {
        // Null keeps the current list; otherwise the caller's list is stored by reference.
        if (goodsList != null) {
            this.goodsList = goodsList;
            notifyDataSetChanged();
        }
    }

    public void bindItemView(ItemViewHolder holder, int position) {
        // An empty name shows the fallback label 菜品 instead.
        holder.dishName.setText(TextUtils.isEmpty(goodsList.get(position).getName()) ? "菜品" : goodsList.get(position).getName());
        holder.dishNum.setText(String.valueOf(goodsList.get(position).getCount()));
        int unitPrice = goodsList.get(position).getUnitPrice();
        // Line total is count times unit price; for example, 3 at 250 gives 750, which is passed
        // as a string to UnitUtil.formatCents and prefixed with ￥.
        int Price = goodsList.get(position).getCount() * unitPrice;
        holder.dishPrice.setText(String.format("￥%s", UnitUtil.formatCents(String.valueOf(Price))));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView dishName;
        TextView dishNum;
        TextView dishPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
