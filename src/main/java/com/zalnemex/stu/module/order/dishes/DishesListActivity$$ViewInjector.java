/*
 * Binds the views in DishesListActivity's layout to its package-private fields and wires up click
 * handling, using Butter Knife's Finder to look up each view by resource id in source. inject must
 * run after the layout is set, because findRequiredView throws when an id is absent; the quoted
 * field descriptions appear only in that error text. Four views route taps to target.clickBtn: the
 * cart icon, the OK text, the call icon and the header layout, and clickBtn then branches on the
 * view id. reset sets all twenty fields back to null so the activity no longer holds the views.
 */
package com.zalnemex.stu.module.order.dishes;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.view.RedDotView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets this binding serve DishesListActivity or any subclass, since it touches
 * only the fields and clickBtn that class declares.
 */
public class DishesListActivity$$ViewInjector<T extends com.zalnemex.stu.module.order.dishes.DishesListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's type and throws with the given
        // description on a mismatch. Changing a widget's class in the layout therefore needs the
        // cast here changed too.
        target.viewPager = (ViewPager) finder.castView((View) finder
                .findRequiredView(source, R.id.viewpage, "field 'mViewPager'"), R.id.viewpage, "field 'mViewPager'"
        );
        target.tabLayout = (TabLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.tablayout, "field 'mTabLayout'"), R.id.tablayout, "field 'mTabLayout'"
        );
        target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbar_layout'"),
                R.id.toolbar_layout, "field 'toolbar_layout'"
        );
        target.appBar = (AppBarLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.app_bar, "field 'app_bar'"), R.id.app_bar, "field 'app_bar'"
        );
        // When a view both fills a field and gets a listener, it is looked up once into a local so
        // the same instance gets the cast and the listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'mIvShoppingCart' and method 'clickBtn'");
        target.shoppingCartIcon = (ImageView) finder.castView(view, R.id.iv_shopping_cart, "field 'mIvShoppingCart'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap doesn't run clickBtn twice. The handler receives the tapped view, which lets
        // clickBtn switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtn(v);
            }
        });

        target.shoppingCartLayout = (RelativeLayout) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.rl_shopping_cart, "field 'mRlShoppingCart'"
                        ), R.id.rl_shopping_cart, "field 'mRlShoppingCart'"
                );
        target.buttonShoppingCartLayout = (RelativeLayout) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.button_shopping_cart, "field 'button_shopping_cart'"
                        ), R.id.button_shopping_cart, "field 'button_shopping_cart'"
                );
        // Same pattern as the cart icon; for this id clickBtn starts the order-submission screen.
        View view2 = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'clickBtn'");
        target.okButton = (TextView) finder.castView(view2, R.id.tv_ok, "field 'mTvOk'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtn(v);
            }
        });
        // The cast fails unless the layout uses the custom RedDotView class at this id.
        target.redDotView = (RedDotView) finder
                .castView(
                        (View) finder.findRequiredView(source, R.id.rl_redDot, "field 'mRlRedDot'"),
                        R.id.rl_redDot, "field 'mRlRedDot'"
                );
        target.cartTotalAmount = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.tv_cart_total_amount, "field 'mTvCartTotalAmount'"
                        ), R.id.tv_cart_total_amount, "field 'mTvCartTotalAmount'"
                );
        target.cartDeliveryFee = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.tv_cart_delivery_fee, "field 'mTvCartDeliveryFee'"
                        ), R.id.tv_cart_delivery_fee, "field 'mTvCartDeliveryFee'"
                );
        target.merchantLogo = (CircleImageView) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.dishes_list_merchant_logo, "field 'mIvMerchantLogo'"
                        ), R.id.dishes_list_merchant_logo, "field 'mIvMerchantLogo'"
                );
        target.headMinFee = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.tv_head_min_fee, "field 'mTvHeadMinFee'"
                        ), R.id.tv_head_min_fee, "field 'mTvHeadMinFee'"
                );
        target.headDeliveryFee = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.tv_head_delivery_fee, "field 'mTvHeadDeliveryFee'"
                        ), R.id.tv_head_delivery_fee, "field 'mTvHeadDeliveryFee'"
                );
        target.sellerName = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.tv_seller_name, "field 'mTvSellerName'"
                        ), R.id.tv_seller_name, "field 'mTvSellerName'"
                );
        // For this id clickBtn shows a confirmation dialog before dialing.
        View view3 = (View) finder.findRequiredView(source, R.id.iv_call_phone, "field 'mIvCallPhone' and method 'clickBtn'");
        target.callPhoneIcon = (ImageView) finder.castView(view3, R.id.iv_call_phone, "field 'mIvCallPhone'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtn(v);
            }
        });

        target.cartMinFee = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(source, R.id.tv_cart_min_fee, "field 'mTvCartMinFee'"),
                        R.id.tv_cart_min_fee, "field 'mTvCartMinFee'"
                );
        target.headSellerDesc = (TextView) finder
                .castView(
                        (View) finder.findRequiredView(
                                source, R.id.tv_head_seller_desc, "field 'mTvHeadSellerDesc'"
                        ), R.id.tv_head_seller_desc, "field 'mTvHeadSellerDesc'"
                );
        // The whole header row is clickable; clickBtn opens the seller announcement screen for it.
        View view4 = (View) finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead' and method 'clickBtn'");
        target.headLayout = (LinearLayout) finder.castView(view4, R.id.ll_head, "field 'mLlHead'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtn(v);
            }
        });

        // Needs no castView because the field is typed as plain View.
        target.bottomView = (View) finder.findRequiredView(source, R.id.view_buttom, "field 'mViewButtom'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject fills; a field added to inject needs a matching
        // line here, or the activity keeps a reference to a detached view.
        target.viewPager = null;
        target.tabLayout = null;
        target.collapsingToolbar = null;
        target.appBar = null;
        target.shoppingCartIcon = null;
        target.shoppingCartLayout = null;
        target.buttonShoppingCartLayout = null;
        target.okButton = null;
        target.redDotView = null;
        target.cartTotalAmount = null;
        target.cartDeliveryFee = null;
        target.merchantLogo = null;
        target.headMinFee = null;
        target.headDeliveryFee = null;
        target.sellerName = null;
        target.callPhoneIcon = null;
        target.cartMinFee = null;
        target.headSellerDesc = null;
        target.headLayout = null;
        target.bottomView = null;
    }
}
