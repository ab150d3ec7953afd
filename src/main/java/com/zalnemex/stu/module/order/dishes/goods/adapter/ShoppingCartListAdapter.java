/*
 * Lists the shopping-cart goods followed by a single footer row that shows a total read from Realm
 * through GoodsDaoNew for the current user and shop. Goods rows use view type 1 and map position p
 * straight to goods index p. The footer uses type 2 and always sits at the last position. Each
 * goods row shows its name, a subtotal of price times in-cart count, and a NumberView whose taps
 * are forwarded to OnNumberClick with that index. Updating quantities is left to the listener,
 * which then calls setGoods to redraw.
 */
package com.zalnemex.stu.module.order.dishes.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.module.order.dishes.view.NumberView;
import com.zalnemex.stu.utils.AbViewUtil;

import io.realm.Realm;

import java.util.List;

public class ShoppingCartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsInfo> goods;
    /**
     * Identify which stored cart the footer total is read from.
     */
    private int userId, shopId;
    private ShoppingCartListAdapter.OnNumberClick numberClickListener;

    public ShoppingCartListAdapter(Context context, List<GoodsInfo> goods, int userId, int shopId) {
        this.context = context;
        this.goods = goods;
        this.userId = userId;
        this.shopId = shopId;
    }

    /**
     * Redraws every row, including the footer, so the Realm total is read again after each change.
     */
    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
                // adaptViewTree handles layouts whose root holds children, and adaptView handles a
                // single-view root.
                if (view instanceof ViewGroup) {
                    AbViewUtil.adaptViewTree((ViewGroup) view);
                } else {
                    AbViewUtil.adaptView(view);
                }
                holder = new GoodsListViewHolder(view);
                break;
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_footer, parent, false);
                if (view2 instanceof ViewGroup) {
                    AbViewUtil.adaptViewTree((ViewGroup) view2);
                } else {
                    AbViewUtil.adaptView(view2);
                }
                // The FooderHolder constructor fills feeText through ButterKnife.
                holder = new ShoppingCartListAdapter.FooderHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        if (viewType == 1) {
            GoodsListViewHolder goodsHolder = (GoodsListViewHolder) holder;
            // The footer is last, so goods positions need no offset.
            GoodsInfo goodsInfo = goods.get(position);
            // A null entry is not bound at all.
            if (goodsInfo != null) {
                if (goodsInfo.getChecked() == 1) {
                    goodsHolder.rootView.setSelected(true);
                } else {
                    goodsHolder.rootView.setSelected(false);
                }
                goodsHolder.nameText.setText(goodsInfo.getName());
                // For example, a price of 1250 with 3 in the cart gives 3750 before formatting.
                String priceStr = UnitUtil.formatCentsValue(goodsInfo.getPrice() * goodsInfo.getIncart_count());
                goodsHolder.subtotalText.setText("\u00a5" + priceStr);
                int num = goodsInfo.getIncart_count();
                int stock = goodsInfo.getStock();
                // Unlike the category list, zero stock only hides the counter and shows no
                // sold-out label.
                if (stock == 0) {
                    goodsHolder.numberView.setVisibility(View.GONE);
                } else {
                    goodsHolder.numberView.setVisibility(View.VISIBLE);
                    if (stock > num) {
                        goodsHolder.numberView.setAddImageResource(R.mipmap.iv_num_add);
                    } else {
                        goodsHolder.numberView.setAddImageResource(R.mipmap.iv_num_add_n);
                    }
                }
                goodsHolder.numberView.setNum(num);
                goodsHolder.numberView.setOnChangeNumClickListener(new NumberView.OnAddClickListener() {

                    @Override
                    public void onIncrease(View v, final NumberView view) {
                        // numberClickListener is called without a null check, so
                        // setOnNumberClickListener must be called before the counter is tapped.
                        numberClickListener.onAddClick(v, view, position);
                    }

                    @Override
                    public void onDecrease(View v, final NumberView view) {
                        numberClickListener.onSubtractClick(v, view, position);
                    }
                });
            }
        } else {
            ShoppingCartListAdapter.FooderHolder footerHolder = (ShoppingCartListAdapter.FooderHolder) holder;
            // A default Realm is opened for each footer bind and closed right after the read; the
            // total is a plain double, so it stays valid once the Realm is closed.
            Realm realm = Realm.getDefaultInstance();
            double lunchBoxFee = GoodsDaoNew.totalPrice(realm, userId, shopId);
            realm.close();
            // The footer uses the fullwidth yen sign, while goods rows use the regular one.
            footerHolder.feeText.setText("\uffe5" + UnitUtil.formatCentsValue(lunchBoxFee));
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the footer. A null list gives zero rows, so no footer is shown either.
        return goods == null ? 0 : goods.size() + 1;
    }

    // the last position holds the footer (type 2)
    @Override
    public int getItemViewType(int position) {
        // For example, with 3 goods the count is 4, so position 3 is the footer and positions 0 to
        // 2 are goods.
        if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    public class GoodsListViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameText;
        private TextView subtotalText;
        private NumberView numberView;

        public GoodsListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_goodsName);
            subtotalText = (TextView) itemView.findViewById(R.id.tv_subtotal);
            numberView = (NumberView) itemView.findViewById(R.id.rl_num);
        }
    }

    /**
     * feeText is left package-visible so the ViewInjector in this package can assign it.
     */
    public class FooderHolder extends RecyclerView.ViewHolder {

        TextView feeText;

        FooderHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnNumberClickListener(ShoppingCartListAdapter.OnNumberClick numberClickListener) {
        this.numberClickListener = numberClickListener;
    }

    public interface OnNumberClick {
        void onAddClick(View v, NumberView view, int position);

        void onSubtractClick(View v, NumberView view, int position);
    }
}
