/*
 * Builds one scrolling section of goods for a category, with a header row showing the title
 * followed by one row per GoodsInfo. Adapter position 0 is the header, and position p maps to
 * goods index p - 1; every listener callback reports that goods index. Each goods row shows its
 * image, name, short description, price and a NumberView counter whose state depends on stock and
 * the in-cart count. Row taps go to RecyclerViewItemSelectListener. Counter taps go to
 * OnNumberClick only when the adapter was created editable.
 */
package com.zalnemex.stu.module.order.dishes.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.module.order.dishes.view.NumberView;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemSelectListener;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryContentHeaderAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so before setData the adapter shows just the header row.
     */
    private List<GoodsInfo> goods = new ArrayList<>();

    private Context context;
    private OnNumberClick numberClickListener;
    private RecyclerViewItemSelectListener itemSelectListener;
    private boolean editable;

    /**
     * When editable is false, taps on the counter are swallowed and never reach
     * numberClickListener.
     */
    public CategoryContentHeaderAdapterNew(Context context, OnNumberClick numberClickListener, boolean editable) {
        this.context = context;
        this.numberClickListener = numberClickListener;
        this.editable = editable;
    }

    private String headerTitle;

    /**
     * Stores the new goods and title without notifying, so the caller must trigger a refresh for
     * the change to appear.
     */
    public void setData(List<GoodsInfo> goods, String headerTitle) {
        this.goods = goods;
        this.headerTitle = headerTitle;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. For example, 3 goods give 4 rows, but a null list gives 0
        // rows and no header.
        return goods == null ? 0 : goods.size() + 1;
    }

    // position 0 is the header (type 1), the rest are goods (type 2)
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Only types 1 and 2 come from getItemViewType; any other type would leave the holder
        // null.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_categroy_listview_header, parent, false);
                ViewGroup rootView = (ViewGroup) view;
                AbViewUtil.adaptViewTree(rootView);
                holder = new HeaderViewHolder(view);
                break;
            case 2:
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categroy_listview_content, parent, false);
                ViewGroup rootView2 = (ViewGroup) contentView;
                AbViewUtil.adaptViewTree(rootView2);
                holder = new ContentViewHolder(contentView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (position == 0) {
            ((HeaderViewHolder) holder).headerText.setText(headerTitle);
        } else {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            final GoodsInfo goodsInfo = goods.get(position - 1);
            // A non-empty URL loads through Picasso with a placeholder while loading and an error
            // image on failure. Otherwise any pending request on this recycled ImageView is
            // cancelled first, so an image for an earlier item cannot land on this row.
            if (!TextUtils.isEmpty(goodsInfo.getImg())) {
                Picasso.with(context).load(goodsInfo.getImg()).placeholder(R.mipmap.zhanweifu_xiangce).error(R.mipmap.jiazaishibai_xiangce).into(contentViewHolder.productImage);
            } else {
                Picasso.with(context).cancelRequest(contentViewHolder.productImage);
                contentViewHolder.productImage.setImageResource(R.mipmap.zhanweifu_xiangce);
            }
            contentViewHolder.nameText.setText(goodsInfo.getName());

            // getDesc() must not be null here. INVISIBLE rather than GONE keeps the row height the
            // same when there is no description. For example, a 20-character description shows its
            // first 15 characters plus "...".
            if (goodsInfo.getDesc().length() > 0) {
                contentViewHolder.descText.setVisibility(View.VISIBLE);
                contentViewHolder.descText.setText(goodsInfo.getDesc().length() > 15 ? goodsInfo.getDesc().substring(0, 15) + "..." : goodsInfo.getDesc());
            } else {
                contentViewHolder.descText.setVisibility(View.INVISIBLE);
            }
            // The price is formatted by UnitUtil.formatCentsValue and shown with a yen sign.
            String priceStr = UnitUtil.formatCentsValue(goodsInfo.getPrice());
            contentViewHolder.priceText.setText("\u00a5" + priceStr);
            int num = goodsInfo.getIncart_count();
            int stock = goodsInfo.getStock();
            // Zero stock swaps the counter for the sold-out label. Otherwise the add icon shows
            // whether more can be added: with stock 5, an in-cart count of 4 gets iv_num_add, and
            // a count of 5 gets iv_num_add_n.
            if (stock == 0) {
                contentViewHolder.numberView.setVisibility(View.GONE);
                contentViewHolder.soldOutText.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.soldOutText.setVisibility(View.GONE);
                contentViewHolder.numberView.setVisibility(View.VISIBLE);
                if (stock > num) {
                    contentViewHolder.numberView.setAddImageResource(R.mipmap.iv_num_add);
                } else {
                    contentViewHolder.numberView.setAddImageResource(R.mipmap.iv_num_add_n);
                }
            }

            // The count is set even when the counter is hidden, so it is already correct if stock
            // later becomes non-zero.
            contentViewHolder.numberView.setNum(num);
            // setItemSelectListener must be called before any row is tapped, because the listener
            // is called without a null check.
            contentViewHolder.holderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemSelectListener.onItemSelected(v, position - 1, null);
                }
            });
            // The editable check runs at tap time. numberClickListener itself is not null-checked,
            // so an editable adapter needs one.
            contentViewHolder.numberView.setOnChangeNumClickListener(new NumberView.OnAddClickListener() {
                @Override
                public void onIncrease(View v, NumberView view) {
                    if (editable)
                        numberClickListener.onAddClick(v, view, position - 1);
                }

                @Override
                public void onDecrease(View v, NumberView view) {
                    if (editable)
                        numberClickListener.onSubtractClick(v, view, position - 1);
                }
            });
        }

    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.tv_headerName);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout holderLayout;
        ImageView productImage;
        TextView nameText;
        TextView descText;
        TextView priceText;
        TextView statusText;
        TextView soldOutText;
        NumberView numberView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            holderLayout = (LinearLayout) itemView.findViewById(R.id.ll_product_holder);
            productImage = (ImageView) itemView.findViewById(R.id.iv_product);
            nameText = (TextView) itemView.findViewById(R.id.tv_goodsName);
            priceText = (TextView) itemView.findViewById(R.id.tv_newPrice);
            numberView = (NumberView) itemView.findViewById(R.id.rl_num);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            soldOutText = (TextView) itemView.findViewById(R.id.tv_sell_out);
        }
    }

    public void setItemSelectListener(RecyclerViewItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Receives counter taps with the goods index, which is the adapter position minus one for the
     * header.
     */
    public interface OnNumberClick {
        void onAddClick(View v, NumberView view, int position);

        void onSubtractClick(View v, NumberView view, int position);
    }
}
