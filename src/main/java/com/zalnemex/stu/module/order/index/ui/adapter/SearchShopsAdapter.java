/*
 * Shows merchant search results as RecyclerView rows, each an inflated merchant layout held in a
 * VH. onCreateViewHolder builds the row, and onBindViewHolder fills in the merchant name and logo
 * from the item at that position and attaches a per-row OnclickListener. That listener forwards
 * taps to itemSelectListener with the item it reads from shops. The row count and every bind read
 * the same shops list.
 */
package com.zalnemex.stu.module.order.index.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemSelectListener;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.List;

/**
 * Description: 商家搜索适配器
 */
public class SearchShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ShopItemBean> shops;//商家列表
    //点击监听事件对象
    private RecyclerViewItemSelectListener itemSelectListener;
    private OnclickListener onClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View foodItemLayout = LayoutInflater.from(context).inflate(R.layout.item_merchant_info, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) foodItemLayout);
        onClickListener = new OnclickListener();
        return new VH(foodItemLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A negative position, a foreign holder type, a missing list or a null item returns before
        // any view is touched. A recycled row then keeps the previous merchant's name, logo and
        // click listener.
        if (position < 0) {
            return;
        }

        if (!(holder instanceof VH) || shops == null) {
            return;
        }

        final ShopItemBean shopInfoBean = shops.get(position);    //获取当前位置的商家信息
        VH shopViewHolder = (VH) holder;
        LogUtils.logWithTag("mShopInfoBean", "mShopInfoBean : " + shops.size());

        if (shopInfoBean == null) {
            return;
        }
        shopViewHolder.tvMerchantName.setText(shopInfoBean.name);
        // 商家图片使用
        if (!"".equals(shopInfoBean.logo)) {
            // Only a logo that is not the empty string is loaded, and a failed load shows the
            // error image. An empty logo leaves ivMerchant untouched, so it keeps whatever the
            // recycled row showed before.
            Picasso.with(context).load(shopInfoBean.logo)
                    .error(R.mipmap.jiazaishibai_xiangce)
                    .into(shopViewHolder.ivMerchant);
        }

        // 每个条目使用自己的监听对象，保证点击时拿到的是该条目的位置
        onClickListener = new OnclickListener();
        shopViewHolder.llViewHolder.setOnClickListener(onClickListener);
        // The position is fixed when the row binds, so a tap always reports this index even if
        // shops has changed since without a rebind.
        onClickListener.setPosition(position);


    }


    @Override
    public int getItemCount() {
        return (shops == null) ? 0 : shops.size();
    }


    //内部类点击监听
    private class OnclickListener implements View.OnClickListener {

        private int position;

        @Override
        public void onClick(View v) {
            if (itemSelectListener != null) {
                // The item is looked up again at tap time, so it is whatever now sits at the index
                // recorded at bind. If the list has shrunk below that index, get throws.
                itemSelectListener.onItemSelected(v, position, shops.get(position));
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }


    }

    /**
     * 内部类，定义ViewHolder
     */
    static class VH extends RecyclerView.ViewHolder {
        LinearLayout llViewHolder;
        ImageView ivMerchant;
        TextView tvMerchantName;
        RatingBar ratingRb;
        TextView salesVolume;
        TextView deliverPrice;
        TextView distributionPrice;
        ImageView merchantOperatingStatus; //商家的营业状态图.

        VH(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }
    }

}
