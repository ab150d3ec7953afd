/*
 * Shows and edits one seller's cart lines, which are stored as GoodsInfo rows in Realm.
 * onCreateView reads the seller from the "seller_info" argument, opens a Realm, loads that
 * seller's rows into goodsList and hands the list to ShoppingCartListAdapter. The adapter's plus
 * and minus buttons call back into onAddClick and onSubtractClick, which change the row's
 * incart_count through GoodsDaoNew and then notify the view and data listeners. The clear button
 * asks for confirmation, empties the cart and asks the host activity to hide it. All DAO calls use
 * the Realm opened in onCreateView, so they are only valid until onDestroyView closes it.
 */
package com.zalnemex.stu.module.order.dishes;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.detail.DishesDetailActivity;
import com.zalnemex.stu.module.order.dishes.goods.adapter.ShoppingCartListAdapter;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.module.order.dishes.listener.OnShoppingCartDateUpdateListener;
import com.zalnemex.stu.module.order.dishes.listener.OnUpdateShoppingCartViewListener;
import com.zalnemex.stu.module.order.dishes.view.NumberView;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.AbViewUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends BaseFragment implements ShoppingCartListAdapter.OnNumberClick {
    /**
     * Assigned by the view injector, so it is null before onCreateView and after reset.
     */
    RecyclerView recyclerView;//购物车listview
    RelativeLayout clearCartLayout;//清空购物车布局
    RelativeLayout shoppingCartLayout;//购物车layout
    /**
     * Shares its contents with the adapter, so removals here must be followed by setGoods or
     * notifyDataSetChanged to keep the list on screen in step.
     */
    private List<GoodsInfo> goodsList = new ArrayList<>();
    private ShoppingCartListAdapter adapter;
    private OnUpdateShoppingCartViewListener viewUpdateListener;
    private ShopItemBean shopItem;
    private OnShoppingCartDateUpdateListener dataUpdateListener;
    private Realm realm;
    protected BaseFragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        // The host must be a BaseFragmentActivity, or this cast throws ClassCastException when the
        // fragment attaches.
        activity = (BaseFragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.shopping_cart);
        ButterKnife.inject(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "seller_info" argument is required: shopItem.id is read below with no null
            // check.
            shopItem = arguments.getParcelable("seller_info");
        }
        // Must come before the seller query, and it is matched by the close in onDestroyView.
        realm = Realm.getDefaultInstance();
        //查询出购物车中该商家的商品Bean列表，以展示在购物车列表中
        goodsList.clear();
        goodsList.addAll(GoodsDaoNew.queryGoodsBySeller(realm, shopItem.id));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ShoppingCartListAdapter(activity, goodsList, shopItem.id, shopItem.packageFee);
        recyclerView.setAdapter(adapter);
        adapter.setOnNumberClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroyView();
    }

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_shopping_cart:
                android.app.Dialog dialogUtil = DialogUtil.showCustomDialog(activity, "确认要清空购物车吗？", "确定", "取消", new DialogUtil.WisdomCDialogButtonListener() {
                    @Override
                    public void clickOk() {
                        clearCart();
                        // The host is either the dish list screen or, in every other case, cast to
                        // the dish detail screen, and each hides the cart in its own way.
                        if (activity instanceof DishesListActivity)
                            ((DishesListActivity) activity).hideShoppingCart();
                        else
                            ((DishesDetailActivity) activity).hideCartFragment();
                    }

                    @Override
                    public void clickCancel() {
                    }
                });
                dialogUtil.show();
                break;
        }
    }

    /**
     * 点击加号添加商品到购物车
     */
    @Override
    public void onAddClick(View view, NumberView amount, int position) {
        addToCart(amount, position);
    }

    /**
     * 点击减号从购物车移除商品
     */
    @Override
    public void onSubtractClick(View view, NumberView amount, int position) {
        removeFromCart(amount, position);
    }

    /**
     * 加入购物车所执行的操作
     */
    private void addToCart(NumberView amount, int position) {
        // The stock check allows the count to reach the stock exactly: with stock 5 and a shown
        // count of 4, 5 >= 5 passes and the count becomes 5, while the next tap gives 5 >= 6 and
        // shows the toast instead.
        final GoodsInfo goodsInfo = goodsList.get(position);
        if (goodsInfo.getStock() >= amount.getNum() + 1) {
            amount.setNum(amount.getNum() + 1);
            // An existing row has its count raised by one; otherwise insertGoods creates a row
            // whose count starts at 1.
            GoodsInfo inCartInfo = GoodsDaoNew.queryGoodsById(this.realm, shopItem.id, goodsInfo.getCategroy_id(), goodsInfo.getId());
            if (inCartInfo != null) {
                realm.beginTransaction();
                inCartInfo.setIncart_count(inCartInfo.getIncart_count() + 1);
                realm.commitTransaction();
            } else {
                GoodsDaoNew.insertGoods(this.realm, goodsInfo);
            }
            adapter.notifyDataSetChanged();
            if (this.viewUpdateListener != null)
                this.viewUpdateListener.onItemAdded(GoodsDaoNew.countInCart(this.realm, shopItem.id));
            if (dataUpdateListener != null) {
                dataUpdateListener.onCartDataUpdated();
            }
        } else {
            Toast.makeText(activity, getString(R.string.beyond_stock), Toast.LENGTH_SHORT).show();
            // Swaps the plus button's image when the stock limit is reached.
            amount.setAddImageResource(R.mipmap.iv_num_add_n);
        }
    }

    /**
     * 从购物车减去商品所执行的操作
     */
    private void removeFromCart(NumberView amount, int position) {
        amount.setNum(amount.getNum() - 1);
        GoodsInfo mGoodsBean = goodsList.get(position);
        GoodsInfo hasEntity = GoodsDaoNew.queryGoodsById(this.realm, shopItem.id, mGoodsBean.getCategroy_id(), mGoodsBean.getId());
        // At a stored count of 1 the row is deleted and removed from the list; otherwise the
        // stored count is set to the already decremented shown count, for example 3 becomes 2.
        if (hasEntity.getIncart_count() == 1) {
            realm.beginTransaction();
            hasEntity.deleteFromRealm();
            realm.commitTransaction();
            goodsList.remove(position);
            adapter.setGoods(goodsList);
        } else {
            realm.beginTransaction();
            hasEntity.setIncart_count(amount.getNum());
            realm.commitTransaction();
        }
        adapter.notifyDataSetChanged();
        if (viewUpdateListener != null)
            viewUpdateListener.onItemAdded(GoodsDaoNew.countInCart(realm, shopItem.id));
        if (dataUpdateListener != null) {
            dataUpdateListener.onCartDataUpdated();
        }
        //若删除完成后，该商家购物车数量为0，则通知购物车已清空
        if (GoodsDaoNew.queryGoodsBySeller(realm, shopItem.id).size() == 0) {
            if (viewUpdateListener != null)
                viewUpdateListener.onCartCleared();
        }
    }

    /**
     * 清空购物车
     */
    public void clearCart() {
        // Zeroes each row's count, with one transaction per row, before deleteGoodsBySeller
        // removes all of the seller's rows. Only the data listener is notified here, because the
        // click path hides the cart itself.
        for (int i = 0; i < this.goodsList.size(); i++) {
            int categoryId = this.goodsList.get(i).getCategroy_id();
            int goodsId = this.goodsList.get(i).getId();
            GoodsInfo inCartInfo = GoodsDaoNew.queryGoodsById(this.realm, shopItem.id, categoryId, goodsId);
            realm.beginTransaction();
            inCartInfo.setIncart_count(0);
            realm.commitTransaction();
        }
        goodsList.clear();
        adapter.setGoods(goodsList);
        adapter.notifyDataSetChanged();
        //删除该商家的所有商品
        GoodsDaoNew.deleteGoodsBySeller(realm, shopItem.id);
        if (this.dataUpdateListener != null) {
            this.dataUpdateListener.onCartDataUpdated();
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, int resource) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself. The root goes to AbViewUtil, and a ViewGroup uses the whole-tree
        // variant.
        View view = inflater.inflate(resource, container, false);
        if (view instanceof ViewGroup) {
            AbViewUtil.adaptViewTree((ViewGroup) view);
        } else {
            AbViewUtil.adaptView(view);
        }
        return view;
    }

    public void setViewUpdateListener(OnUpdateShoppingCartViewListener viewUpdateListener) {
        this.viewUpdateListener = viewUpdateListener;
    }

    public void setDataUpdateListener(OnShoppingCartDateUpdateListener dataUpdateListener) {
        this.dataUpdateListener = dataUpdateListener;
    }
}
