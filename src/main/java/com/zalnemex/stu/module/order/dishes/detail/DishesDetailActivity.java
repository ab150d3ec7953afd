/*
 * Shows one dish's details with an add-to-cart stepper and a cart bar, and keeps both in step with
 * a Realm-backed cart for the current seller. onCreate binds the views, reads the dish and seller
 * from the launching intent, fills the screen's own status line and battery display, and asks
 * DishesDetailPresenterImpl for the details. showDetails then sets sellerId and calls showGoods,
 * which fills the views, wires the click listeners and runs refreshCart. addToCart and onDecrease
 * write the dish's count into Realm, and the Realm change listener onChange reads it back into
 * goodsInfo and redraws the cart bar, so any commit to the default Realm refreshes this screen.
 * ShoppingCartFragment is toggled over the screen and reports a cleared cart through
 * onCartCleared.
 */
package com.zalnemex.stu.module.order.dishes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.ShoppingCartFragment;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.detail.adapter.NutritionListAdapter;
import com.zalnemex.stu.module.order.dishes.detail.bean.DishesDetailsBean;
import com.zalnemex.stu.module.order.dishes.detail.presenter.DishesDetailPresenter;
import com.zalnemex.stu.module.order.dishes.detail.presenter.DishesDetailPresenterImpl;
import com.zalnemex.stu.module.order.dishes.detail.view.DishesDetailView;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.module.order.dishes.listener.OnUpdateShoppingCartViewListener;
import com.zalnemex.stu.module.order.dishes.view.NumberView;
import com.zalnemex.stu.module.order.dishes.view.RedDotView;
import com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivity;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.views.AloadingView;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each interface is a callback role: DishesDetailView for the presenter,
 * NumberView.OnAddClickListener for the stepper, OnUpdateShoppingCartViewListener for the cart
 * fragment and RealmChangeListener for cart writes.
 */
public class DishesDetailActivity extends BaseActivity implements View.OnClickListener, DishesDetailView, OnUpdateShoppingCartViewListener, NumberView.OnAddClickListener, RealmChangeListener {

    //缓存
    private Realm realm;

    //商品加入购物车的动画
    private ViewGroup animationLayer;
    //当前店铺的ID
    private int sellerId;

    //商品的信息
    private GoodsInfo goodsInfo;
    //商品详情的绑定
    ImageView dishesImage;
    TextView dishesName;
    TextView dishesPrice;
    TextView addToCartButton;
    TextView contentText;

    /**
     * Cart bar views are rewritten together by refreshCart when the cart has rows and by
     * showEmptyCart when it has none.
     */
    TextView totalAmount;
    TextView deliveryText;
    TextView okButton;
    ImageView cartButton;
    RedDotView redDotView;
    RelativeLayout cartLayout;
    TextView cartMinFeeText;

    /**
     * Title bar texts stand in for the status bar, which onCreate hides with the fullscreen flag;
     * showStatusBar and BatteryReceiver fill them.
     */
    TextView operatorsText;
    TextView timeText;
    TextView batteryText;
    /**
     * Registered in onCreate through registerBatteryReceiver and unregistered in onDestroy.
     */
    private BatteryReceiver batteryReceiver;

    ImageView backButton;

    /**
     * The stepper and addToCartButton take turns: the stepper shows when the dish is in the cart,
     * and the button shows when it is not.
     */
    NumberView numberView;
    TextView sellOutText;

    AloadingView loadingView;
    //存放在购物车里面的内容
    private List<GoodsInfo> cartGoods = new ArrayList<>();
    //购物车
    private ShoppingCartFragment cartFragment;
    private FragmentManager fragmentManager;

    RecyclerView recyclerView;
    TextView titleText;

