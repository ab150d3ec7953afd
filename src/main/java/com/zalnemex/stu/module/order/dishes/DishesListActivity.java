/*
 * Shows one seller's ordering page: a collapsing header with logo, fees and notice, a two-tab
 * pager with goods and evaluations, and a bottom cart bar with the total, the gap to the minimum
 * order and an OK button. Cart contents live in Realm and are read by seller id through
 * GoodsDaoNew. The activity reloads its goodsList copy and redraws the bar when the Realm instance
 * changes or a fragment reports an add, a removal or a cleared cart. The seller comes from the
 * seller_info Intent extra, and onCreate reads its name and id right away. The Realm opened in
 * onCreate is closed in onDestroy.
 */
package com.zalnemex.stu.module.order.dishes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.adapter.MyFragmentPagerAdapter;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.evaluate.DishesEvaluateFragment;
import com.zalnemex.stu.module.order.dishes.goods.DishesAnnounceActivity;
import com.zalnemex.stu.module.order.dishes.goods.DishesGoodsFragment;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.module.order.dishes.listener.OnUpdateShoppingCartViewListener;
import com.zalnemex.stu.module.order.dishes.view.RedDotView;
import com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivity;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.CircleImageTransformation;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zalnemex.stu.utils.ActivityManager;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements these listeners so the goods, evaluation and cart fragments, plus Realm itself, can
 * call back into the cart bar.
 */
public class DishesListActivity extends BaseFragmentActivity implements DishesEvaluateFragment.OnUpdateEvaluateScoresListener, OnUpdateShoppingCartViewListener, RealmChangeListener {
    /**
     * The view fields are filled by ButterKnife.inject in onCreate and set back to null by the
     * injector's reset.
     */
    ViewPager viewPager;
    TabLayout tabLayout;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBar;
    ImageView shoppingCartIcon;
    RelativeLayout shoppingCartLayout;
    RelativeLayout buttonShoppingCartLayout;
    TextView okButton;
    RedDotView redDotView;
    TextView cartTotalAmount;
    TextView cartDeliveryFee;
    CircleImageView merchantLogo;
    TextView headMinFee;
    TextView headDeliveryFee;
    TextView sellerName;
    ImageView callPhoneIcon;
    TextView cartMinFee;
    TextView headSellerDesc;
    LinearLayout headLayout;
    View bottomView;

    /**
     * Created on the first cart-icon tap and reused afterwards, so null means the cart panel has
     * never been opened.
     */
    ShoppingCartFragment shoppingCartFragment;
    private DishesGoodsFragment goodsFragment;
    private FragmentManager fragmentManager;
    private boolean sellerOpen;
    private Realm realm;
    private ShopItemBean seller;
    /**
     * A snapshot of this seller's goods from Realm; computeGoodsTotal sums over it, so callers
     * reload it before computing a total.
     */
    private List<GoodsInfo> goodsList = new ArrayList<>();

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which throws for any id not yet in
        // the view hierarchy.
        setContentView(R.layout.activity_dishes_list);
        ActivityManager.getInstance().pushActivity(this);
        ButterKnife.inject(this);
        // The listener fires after any commit to this Realm, not only this seller's rows, and each
        // time recomputes the totals through onChange.
        realm = Realm.getDefaultInstance();
        realm.addChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        // Callers must supply seller_info; the toolbar title and initFragments read its fields
        // without a check.
        seller = getIntent().getParcelableExtra("seller_info");
        sellerOpen = getIntent().getBooleanExtra("seller_status", true);
        applyKitKatTranslucency();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(seller.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);

