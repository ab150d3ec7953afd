/*
 * Shows a seller's goods as a category list beside a goods list, keeps each item's in-cart count
 * in step with a cart stored in Realm, and animates a red dot flying to the app bar cart icon on
 * each add. onCreateView reads seller_id and seller_info, binds the views, wires the adapters and
 * presenter, opens Realm, reports the stored cart total and requests the goods. The presenter
 * answers through showCategoryGoods, setLoading or requestError. The counts the list shows come
 * from syncCartCounts, which copies cartGoods into every GoodsInfo. Realm stays open until
 * onDestroy.
 */
package com.zalnemex.stu.module.order.dishes.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.ShoppingCartFragment;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.detail.DishesDetailActivity;
import com.zalnemex.stu.module.order.dishes.goods.adapter.CategoryAdapter;
import com.zalnemex.stu.module.order.dishes.goods.adapter.CategoryContentHeaderAdapterNew;
import com.zalnemex.stu.module.order.dishes.goods.bean.CategroyGoodsInfo;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.module.order.dishes.goods.presenter.DishesGoodsPresenter;
import com.zalnemex.stu.module.order.dishes.goods.presenter.DishesGoodsPresenterImpl;
import com.zalnemex.stu.module.order.dishes.goods.view.DishesGoodsView;
import com.zalnemex.stu.module.order.dishes.listener.OnShoppingCartDateUpdateListener;
import com.zalnemex.stu.module.order.dishes.listener.OnUpdateShoppingCartViewListener;
import com.zalnemex.stu.module.order.dishes.view.NumberView;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemSelectListener;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.LogUtils;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜品Fragment
 */