    //营养列表的数据
    private NutritionListAdapter nutritionAdapter;
    /**
     * Read from the "seller_info" extra; it supplies packageFee, minFee and deliveryFee to the
     * cart bar and is passed on to the cart fragment and the order screen.
     */
    private ShopItemBean shopInfo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除我们的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //加载我们的布局
        setContentView(R.layout.activity_dishes_details);
        // Binding must follow setContentView and precede the list setup below, which reads
        // recyclerView.
        ButterKnife.inject(this);
        //我们假定使用linearLayout进行展示
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list take the height of its rows; nested scrolling is switched off
        // below to go with it.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        //保持大小一致性的缓存
        recyclerView.setHasFixedSize(true);
        //关闭嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is created now but is attached to the list only in showDetails, and only
        // when the response has nutrition rows.
        nutritionAdapter = new NutritionListAdapter(this);
        //初始化我们的数据
        initData();
        // initData has already run at this point. It sets goodsInfo, whose id the load below
        // needs, and realm, which showGoods and refreshCart query later.
        showStatusBar();
        registerBatteryReceiver();
        //接口的实例化
        final DishesDetailPresenter presenter = new DishesDetailPresenterImpl(this);
        //附加接口
        presenter.attachView(this);
        //加载我们的详情数据
        presenter.loadDetails("https://api.campus.example/corbie/pelican/uapp/goods/info/detail", goodsInfo.getId());
        // Retry reloads with the same URL and dish id, so a successful retry goes through
        // showDetails and showGoods again.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //重新获取我们的数据
                presenter.loadDetails("https://api.campus.example/corbie/pelican/uapp/goods/info/detail", goodsInfo.getId());
            }
        });
    }


    /**
     * The launching intent must carry the "goods_info" serializable and the "seller_info"
     * parcelable, because onCreate and the cart code dereference both without checks.
     */
    private void initData() {
        //缓存
        realm = Realm.getDefaultInstance();
        // Every committed Realm write, including this screen's own in addToCart and onDecrease,
        // calls onChange on this listener.
        realm.addChangeListener(this);
        //管理器
        fragmentManager = getSupportFragmentManager();
        //商品的信息
        goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goods_info");
        //商家的信息
        shopInfo = getIntent().getParcelableExtra("seller_info");
    }

    /**
     * Picks one of three states. Stock 0 shows only the sold-out text. Stock with nothing in the
     * cart shows the add button. Stock with items in the cart shows the stepper at the cart count.
     * For example, stock 5 with 5 in the cart shows the stepper at 5 with the greyed add icon.
     */
    private void showGoods() {
        if (goodsInfo != null) {
            dishesName.setText(goodsInfo.getName());
            dishesPrice.setText(getString(R.string.money_icon).replace("?", UnitUtil.formatCentsValue(goodsInfo.getPrice())));
            if (TextUtils.isEmpty(goodsInfo.getDesc())) {
                contentText.setText("无");
            } else {
                contentText.setText(goodsInfo.getDesc());
            }
            // An empty image URL skips loading; on a load error Picasso puts the placeholder into
            // dishesImage.
            if (!"".equals(goodsInfo.getImg())) {
                //异步加载我们的数据
                Picasso.with(this).load(goodsInfo.getImg()).error(R.mipmap.zhanweifu_xiangce).into(dishesImage);
            }
            if (goodsInfo.getStock() == 0) {
                //缺货
                numberView.setBackgroundColor(getResources().getColor(R.color.txt_color_gray));
                numberView.setVisibility(View.GONE);
                addToCartButton.setVisibility(View.GONE);
                sellOutText.setVisibility(View.VISIBLE);
            } else {
                //在售
                sellOutText.setVisibility(View.GONE);
                numberView.setVisibility(View.VISIBLE);
                // The add icon switches to its grey variant once the cart count reaches stock.
                if (goodsInfo.getStock() > goodsInfo.getIncart_count()) {
                    numberView.setAddImageResource(R.mipmap.iv_num_add);
                } else {
                    numberView.setAddImageResource(R.mipmap.iv_num_add_n);
                }
                if (goodsInfo.getIncart_count() > 0) {
                    numberView.setVisibility(View.VISIBLE);
                    addToCartButton.setVisibility(View.GONE);
                    numberView.setNum(goodsInfo.getIncart_count());
                } else {
                    addToCartButton.setVisibility(View.VISIBLE);
                    numberView.setVisibility(View.GONE);
                }
            }

        }
        // Listeners are wired only here, after the details arrive, so these controls do nothing
        // before the first successful load.
        addToCartButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        numberView.setOnChangeNumClickListener(this);
        refreshCart();
    }


    /**
     * Undoes onCreate's setup: the battery receiver and the Realm instance opened in initData,
     * which must not be queried after this.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        //反注册我们的监听器
        unregisterReceiver(batteryReceiver);
        //关闭缓存
        realm.close();
    }


    /**
     * Rebuilds the cart bar from Realm for sellerId. With rows, the shown total is
     * GoodsDaoNew.totalPrice (given the package fee) plus computeCartTotal over the same rows, and
     * checkout shows only when that total reaches minFee. With no rows, showEmptyCart takes over.
     */
    private void refreshCart() {
        cartGoods.clear();//清空数据
        cartGoods.addAll(GoodsDaoNew.queryGoodsBySeller(realm, sellerId));//数据的录入
        redDotView.setNum(GoodsDaoNew.countInCart(realm, sellerId));//购物车中的数目
        if (cartGoods.size() > 0) {
            okButton.setEnabled(true);
            cartButton.setEnabled(true);
            okButton.setClickable(true);
            cartButton.setClickable(true);
            //计算总价格
            int totalPrice = GoodsDaoNew.totalPrice(realm, sellerId, shopInfo.packageFee);
            totalPrice += computeCartTotal();
            totalAmount.setText(getResources().getString(R.string.totally).replace("?", UnitUtil.formatCentsValue((double) totalPrice)));
            // For example, a total of 1500 with minFee 2000 gives gap -500: the hint shows 500
            // through formatCentsValue and the checkout button hides. A gap of 0 counts as
            // reached.
            int gap = totalPrice - shopInfo.minFee;
            if (gap >= 0) {
                okButton.setVisibility(View.VISIBLE);
                cartMinFeeText.setVisibility(View.GONE);
            } else {
                cartMinFeeText.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.GONE);
                cartMinFeeText.setText(getResources().getString(R.string.gap_min_fee).replace("%1$s", UnitUtil.formatCentsValue((double) Math.abs(gap))));
            }
            deliveryText.setVisibility(View.VISIBLE);
            // A delivery fee of 0 shows the free-delivery text; any other value is formatted into
            // the %1$s slot of cart_delivery_fee.
            if (shopInfo.deliveryFee == 0) {
                deliveryText.setText(getString(R.string.free_delivery));
            } else {
                deliveryText.setText(getString(R.string.cart_delivery_fee).replace("%1$s", UnitUtil.formatCents(String.valueOf(shopInfo.deliveryFee))));
            }

            // The add icon is rechecked here because the cart count may have changed outside the
            // stepper.
            if (goodsInfo.getStock() > goodsInfo.getIncart_count()) {
                numberView.setAddImageResource(R.mipmap.iv_num_add);
            } else {
                numberView.setAddImageResource(R.mipmap.iv_num_add_n);
            }
        } else {
            showEmptyCart();
        }

    }

    /**
     * Re-reads this dish's stored row, looked up by seller, category and id, so goodsInfo's count
     * matches the store; a missing row means 0. It then updates the stepper and the cart bar.
     */
    @Override public void onChange(Object element) {
        //从缓存中获取数据
        GoodsInfo goods = GoodsDaoNew.queryGoodsById(realm, sellerId, goodsInfo.getCategroy_id(), goodsInfo.getId());
        if (goods == null) {
            goodsInfo.setIncart_count(0);
        } else {
            goodsInfo.setIncart_count(goods.getIncart_count());
        }
        //设置数字
        numberView.setNum(goodsInfo.getIncart_count());
        refreshCart();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // The add button swaps to the stepper first; addToCart then sets the stepper to the
            // stored count.
            case R.id.dishes_add_to_cart:
                //显示数目
                numberView.setVisibility(View.VISIBLE);
                addToCartButton.setVisibility(View.GONE);
                addToCart(numberView);
                break;
            // cartGoods is refilled from Realm before the fragment is toggled, so it holds the
            // current rows.
            case R.id.iv_detail_shopping_cart://购物车
                cartGoods.clear();
                cartGoods.addAll(GoodsDaoNew.queryGoodsBySeller(realm, sellerId));
                //显示购物车
                showCartFragment();
                break;

            case R.id.dishes_details_back:
                finish();
                break;
            // The order screen receives the seller id and the seller object under the same keys
            // used elsewhere on this screen.
            case R.id.tv_detail_ok:
                Intent intent = new Intent(this, SubmitOrderActivity.class);
                //商家的ID
                intent.putExtra("seller_id", sellerId);
                //包裹中存放的是商店的信息
                intent.putExtra("seller_info", shopInfo);
                startActivity(intent);
                break;
        }
    }


    /**
     * Toggles the cart fragment. The first call creates it with sellerId under "data" and shopInfo
     * under "seller_info" and registers this activity as its update listener. Later calls remove
     * it when it is visible and put it back into fl_shopping_cart otherwise.
     */
    private void showCartFragment() {
        //开始事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (cartFragment != null) {
            //判断购物车是否显示
            if (cartFragment.isVisible()) {
                transaction.remove(cartFragment);
                transaction.commit();
            } else {
                transaction.replace(R.id.fl_shopping_cart, cartFragment);
                transaction.commit();
            }
        } else {
            //创建购物车
            cartFragment = new ShoppingCartFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("data", sellerId);
            bundle.putParcelable("seller_info", shopInfo);
            cartFragment.setArguments(bundle);
            cartFragment.setViewUpdateListener(this);
            transaction.replace(R.id.fl_shopping_cart, cartFragment);
            transaction.commit();
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level right
     * after registration and updates batteryText at once.
     */
    private void registerBatteryReceiver() {
        //创建意图容器
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        //构建接受器
        batteryReceiver = new BatteryReceiver();
        //进行监听
        registerReceiver(batteryReceiver, filter);
    }

    //电量的管理器
    class BatteryReceiver extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // Integer percentage: level 45 with scale 50 shows "90% ", and level 1 with scale
                // 3 truncates to 33. Missing extras default to 0 and 100, giving "0% ".
                batteryText.setText(level * 100 / scale + "% ");
            }
        }
    }


    /**
     * Reads the clock once when the screen opens; the time text is not updated afterwards.
     */
    private void showStatusBar() {
        //时间类
        Time t = new Time();
        t.setToNow();// 取得系统时间。
        int nowYear = t.year;
        int nowMonth = t.month;
        int nowMonthDay = t.monthDay;
        int nowHour = t.hour;   // 0-23
        int nowMinute = t.minute;
        int nowSecond = t.second;

        //运营商提供SIM数据号码
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The subscriber id prefix is matched against fixed values to choose an operator label; a
        // null id or an unmatched prefix leaves the label empty.
        String IMSI = telephonyManager.getSubscriberId();
        String operatorType = "";
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                operatorType = getString(R.string.china_mobile);
            } else if (IMSI.startsWith("46001")) {
                operatorType = getString(R.string.china_unicom);
            } else if (IMSI.startsWith("46003")) {
                operatorType = getString(R.string.china_telecom);
            }
        }
        operatorsText.setText(operatorType);
        // Hour and minute are joined as plain ints, so 9 and 5 show as "9:5".
        timeText.setText(nowHour + ":" + nowMinute);
    }

    /**
     * An add is allowed only while the stepper plus one stays within stock. With stock 3 and the
     * stepper at 3, 4 exceeds 3, so a toast shows, the icon greys and nothing is written.
     */
    @Override public void onIncrease(View v, NumberView numberView) {
        if (goodsInfo.getStock() >= numberView.getNum() + 1) {
            addToCart(numberView);
        } else {
            Toast.makeText(this, getString(R.string.beyond_stock), Toast.LENGTH_SHORT).show();
            numberView.setAddImageResource(R.mipmap.iv_num_add_n);
        }

    }

    @Override public void onDecrease(View v, NumberView numberView) {
        // The number view drops first, then goodsInfo takes the stored count from before this
        // decrement. The store then gets that count minus one, or the record is deleted when it
        // held 1 and goodsInfo drops to 0.
        numberView.setNum(numberView.getNum() - 1);
        GoodsInfo goods = GoodsDaoNew.queryGoodsById(realm, sellerId, goodsInfo.getCategroy_id(), goodsInfo.getId());
        if (goods == null) {
            goodsInfo.setIncart_count(0);
        } else {
            goodsInfo.setIncart_count(goods.getIncart_count());
        }
        GoodsInfo goodsInfo1 = GoodsDaoNew.queryGoodsById(realm, sellerId, goodsInfo.getCategroy_id(), goodsInfo.getId());
        if (goodsInfo1 != null) {
            if (goodsInfo1.getIncart_count() == 1) {
                realm.beginTransaction();
                goodsInfo1.deleteFromRealm();
                realm.commitTransaction();
                goodsInfo.setIncart_count(0);
            } else {
                realm.beginTransaction();
                goodsInfo1.setIncart_count(goodsInfo.getIncart_count() - 1);
                realm.commitTransaction();
            }
        }

        // goodsInfo is 0 once the record is gone (deleted above, or there was none), and the add
        // button then comes back.
        if (goodsInfo.getIncart_count() == 0) {
            // this.numberView is the field; the parameter of the same name is the stepper that
            // raised the event, and it is the one read below.
            this.numberView.setVisibility(View.GONE);
            addToCartButton.setVisibility(View.VISIBLE);
        }

        // Restores the normal add icon once the stepper is back within stock, for example stock 3
        // with the stepper now at 2.
        if (goodsInfo.getStock() >= numberView.getNum()) {
            numberView.setAddImageResource(R.mipmap.iv_num_add);
        }
    }


    /**
     * Starts the fly-to-cart dot from the add button's window position, then increments the stored
     * count. An existing row gets goodsInfo's count plus one; otherwise goodsInfo is inserted
     * through GoodsDaoNew. onClick passes the field and onIncrease passes the event's stepper.
     */
    private void addToCart(NumberView numberView) {
        int[] startLocation = new int[2];
        addToCartButton.getLocationInWindow(startLocation);
        //执行动画
        final ImageView goods = new ImageView(DishesDetailActivity.this);
        goods.setImageResource(R.drawable.point_red_cart);
        flyToCart(goods, startLocation);
        GoodsInfo goodsInfo1 = GoodsDaoNew.queryGoodsById(realm, sellerId, goodsInfo.getCategroy_id(), goodsInfo.getId());
        if (goodsInfo1 != null) {
            realm.beginTransaction();
            goodsInfo1.setIncart_count(goodsInfo.getIncart_count() + 1);
            realm.commitTransaction();
        } else {
            GoodsDaoNew.insertGoods(realm, goodsInfo);
        }
        // Reads the row back so goodsInfo and the stepper show the stored count; this lookup is
        // dereferenced directly and so relies on the row existing after the insert.
        goodsInfo.setIncart_count(GoodsDaoNew.queryGoodsById(realm, sellerId, goodsInfo.getCategroy_id(), goodsInfo.getId()).getIncart_count());
        numberView.setNum(goodsInfo.getIncart_count());
    }

    /**
     * The presenter's empty, loading and error callbacks each switch loadingView to the matching
     * state.
     */
    @Override public void setEmptyView(String isloadMore) {
        loadingView.showEmpty();
    }

    @Override public void setLoading() {
        loadingView.showLoading(this);
    }

    @Override public void requestError(String isloadMore) {
        loadingView.showError();
    }

    /**
     * Success callback. sellerId comes from the response, so showGoods and its refreshCart run
     * only once the seller is known. The nutrition list and its title show only when itemList has
     * rows; otherwise the title hides.
     */
    @Override public void showDetails(DishesDetailsBean bean) {
        loadingView.showContent();
        sellerId = bean.sellerId;
        showGoods();
        if (bean != null && bean.itemList != null && bean.itemList.size() > 0) {
            titleText.setVisibility(View.VISIBLE);
            nutritionAdapter.setItems(bean.itemList);
            recyclerView.setAdapter(nutritionAdapter);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override public void onItemAdded(int oldNum) {

    }

    @Override public void onItemRemoved(int oldNum) {

    }

    /**
     * The cart fragment reports a cleared cart here, which closes it and resets the bar.
     */
    @Override public void onCartCleared() {
        //清空商品
        hideCartFragment();
    }

    /**
     * Does nothing if the cart was never opened. Otherwise it removes the fragment when it is
     * visible and shows the empty-cart bar in either case.
     */
    public void hideCartFragment() {
        if (cartFragment != null) {
            //开启事务
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (cartFragment.isVisible()) {
                transaction.remove(cartFragment);
                transaction.commit();
            }
            showEmptyCart();
        }
    }

    /**
     * Empty-cart state: checkout and cart icon are disabled, the hint shows minFee through
     * cart_min_fee and the red dot drops to 0.
     */
    private void showEmptyCart() {
        okButton.setEnabled(false);
        cartButton.setEnabled(false);
        okButton.setClickable(false);
        cartButton.setClickable(false);
        deliveryText.setVisibility(View.GONE);
        totalAmount.setText("购物车是空的");
        cartMinFeeText.setVisibility(View.VISIBLE);
        cartMinFeeText.setText(getResources().getString(R.string.cart_min_fee).replace("%1$s", UnitUtil.formatCentsValue((double) shopInfo.minFee)));
        okButton.setVisibility(View.GONE);

        redDotView.setNum(0);
    }

    //下落的动画

    private void flyToCart(final View goods, int[] startLocation) {
        // Each call adds a new overlay to the decor view and places the dot at the start point.
        // The X move is linear and the Y move accelerates, so the dot curves toward the cart. For
        // example, a start at (100, 900) and a cart at (600, 150) with width 80 give distanceX 540
        // and distanceY -750.
        animationLayer = null;
        //动画层
        animationLayer = createOverlayLayout();
        animationLayer.addView(goods);
        View targetView = goods;
        targetView = placeAt(animationLayer, targetView, startLocation);
        final View finalTarget = targetView;
        int[] cartLocation = new int[2];
        cartButton.getLocationInWindow(cartLocation);
        int distanceX = cartLocation[0] - startLocation[0] + cartButton.getWidth() / 2;
        int distanceY = cartLocation[1] - startLocation[1];
        TranslateAnimation xAnimation = new TranslateAnimation(0, distanceX, 0, 0);
        xAnimation.setInterpolator(new LinearInterpolator());
        xAnimation.setRepeatCount(0);// 不重复
        xAnimation.setFillAfter(true);

        TranslateAnimation yAnimation = new TranslateAnimation(0, 0, 0, distanceY);
        yAnimation.setInterpolator(new AccelerateInterpolator());
        yAnimation.setRepeatCount(0);// 不重复
        xAnimation.setFillAfter(true);

        // Passing false to AnimationSet keeps each child's own interpolator, while setDuration
        // gives both moves the same 250 ms.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(yAnimation);
        animationSet.addAnimation(xAnimation);
        int duration = 250;
        animationSet.setDuration(duration);
        finalTarget.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                goods.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                // Hiding the dot at the end stops it from staying at the cart position.
                goods.setVisibility(View.GONE);
            }
        });

    }

    /**
     * A full-size transparent LinearLayout on top of the decor view lets the dot move over all
     * other content.
     */
    private ViewGroup createOverlayLayout() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(animLayout);
        return animLayout;
    }

    /**
     * Positions the view by setting left and top margins to the given window coordinates; this
     * takes effect only inside a LinearLayout such as the overlay.
     */
    private View placeAt(ViewGroup root, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Sums price times count over cartGoods, so it must run after cartGoods is refilled. For
     * example, 2 × 800 plus 1 × 500 gives 2100, and an empty list gives 0.
     */
    private int computeCartTotal() {
        int sum = 0;
        for (int i = 0; i < cartGoods.size(); i++) {
            sum += cartGoods.get(i).getPrice() * cartGoods.get(i).getIncart_count();
        }
        return sum;
    }
}
