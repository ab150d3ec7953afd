/*
 * Feeds a RecyclerView with shop rows below one title row from HomeListBaseAdapter. Row 0 is bound
 * as the title whenever getItemViewType reports it, and every other row reads shopItems at
 * position minus one. getDataCount always adds one row for the title. Each ItemView remembers its
 * list index so a tap on its root passes the matching shop to the shared listener.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.customwidgets.RatingBar;

import java.util.List;

/**
 * 首页商家列表的Adapter
 *
 */
public class HomeBusinessAdapter extends HomeListBaseAdapter {

    /**
     * Null means zero rows.
     */
    private List<ShopItemBean> shopItems;
    private String title;
    private Context context;

    public HomeBusinessAdapter(Context context) {
        this.context = context;
    }

    public void setShopItems(List<ShopItemBean> shopItems) {
        this.shopItems = shopItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    RecyclerView.ViewHolder createItemView(View view) {
        return new ItemView(view);
    }

    @Override
    View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_home, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TITLE) {
            TitleView viewH = (TitleView) holder;
            viewH.titleText.setText(title);
            viewH.selectTabLayout.setVisibility(View.GONE);
        } else {
            ItemView items = (ItemView) holder;
            // Row 1 maps to shopItems index 0; the same index is used by onClick.
            items.setPosition(position - 1);
            ShopItemBean item = shopItems.get(position - 1);
            if (item != null) {
                items.nameText.setText(item.name);
                items.ratingBar.setClickable(false);
                // item.cmntInfo must be non-null here; the score is divided by ten for the star
                // value, so 45 shows 4.5 stars, and a score of zero shows none.
                if (item.cmntInfo.integrateScore != 0) {
                    items.ratingBar.setStar((float) (item.cmntInfo.integrateScore / 10.0));
                } else {
                    items.ratingBar.setStar(0);
                }
                // Both fees go through UnitUtil.formatCentsValue and replace every '?' in a string
                // resource; the minimum fee fills start_delivery_price in deliverPriceText, and
                // the delivery fee fills delivery_price in distributionPriceText.
                String deliverPrice = UnitUtil.formatCentsValue((double) item.deliveryFee);
                String distributionPrice = UnitUtil.formatCentsValue((double) item.minFee);
                items.deliverPriceText.setText(context.getString(R.string.start_delivery_price).replace("?", distributionPrice));
                items.distributionPriceText.setText(context.getString(R.string.delivery_price).replace("?", deliverPrice));
                // With a logo URL Picasso loads it into the icon; without one, any pending request
                // on this recycled ImageView is cancelled first so a previous row's image cannot
                // arrive later, then the placeholder is set.
                if (!"".equals(item.logo)) {
                    Picasso.with(context)
                            .load(item.logo)
                            .placeholder(R.mipmap.zhanweifu_xiangce)
                            .error(R.mipmap.zhanweifu_xiangce)
                            .into(items.icon);
                } else {
                    Picasso.with(context).cancelRequest(items.icon);
                    items.icon.setImageResource(R.mipmap.zhanweifu_xiangce);
                }
            }
        }
    }

    @Override
    int getDataCount() {
        // One more than the list size for the title row, so five shops give six rows; showTitle is
        // not read here.
        return shopItems == null ? 0 : shopItems.size() + 1;
    }

    class ItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText;
        RatingBar ratingBar;
        TextView deliverPriceText;
        TextView distributionPriceText;
        RelativeLayout root;
        ImageView icon;
        private int position;

        public ItemView(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            root.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Uses the index stored during binding, not the holder's current adapter position.
            if (listener != null) {
                listener.onItemClick(this, shopItems.get(position), position);
            }
        }
    }
}