        //设置收缩展开toolbar的字体颜色
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.blue_action_bar));
        // With a transparent expanded title, the seller name shows only once the toolbar
        // collapses.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);

        //设置tab名称
        titles.add(getString(R.string.goods));
        titles.add(getString(R.string.evaluation));
        //添加tabLayout选项卡
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        //初始化Fragment，并添加到集合中
        initFragments();
        //将getSupportFragmentManager()设为其构造参数传入
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // The adapter takes fragments and titles in matching order, index 0 for goods and 1 for
        // evaluation, so initFragments must run before this line.
        viewPager.setAdapter(pagerAdapter);
        //使用预加载
        viewPager.setOffscreenPageLimit(2);
        //建立ViewPager与TabLayout的关联
        tabLayout.setupWithViewPager(viewPager);
        // Loads the snapshot before updateCartButtons, which sums goodsList. Here the list size is
        // passed as the count, whereas refreshCartTotals passes GoodsDaoNew's in-cart count.
        goodsList.addAll(GoodsDaoNew.queryGoodsBySeller(realm, seller.id));
        updateCartButtons(goodsList.size());
    }

    /**
     * Both fragments share one argument Bundle holding seller_id and seller_info. The goods
     * fragment reports cart changes back to this activity; the evaluation fragment does that and
     * also reports scores.
     */
    private void initFragments() {
        goodsFragment = new DishesGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("seller_id", seller.id);
        args.putParcelable("seller_info", seller);
        goodsFragment.setArguments(args);
        goodsFragment.setCartViewListener(this);
        DishesEvaluateFragment evaluateFragment = new DishesEvaluateFragment();
        evaluateFragment.setArguments(args);
        evaluateFragment.setShoppingCartListener(this);
        evaluateFragment.setScoresListener(this);
        fragments.add(goodsFragment);
        fragments.add(evaluateFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the header and the red-dot count catch up with
        // cart changes made while the activity was in the background.
        refreshSellerInfo();
    }

    private void refreshSellerInfo() {
        if (seller != null) {
            // The logo is requested only for a non-empty URL; the same placeholder image shows
            // while loading and on failure.
            if (!"".equals(seller.logo))
                Picasso.with(this)
                        .load(seller.logo)
                        .transform(new CircleImageTransformation())
                        .error(R.mipmap.zhanweifu_xiangce)
                        .placeholder(R.mipmap.zhanweifu_xiangce)
                        .into(merchantLogo);
            String formatMinFeeUnit = UnitUtil.formatCentsValue(seller.minFee);
            String formatDeliveryFeeUnit = UnitUtil.formatCentsValue(seller.deliveryFee);
            // These resources are filled by literal replacement of the %1$s token, not by
            // String.format.
            headMinFee.setText(getString(R.string.deliver_price).replace("%1$s", formatMinFeeUnit));
            headDeliveryFee.setText(getString(R.string.distribution_price).replace("%1$s", formatDeliveryFeeUnit));
            sellerName.setText(seller.name);

            if (TextUtils.isEmpty(seller.notice)) {
                headSellerDesc.setText("暂无公告");
            } else {
                headSellerDesc.setText(seller.notice);
            }
        }
        // Refreshes only the snapshot and the red dot; the total text and buttons are left to
        // refreshCartTotals and updateCartButtons.
        goodsList.clear();
        goodsList.addAll(GoodsDaoNew.queryGoodsBySeller(realm, seller.id));
        redDotView.setNum(GoodsDaoNew.countInCart(realm, seller.id));
    }

    /**
     * Puts the bar into its empty state without querying Realm; hideShoppingCart uses it after the
     * cart is cleared.
     */
    private void resetCartView() {
        cartTotalAmount.setText("购物车是空的");
        redDotView.setNum(0);
        okButton.setEnabled(false);
        shoppingCartIcon.setEnabled(false);
        okButton.setClickable(false);
        shoppingCartIcon.setClickable(false);
        okButton.setVisibility(View.GONE);
        cartMinFee.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the shopping cart fragment and resets the cart view.
     */
    public void hideShoppingCart() {
        // The panel is removed only while it is showing, but the bar is reset whenever the panel
        // was ever created, even if it is already hidden.
        if (shoppingCartFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (shoppingCartFragment.isVisible()) {
                ft.remove(shoppingCartFragment);
                ft.commit();
            }
            resetCartView();
        }
    }

    @Override
    public void onItemAdded(int numGoodsInCart) {
        refreshCartTotals();
    }

    @Override
    public void onItemRemoved(int visibility) {
        buttonShoppingCartLayout.setVisibility(visibility);
        shoppingCartLayout.setVisibility(visibility);
        bottomView.setVisibility(visibility);
    }

    @Override
    public void onCartCleared() {
        hideShoppingCart();
    }

    @Override
    public void onChange(Object element) {
        refreshCartTotals();
    }

    /**
     * Reloads goodsList first so computeGoodsTotal and updateCartButtons both see the committed
     * quantities.
     */
    private void refreshCartTotals() {
        goodsList.clear();
        goodsList.addAll(GoodsDaoNew.queryGoodsBySeller(realm, seller.id));
        int totally = computeGoodsTotal() + GoodsDaoNew.totalPrice(realm, seller.id, seller.packageFee);
        // The totally resource uses ? as its placeholder, not the %1$s used elsewhere.
        cartTotalAmount.setText(getResources().getString(R.string.totally).replace("?", UnitUtil.formatCentsValue(totally)));
        redDotView.setNum(GoodsDaoNew.countInCart(realm, seller.id));
        updateCartButtons(GoodsDaoNew.countInCart(realm, seller.id));
    }

    /**
     * Package-private so the view injector can call it; it is the single handler for the four
     * clickable views and branches on the view id.
     */
    void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_cart:
                // Reloads the snapshot before toggling the panel so it opens on current data.
                goodsList.clear();
                goodsList.addAll(GoodsDaoNew.queryGoodsBySeller(realm, seller.id));
                showShoppingCart();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent(this, SubmitOrderActivity.class);
                intent.putExtra("seller_id", seller.id);
                intent.putExtra("seller_info", seller);
                startActivity(intent);
                break;
            case R.id.iv_call_phone:
                // Dialing runs only from clickOk; cancel just closes the dialog.
                DialogUtil.showCustomDialog(this, "拨打电话", "确定", "取消", new DialogUtil.WisdomCDialogButtonListener() {
                    @Override
                    public void clickOk() {
                        callSeller();
                    }

                    @Override
                    public void clickCancel() {

                    }
                }).show();
                break;
            case R.id.ll_head:
                Intent i = new Intent(this, DishesAnnounceActivity.class);
                i.putExtra("seller_info", seller);
                startActivity(i);
                break;
        }
    }

    private void showShoppingCart() {
        // Acts as a toggle: a visible panel is removed, an existing hidden one is put back into
        // fl_shopping_cart, and the first tap creates it. A new panel gets the seller id under the
        // key data and is bound to the goods fragment through bindCartFragment.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (shoppingCartFragment != null) {
            if (shoppingCartFragment.isVisible()) {
                ft.remove(shoppingCartFragment);
                ft.commit();
            } else {
                ft.replace(R.id.fl_shopping_cart, shoppingCartFragment);
                ft.commit();
            }
        } else {
            shoppingCartFragment = new ShoppingCartFragment();
            Bundle args = new Bundle();
            args.putInt("data", seller.id);
            args.putParcelable("seller_info", seller);
            shoppingCartFragment.setArguments(args);
            shoppingCartFragment.setViewUpdateListener(this);
            goodsFragment.bindCartFragment(shoppingCartFragment);
            ft.replace(R.id.fl_shopping_cart, shoppingCartFragment);
            ft.commit();
        }
    }

    /**
     * A count above 0 enables the bar and compares the total with seller.minFee. For example, a
     * total of 2900 against a minFee of 2000 gives a gap of 900, so OK shows; against 3500 the gap
     * is -600, so OK hides and cartMinFee shows the formatted 600 still needed. A deliveryFee of
     * exactly 0 shows the free-delivery text.
     */
    private void updateCartButtons(int totalNum) {
        if (totalNum > 0) {
            okButton.setEnabled(true);
            shoppingCartIcon.setEnabled(true);
            okButton.setClickable(true);
            shoppingCartIcon.setClickable(true);
            cartDeliveryFee.setVisibility(View.VISIBLE);
            if (seller.deliveryFee == 0) {
                cartDeliveryFee.setText(getString(R.string.free_delivery));
            } else {
                cartDeliveryFee.setText(getString(R.string.cart_delivery_fee).replace("%1$s", UnitUtil.formatCentsValue(seller.deliveryFee)));
            }
            int totally = computeGoodsTotal() + GoodsDaoNew.totalPrice(realm, seller.id, seller.packageFee);
            cartTotalAmount.setText(getResources().getString(R.string.totally).replace("?", UnitUtil.formatCentsValue(totally)));
            int gapMinFee = totally - seller.minFee;
            if (gapMinFee >= 0) {
                cartMinFee.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
            } else {
                cartMinFee.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.GONE);
                cartMinFee.setText(getResources().getString(R.string.gap_min_fee).replace("%1$s", UnitUtil.formatCentsValue(Math.abs(gapMinFee))));
            }
        } else {
            // With an empty cart the label shows the full minimum, not a gap.
            okButton.setVisibility(View.GONE);
            cartMinFee.setVisibility(View.VISIBLE);
            cartMinFee.setText(getResources().getString(R.string.cart_min_fee).replace("%1$s", UnitUtil.formatCentsValue(seller.minFee)));
            okButton.setEnabled(false);
            shoppingCartIcon.setEnabled(false);
            okButton.setClickable(false);
            shoppingCartIcon.setClickable(false);
            cartTotalAmount.setText("购物车是空的");
            cartDeliveryFee.setVisibility(View.GONE);
        }
    }

    /**
     * Sums price times in-cart count over goodsList, in the same unit passed to formatCentsValue;
     * for example, 1200 × 2 + 500 × 1 gives 2900. An empty list gives 0.
     */
    private int computeGoodsTotal() {
        int total = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            total += goodsList.get(i).getPrice() * goodsList.get(i).getIncart_count();
        }
        return total;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onScoresChanged(String scores) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate, which the change listener and every
        // GoodsDaoNew query here use.
        realm.close();
    }

    void callSeller() {
        dialSellerPhone();
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE. If that permission isn't granted,
     * confirming the dialog does nothing, since no permission request is made here.
     */
    private void dialSellerPhone() {
        String sellerPhone = seller.phone;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sellerPhone));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }
}