public class DishesGoodsFragment extends BaseFragment implements
        CategoryAdapter.OnItemClickListener, CategoryContentHeaderAdapterNew.OnNumberClick, DishesGoodsView, OnShoppingCartDateUpdateListener {

    /**
     * Assigned by the generated view injector, so all three are null until ButterKnife.inject runs
     * in onCreateView.
     */
    RecyclerView categoryTitleList;
    RecyclerView categoryContentList;
    AloadingView loadingLayout;

    // 接收过来的商家数据
    private int sellerId;
    /**
     * Parcelable seller data, handed on to the detail screen when an item is clicked.
     */
    private ShopItemBean sellerInfo;

    // 购物车Fragment
    private ShoppingCartFragment cartFragment;

    // AppBar里面的购物车图标
    private ImageView cartIcon;

    // 临时的动画背景
    private ViewGroup cartAnimContainer;

    // content listview 的layoutmanager
    private LinearLayoutManager contentLayoutManager;

    private CategoryAdapter categoryAdapter;
    private CategoryContentHeaderAdapterNew contentAdapter;
    /**
     * Categories from the last non-empty load. The first is checked by default, and currentIndex
     * and lastCheckedIndex both index into this list.
     */
    private List<CategroyGoodsInfo> categories = new ArrayList<>();
    /**
     * The category whose checked flag is 1. selectCategory clears this flag before setting the new
     * one.
     */
    private int lastCheckedIndex = 0;
    /**
     * Cart rows read from Realm for this seller. syncCartCounts copies their counts onto the
     * matching items in categories.
     */
    private List<GoodsInfo> cartGoods = new ArrayList<>();
    /**
     * Opened in initRealmAndLoad and closed in onDestroy; every DAO call and transaction in this
     * fragment goes through it.
     */
    private Realm realm;
    // 当前显示的是哪个Category
    private int currentIndex = 0;

    //  小红点更新
    private OnUpdateShoppingCartViewListener cartViewListener;

    /**
     * Created in initViews; it delivers its results back through this fragment's DishesGoodsView
     * methods.
     */
    private DishesGoodsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflateView(inflater, container, R.layout.fragment_dishes_goods);
        ButterKnife.inject(this, view);

        // 获取从菜品订单传过来的数据
        sellerId = getArguments().getInt("seller_id");
        // Both arguments must be set by whoever creates the fragment, since getArguments is used
        // without a null check.
        sellerInfo = getArguments().getParcelable("seller_info");

        // initViews needs the injected fields and sellerId, so it runs after both are ready.
        initViews();
        return view;
    }

    public void initViews() {
        // 获取appbar上的购物车图标
        cartIcon = (ImageView) attachedActivity.findViewById(R.id.iv_shopping_cart);

        // listview的设置
        categoryTitleList.setLayoutManager(new LinearLayoutManager(attachedActivity));
        // The category list and the goods list each get their own LinearLayoutManager; the goods
        // list's manager is kept in contentLayoutManager.
        categoryAdapter = new CategoryAdapter(attachedActivity, categories);
        categoryTitleList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this);
        contentAdapter = new CategoryContentHeaderAdapterNew(attachedActivity, this, true);
        contentLayoutManager = new LinearLayoutManager(attachedActivity);
        categoryContentList.setLayoutManager(contentLayoutManager);
        categoryContentList.setAdapter(contentAdapter);
        contentAdapter.setItemSelectListener(new RecyclerViewItemSelectListener() {
            @Override
            public void onItemSelected(View view, int index, Object data) {
                // 进入菜品详情界面
                Intent intent = new Intent(attachedActivity, DishesDetailActivity.class);
                // index is a position within the category currently shown, so the goods are looked
                // up at currentIndex. The cast requires GoodsInfo to be Serializable, or it throws
                // ClassCastException.
                intent.putExtra("goods_info",
                        (Serializable) categories.get(currentIndex).getList().get(index));
                intent.putExtra("seller_info", sellerInfo);
                intent.putExtra("seller_id", sellerId);
                attachedActivity.startActivity(intent);
            }
        });

        // 点击失败之后重试请求网络
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same goods request for sellerId.
                requestGoodsList();
            }
        });

        // The presenter must be attached before initRealmAndLoad, which sends the first request
        // through it.
        presenter = new DishesGoodsPresenterImpl(attachedActivity);
        presenter.attachView(this);
        // 初始化Realm
        initRealmAndLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logDebug("onResume  ------");
        // Before the first non-empty load, categories is empty and refreshGoodsData would fail on
        // get(currentIndex), so the refresh waits until goods exist.
        if (categories.size() > 0) {
            refreshGoodsData();
        }
    }

    /**
     * 刷新本界面所有的商品数据，主要是针对订单detail界面修改了购物车商品数量
     */
    private void refreshGoodsData() {
        cartGoods.clear();
        // cartGoods is cleared before being refilled from Realm, so rereading replaces the rows
        // rather than duplicating them.
        cartGoods.addAll(GoodsDaoNew.queryGoodsBySeller(realm, sellerId));
        if (categories != null && categories.size() != 0) {
            syncCartCounts();
        }
        contentAdapter.setData(categories.get(currentIndex).getList(), categories.get(currentIndex).getName());
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void startPageTracking() {
        super.startPageTracking();
        if (cartViewListener != null) {
            // Only runs when setCartViewListener was called beforehand; it passes 0 to
            // onItemRemoved.
            cartViewListener.onItemRemoved(0);
        }
    }

    /**
     * 选择一个目录
     */
    private void selectCategory(int index) {
        // 记录当前显示的是哪个，左边的数据列
        currentIndex = index;
        // The old flag is cleared before the new one is set. Selecting the index that is already
        // checked, say 2, clears 2 and then sets it again, so it stays checked.
        categories.get(lastCheckedIndex).setChecked(0);
        categories.get(index).setChecked(1);
        lastCheckedIndex = index;
        categoryAdapter.notifyDataSetChanged();
        // The goods list shows the chosen category's items under its name, with whatever counts
        // syncCartCounts last wrote into them.
        contentAdapter.setData(categories.get(index).getList(), categories.get(index).getName());
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int index) {
        // 点击分类时
        selectCategory(index);
    }

    // 初始化Realm
    private void initRealmAndLoad() {
        // Realm.getDefaultInstance opens an instance tied to this thread, kept for the fragment's
        // whole life.
        realm = Realm.getDefaultInstance();
        // The badge gets the stored cart total before the network load, so it shows while goods
        // are still loading. This is skipped if no listener is set yet.
        int totalInCart = GoodsDaoNew.countInCart(realm, sellerId);
        if (cartViewListener != null) {
            cartViewListener.onItemAdded(totalInCart);
        }
        // 请求网络
        requestGoodsList();
    }

    /**
     * 请求网络
     */
    private void requestGoodsList() {
        // The endpoint is fixed; only sellerId changes between requests.
        presenter.loadGoodsList("http://api.canteen.example/corbie/pelican/uapp/goods/info/list", sellerId);
    }

    /**
     * 更新所有界面UI
     */
    public void updateCategoryUi() {
        // 首先刷新购物车中的商品数据
        cartGoods.addAll(GoodsDaoNew.queryGoodsBySeller(realm, sellerId));
        // 刷新分类数据
        categoryAdapter.setItems(categories);
        categoryAdapter.notifyDataSetChanged();
        // Shows the first category, matching the checked flag set in showCategoryGoods. The list
        // is non-empty here, since this is only called for a non-empty result.
        contentAdapter.setData(categories.get(0).getList(), categories.get(0).getName());
        contentAdapter.notifyDataSetChanged();
        // 如果购物车中有数据，则同步数据，主要是显示数量
        if (cartGoods.size() != 0) {
            // Counts are only synced when the cart has rows; otherwise items keep the counts that
            // came with the loaded data.
            syncCartCounts();
        }
    }


    @Override
    public void setEmptyView(String emptyView) {
        loadingLayout.showEmpty();
    }

    @Override
    public void setLoading() {
        loadingLayout.showLoading(attachedActivity);
    }

    @Override
    public void requestError(String error) {
        // The loading view's error state carries the retry click listener set in initViews.
        loadingLayout.showError();
    }

    @Override
    public void showCategoryGoods(List<CategroyGoodsInfo> result) {

        // Switches to content first; an empty result then switches again to the empty state.
        loadingLayout.showContent();

        if (result.size() == 0) {
            // An empty result keeps any earlier categories untouched. cartViewListener must
            // already be set here, because this path calls it without a null check.
            loadingLayout.showEmpty();
            //goods display null
            cartViewListener.onItemRemoved(8);
        } else {
            // 默认选中第一组
            result.get(0).setChecked(1);
            // 添加商品数据, in place of any list delivered before
            categories.clear();
            categories.addAll(result);
            updateCategoryUi();
        }
    }

    @Override
    public void onAddClick(View view, NumberView num, int groupPosition) {


        // groupPosition is a position in the shown category's goods list, so it indexes the
        // category at currentIndex.
        GoodsInfo goodsInfo = categories.get(currentIndex).getList().get(groupPosition);

        // The add only goes ahead if one more still fits the stock. With stock 3 and a shown count
        // of 2, the check 3 >= 3 passes; with a count of 3, 3 >= 4 fails and the toast shows
        // instead.
        if (goodsInfo.getStock() >= num.getNum() + 1) {
            num.setNum(num.getNum() + 1);
            goodsInfo.setIncart_count(num.getNum());
            final int[] start_location = new int[2];
            // 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
            view.getLocationInWindow(start_location);

            // A new red dot view is created on every add, and flyToCart places it in a fresh
            // overlay.
            final ImageView cartImage = new ImageView(attachedActivity);
            cartImage.setImageResource(R.drawable.point_red_cart);

            // 设置动画
            flyToCart(cartImage, start_location);

            // 更新购物车数据 RealmObject
            GoodsInfo goods = GoodsDaoNew.queryGoodsById(realm, sellerId,
                    goodsInfo.getCategroy_id(), goodsInfo.getId());

            // An existing cart row has its stored count raised by one inside a transaction, as
            // Realm requires for changes to managed objects. Otherwise the goods item, whose
            // in-cart count was just set from the number view, is passed to insertGoods.
            if (goods != null) {
                realm.beginTransaction();
                goods.setIncart_count(goods.getIncart_count() + 1);
                realm.commitTransaction();
            } else {
                GoodsDaoNew.insertGoods(realm, goodsInfo);
            }
            // The badge total is recounted from Realm rather than tracked locally, so it includes
            // the row just written.
            int totalCount = GoodsDaoNew.countInCart(realm, sellerId);
            cartViewListener.onItemAdded(totalCount);
        } else {
            Toast.makeText(attachedActivity, getString(R.string.beyond_stock), Toast.LENGTH_SHORT).show();
            // Once stock is reached, the add button image is swapped. onSubtractClick restores it
            // when the count is back within stock.
            num.setAddImageResource(R.mipmap.iv_num_add_n);
        }
    }

    @Override
    public void onSubtractClick(View view, NumberView num, int groupPosition) {
        num.setNum(num.getNum() - 1);
        GoodsInfo goodInfo = categories.get(currentIndex).getList().get(groupPosition);

        // 更新goodInfo显示的数量
        goodInfo.setIncart_count(goodInfo.getIncart_count() - 1);

        // The goods must already have a cart row here, because goodInCart is used without a null
        // check.
        GoodsInfo goodInCart = GoodsDaoNew.queryGoodsById(realm, sellerId, goodInfo.getCategroy_id(), goodInfo.getId());
        // 数量为1，还要在减一，应该就变成了0
        if (goodInCart.getIncart_count() == 1) {
            // 删除
            realm.beginTransaction();
            // A stored count of 1 means this subtract empties it, so the row is deleted rather
            // than stored with count 0.
            goodInCart.deleteFromRealm();
            realm.commitTransaction();
        } else {
            // 更新realm中的购物车数量
            realm.beginTransaction();
            // The stored count is set from the number view, which was already lowered by one
            // above, for example from 3 to 2.
            goodInCart.setIncart_count(num.getNum());
            realm.commitTransaction();
        }
        // With stock 5 and the count now 4, the check 5 >= 4 restores the normal add image that
        // onAddClick swapped out.
        if (goodInfo.getStock() >= num.getNum()) {
            num.setAddImageResource(R.mipmap.iv_num_add);
        }
        // 从缓存更新购物车数量
        int totalCount = GoodsDaoNew.countInCart(realm, sellerId);
        // The badge gets the recomputed total after a removal too, through the same onItemAdded
        // callback.
        cartViewListener.onItemAdded(totalCount);
    }

    /**
     * 同步购物车中商品的数量，每一次 notify 之前要必须调用这个方法的
     */
    private void syncCartCounts() {
        // Each item is first reset to 0, so goods no longer in the cart stop showing a count. It
        // then takes the count of any cart row with the same id; if several rows match, the last
        // one wins. The cost is the number of items times the number of cart rows.
        for (CategroyGoodsInfo categroyInfo : categories) {
            for (GoodsInfo goodsInfo : categroyInfo.getList()) {
                // 设置默认的数量
                goodsInfo.setIncart_count(0);
                for (GoodsInfo info : cartGoods) {
                    // Matching compares only the goods id, not the category id.
                    if (goodsInfo.getId() == info.getId()) {
                        goodsInfo.setIncart_count(info.getIncart_count());
                    }
                }
            }
        }
    }


    /**
     * Must be called before any add or subtract click, since those paths call the listener without
     * a null check.
     */
    public void setCartViewListener(OnUpdateShoppingCartViewListener cartViewListener) {
        this.cartViewListener = cartViewListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭Realm
        realm.close();
    }

    private void flyToCart(final View goods, int[] startLocation) {
        // A new full-window transparent overlay is created on the decor view for each flight and
        // kept in this field.
        cartAnimContainer = null;
        cartAnimContainer = createAnimContainer();
        cartAnimContainer.addView(goods);
        // setViewPosition returns the same view it was given, so the animation runs on the dot
        // itself, placed at the clicked button's window coordinates.
        final View startBtnClone = setViewPosition(cartAnimContainer, goods, startLocation);
        // 购物车在手机上的位置
        int[] cartIconLocation = new int[2];
        cartIcon.getLocationInWindow(cartIconLocation);
        // 这是用来存储动画结束位置的X、Y坐标
        int endX = cartIconLocation[0] - startLocation[0] + cartIcon.getWidth() / 2;
        // Both offsets are measured from the start point, and the X end adds half the icon width
        // to aim at its centre. For a button at (100, 800) and an icon at (900, 40) with width 60,
        // endX = 900 - 100 + 30 = 830 and endY = 40 - 800 = -760.
        int endY = cartIconLocation[1] - startLocation[1];
        // X and Y move in separate animations: X is linear while Y accelerates, which bends the
        // combined path into a curve.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        // 设置动画执行之后是否停留在执行结束的状态
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        // 设置动画执行之后是否停留在执行结束的状态
        translateAnimationX.setFillAfter(true);

        // AnimationSet(false) lets each child keep its own interpolator. The 250 ms duration set
        // on the set applies to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(250);
        startBtnClone.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始的时候，显示商品图标
                goods.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后的处理
                // 把移动的图标重新隐藏
                goods.setVisibility(View.GONE);
                // 更新购物车徽标
                int totalCount = GoodsDaoNew.countInCart(realm, sellerId);
                // When the dot lands, the badge is refreshed again from the Realm count at that
                // moment.
                cartViewListener.onItemAdded(totalCount);
            }
        });
    }

    /**
     * 在DecorView上添加一个透明的动画容器
     */
    private ViewGroup createAnimContainer() {
        // 获得当前界面的View
        ViewGroup parent = (ViewGroup) attachedActivity.getWindow().getDecorView();
        LinearLayout linearLayout;
        linearLayout = new LinearLayout(attachedActivity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearParams);

        linearLayout.setBackgroundResource(android.R.color.transparent);
        // The overlay is added to the decor view, so margins inside it start at the window's
        // top-left, the same origin getLocationInWindow uses.
        parent.addView(linearLayout);
        return linearLayout;
    }

    private View setViewPosition(ViewGroup anim_layout, View goods, int[] location) {
        // The dot is the overlay's only child, so its left and top margins place it exactly at the
        // given window point.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使用绝对定位
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        goods.setLayoutParams(layoutParams);
        return goods;
    }

    /**
     * 绑定ShoppingCart Fragment
     */
    public void bindCartFragment(ShoppingCartFragment fragment) {
        this.cartFragment = fragment;
        // A null fragment is stored without registering anything. Otherwise this fragment becomes
        // its data update listener and receives onCartDataUpdated.
        if (this.cartFragment != null) {
            this.cartFragment.setDataUpdateListener(this);
        }
    }

    @Override
    public void onCartDataUpdated() {
        LogUtils.logDebug("购物车数据有变更");
        // Rereads the cart from Realm, resyncs every item's count and redraws the shown category.
        // categories must be non-empty here, because get(currentIndex) is not guarded.
        cartGoods.clear();
        cartGoods.addAll(GoodsDaoNew.queryGoodsBySeller(realm, sellerId));
        syncCartCounts();
        contentAdapter.setData(categories.get(currentIndex).getList(), categories.get(currentIndex).getName());
        contentAdapter.notifyDataSetChanged();

    }
}
