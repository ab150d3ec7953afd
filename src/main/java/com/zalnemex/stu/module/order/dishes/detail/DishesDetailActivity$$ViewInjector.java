/*
 * Binds the dish detail screen's views into DishesDetailActivity's fields and clears them again,
 * acting as the ButterKnife injector for that activity. ButterKnife.inject(this) in the activity's
 * onCreate reaches inject, which looks up each view by its resource id in the given source and
 * casts it to the field's type. reset sets the same fields back to null. The activity reads these
 * fields throughout, so they must be bound right after setContentView and before any of them is
 * touched.
 */
package com.zalnemex.stu.module.order.dishes.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.view.NumberView;
import com.zalnemex.stu.module.order.dishes.view.RedDotView;
import com.zalnemex.stu.ui.views.AloadingView;

/**
 * The type bound T lets one injector serve DishesDetailActivity and its subclasses. The injector
 * writes the fields directly from outside the activity, which is why those fields are not private.
 */
public class DishesDetailActivity$$ViewInjector<T extends DishesDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: findRequiredView fails with an error that includes the quoted
        // field text when the layout lacks the id, and castView fails when the view has another
        // type. A layout change that drops or retypes any of these ids therefore stops the
        // activity at creation rather than leaving a null field.
        target.dishesImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_images, "field 'iv_dishesImage'"), R.id.dishes_images, "field 'iv_dishesImage'");
        target.dishesName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_name, "field 'tv_dishesName'"), R.id.dishes_name, "field 'tv_dishesName'");
        target.dishesPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_price, "field 'tv_dishesPrice'"), R.id.dishes_price, "field 'tv_dishesPrice'");
        target.addToCartButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_add_to_cart, "field 'tv_dishesAddToCart'"), R.id.dishes_add_to_cart, "field 'tv_dishesAddToCart'");
        target.contentText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_details_content, "field 'tv_content'"), R.id.dishes_details_content, "field 'tv_content'");
        target.totalAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_total_amount, "field 'tv_totalAmount'"), R.id.tv_detail_total_amount, "field 'tv_totalAmount'");
        target.deliveryText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_describe, "field 'tv_detailDescribe'"), R.id.tv_detail_describe, "field 'tv_detailDescribe'");
        target.okButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_ok, "field 'tv_ok'"), R.id.tv_detail_ok, "field 'tv_ok'");
        target.cartButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_detail_shopping_cart, "field 'mIvShoppingCart'"), R.id.iv_detail_shopping_cart, "field 'mIvShoppingCart'");
        // The cast must match the layout: the red dot here and the number stepper below are the
        // project's own view classes, so these ids must point at RedDotView and NumberView
        // elements.
        target.redDotView = (RedDotView) finder.castView((View) finder.findRequiredView(source, R.id.rl_detail_shopping_redDot, "field 'mRlRedDot'"), R.id.rl_detail_shopping_redDot, "field 'mRlRedDot'");
        target.cartLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_details_shopping_cart, "field 'mRlShoppingCart'"), R.id.rl_details_shopping_cart, "field 'mRlShoppingCart'");
        target.cartMinFeeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_cart_min_fee, "field 'tv_cartMinFee'"), R.id.tv_detail_cart_min_fee, "field 'tv_cartMinFee'");
        target.operatorsText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_details_title_operators, "field 'tv_TitleBarOperators'"), R.id.dishes_details_title_operators, "field 'tv_TitleBarOperators'");
        target.timeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_details_title_time, "field 'tv_TitleBarTime'"), R.id.dishes_details_title_time, "field 'tv_TitleBarTime'");
        target.batteryText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_details_title_battery, "field 'tv_TitleBarBattery'"), R.id.dishes_details_title_battery, "field 'tv_TitleBarBattery'");
        target.backButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dishes_details_back, "field 'iv_BackIcon'"), R.id.dishes_details_back, "field 'iv_BackIcon'");
        target.numberView = (NumberView) finder.castView((View) finder.findRequiredView(source, R.id.rl_num, "field 'mRlNum'"), R.id.rl_num, "field 'mRlNum'");
        target.sellOutText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_out, "field 'tvSellOut'"), R.id.tv_sell_out, "field 'tvSellOut'");
        // loadingView and recyclerView are bound the same way; the activity drives the loading,
        // empty and error states and the nutrition list through them.
        target.loadingView = (AloadingView) finder.castView((View) finder.findRequiredView(source, R.id.aloadingView, "field 'aloadingView'"), R.id.aloadingView, "field 'aloadingView'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void reset(T target) {
        // Clears the 21 fields bound in inject, one for one, so the activity no longer holds views
        // after reset; any field added to inject needs a matching line here.
        target.dishesImage = null;
        target.dishesName = null;
        target.dishesPrice = null;
        target.addToCartButton = null;
        target.contentText = null;
        target.totalAmount = null;
        target.deliveryText = null;
        target.okButton = null;
        target.cartButton = null;
        target.redDotView = null;
        target.cartLayout = null;
        target.cartMinFeeText = null;
        target.operatorsText = null;
        target.timeText = null;
        target.batteryText = null;
        target.backButton = null;
        target.numberView = null;
        target.sellOutText = null;
        target.loadingView = null;
        target.recyclerView = null;
        target.titleText = null;
    }
}
