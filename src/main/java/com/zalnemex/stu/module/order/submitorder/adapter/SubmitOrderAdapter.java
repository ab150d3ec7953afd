/*
 * RecyclerView adapter that shows one row per GoodsInfo in a Realm query result, with name, line
 * total and in-cart count. Each row is a GoodsItem holder whose three TextViews are found once at
 * creation and then rebound by position on every bind.
 */
package com.zalnemex.stu.module.order.submitorder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.utils.AbViewUtil;

import io.realm.RealmResults;

/**
 * check out activity recyclerview adapter
 */
public class SubmitOrderAdapter extends RecyclerView.Adapter {

    /**
     * Realm results backing the list; a null value is shown as an empty list by getItemCount.
     */
    private RealmResults<GoodsInfo> goodsResults;

    public SubmitOrderAdapter(RealmResults<GoodsInfo> goodsResults){
        this.goodsResults = goodsResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup)view);
        return new GoodsItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates GoodsItem holders, so this check passes for every row.
        if(holder instanceof GoodsItem){
            GoodsItem goodsItem = (GoodsItem)holder;
            goodsItem.goodsName.setText(goodsResults.get(position).getName());

            double                          singlePrice;
            singlePrice = goodsResults.get(position).getPrice();
            // Line total is unit price times in-cart count, passed to UnitUtil.formatCentsValue: a
            // price of 250 with 3 in the cart formats 750.
            String formatterPrice = UnitUtil.formatCentsValue(goodsResults.get(position).getIncart_count() * singlePrice);
            goodsItem.goodsPrice.setText("¥" + formatterPrice);
            goodsItem.goodsNumber.setText(String.valueOf(goodsResults.get(position).getIncart_count()));

        }
    }

    @Override
    public int getItemCount() {
        return goodsResults==null?0:goodsResults.size();
    }

    /**
     * Holds the three TextViews of one row so binding does not search the view tree again.
     */
    private class GoodsItem extends RecyclerView.ViewHolder{

        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNumber;

        public GoodsItem(View itemView) {
            super(itemView);

            goodsName = (TextView)itemView.findViewById(R.id.order_goods_name);
            goodsPrice= (TextView)itemView.findViewById(R.id.order_goods_price);
            goodsNumber= (TextView)itemView.findViewById(R.id.order_goods_number);
        }
    }
}
