/*
 * Binds the submit-order screen's views into SubmitOrderActivity and routes its clicks. inject
 * looks up each layout id in the source through the ButterKnife finder, casts the view to the
 * field's type and stores it on the target. It also gives the tappable rows and the submit button
 * debounced listeners that all call the target's single onClick switch. reset sets the same fields
 * back to null. inject needs the layout to be in place already, which SubmitOrderActivity.onCreate
 * ensures by calling setContentView before ButterKnife.inject.
 */
package com.zalnemex.stu.module.order.submitorder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

/**
 * Bound to T extends SubmitOrderActivity, so it can write the activity's package-private view
 * fields directly.
 */
public class SubmitOrderActivity$$ViewInjector<T extends SubmitOrderActivity> implements ButterKnife.Injector<T> {

  /**
   * Fills 25 view fields on target. findRequiredView makes every id mandatory, so a layout without
   * one of these ids fails here instead of leaving a null field. The description string is only
   * used in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.addressName = finder.castView((View) finder.findRequiredView(source, R.id.address_name, "field 'addressName'"), R.id.address_name, "field 'addressName'");
    target.addressUserName = finder.castView((View) finder.findRequiredView(source, R.id.address_user_name, "field 'addressUserName'"), R.id.address_user_name, "field 'addressUserName'");
    target.addressUserGender = finder.castView((View) finder.findRequiredView(source, R.id.address_user_gender, "field 'addressUserGender'"), R.id.address_user_gender, "field 'addressUserGender'");
    target.addressUserPhone = finder.castView((View) finder.findRequiredView(source, R.id.address_user_phone, "field 'addressUserPhone'"), R.id.address_user_phone, "field 'addressUserPhone'");
    target.addressEditBtn = finder.castView((View) finder.findRequiredView(source, R.id.address_edit_btn, "field 'addressEditBtn'"), R.id.address_edit_btn, "field 'addressEditBtn'");
    View view;
    // One lookup both fills the field and receives the click listener, so the field and the
    // clickable view are the same object.
    view = (View) finder.findRequiredView(source, R.id.address_item_root, "field 'addressItemRoot' and method 'onClick'");
    target.addressItemRoot = finder.castView(view, R.id.address_item_root, "field 'addressItemRoot'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener collapses rapid repeat taps into one call. Each of the six
      // listeners here forwards the view, and onClick tells them apart by view id.
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvServedTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_served_time, "field 'tvServedTime'"), R.id.tv_served_time, "field 'tvServedTime'");
    view = (View) finder.findRequiredView(source, R.id.rl_served_time, "field 'rlServedTime' and method 'onClick'");
    target.rlServedTime = finder.castView(view, R.id.rl_served_time, "field 'rlServedTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPayMethod = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'"), R.id.tv_pay_method, "field 'tvPayMethod'");
    view = (View) finder.findRequiredView(source, R.id.rl_pay_method, "field 'rlPayMethod' and method 'onClick'");
    target.rlPayMethod = finder.castView(view, R.id.rl_pay_method, "field 'rlPayMethod'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRemark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    view = (View) finder.findRequiredView(source, R.id.rl_remark, "field 'rlRemark' and method 'onClick'");
    target.rlRemark = finder.castView(view, R.id.rl_remark, "field 'rlRemark'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.prePay = finder.castView((View) finder.findRequiredView(source, R.id.pre_pay, "field 'prePay'"), R.id.pre_pay, "field 'prePay'");
    // The description text differs from the field name (rv_SubmitGoods vs rvSubmitGoods). It only
    // affects the failure message, not which field is assigned.
    target.rvSubmitGoods = finder.castView((View) finder.findRequiredView(source, R.id.rv_submit_goods, "field 'rv_SubmitGoods'"), R.id.rv_submit_goods, "field 'rv_SubmitGoods'");
    target.goodsPrice = finder.castView((View) finder.findRequiredView(source, R.id.submit_order_goods_price, "field 'tv_GoodsPrice'"), R.id.submit_order_goods_price, "field 'tv_GoodsPrice'");
    target.goodsSum = finder.castView((View) finder.findRequiredView(source, R.id.submit_order_goods_sum, "field 'tv_GoodsSum'"), R.id.submit_order_goods_sum, "field 'tv_GoodsSum'");
    target.mealBoxPrice = finder.castView((View) finder.findRequiredView(source, R.id.submit_order_meal_box_price, "field 'tv_MealBoxPrice'"), R.id.submit_order_meal_box_price, "field 'tv_MealBoxPrice'");
    target.deliveryPrice = finder.castView((View) finder.findRequiredView(source, R.id.submit_order_delivery_price, "field 'tv_DeliveryPrice'"), R.id.submit_order_delivery_price, "field 'tv_DeliveryPrice'");
    target.totalNumber = finder.castView((View) finder.findRequiredView(source, R.id.submit_order_goods_total_number, "field 'tv_totalNumber'"), R.id.submit_order_goods_total_number, "field 'tv_totalNumber'");
    target.totalPrice = finder.castView((View) finder.findRequiredView(source, R.id.submit_order_goods_total_price, "field 'tv_totalPrice'"), R.id.submit_order_goods_total_price, "field 'tv_totalPrice'");
    target.preMoney = finder.castView((View) finder.findRequiredView(source, R.id.pre_money, "field 'tv_PreMoney'"), R.id.pre_money, "field 'tv_PreMoney'");
    target.aLoadingView = finder.castView((View) finder.findRequiredView(source, R.id.submit_order_loading_view, "field 'aLoadingView'"), R.id.submit_order_loading_view, "field 'aLoadingView'");
    // Placeholder shown before any address is chosen. It shares onClick handling with
    // address_item_root, so tapping either one opens address selection.
    view = (View) finder.findRequiredView(source, R.id.choose_address_hide, "field 'chooseAddressHide' and method 'onClick'");
    target.chooseAddressHide = finder.castView(view, R.id.choose_address_hide, "field 'chooseAddressHide'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.chooseAddressHideArrow = finder.castView((View) finder.findRequiredView(source, R.id.choose_address_hide_arrow, "field 'chooseAddressHideArrow'"), R.id.choose_address_hide_arrow, "field 'chooseAddressHideArrow'");
    target.llsubmitHolder = finder.castView((View) finder.findRequiredView(source, R.id.ll_submit_holder, "field 'llsubmitHolder'"), R.id.ll_submit_holder, "field 'llsubmitHolder'");
    // The submit button is looked up only for its listener and is not stored on any field. That is
    // why reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.bt_submit_order, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the 25 fields that inject assigned, in the same order, so the target stops
   * holding view references. Listeners set on the views are left as they are.
   */
  @Override public void reset(T target) {
    target.addressName = null;
    target.addressUserName = null;
    target.addressUserGender = null;
    target.addressUserPhone = null;
    target.addressEditBtn = null;
    target.addressItemRoot = null;
    target.tvServedTime = null;
    target.rlServedTime = null;
    target.tvPayMethod = null;
    target.rlPayMethod = null;
    target.tvRemark = null;
    target.rlRemark = null;
    target.prePay = null;
    target.rvSubmitGoods = null;
    target.goodsPrice = null;
    target.goodsSum = null;
    target.mealBoxPrice = null;
    target.deliveryPrice = null;
    target.totalNumber = null;
    target.totalPrice = null;
    target.preMoney = null;
    target.aLoadingView = null;
    target.chooseAddressHide = null;
    target.chooseAddressHideArrow = null;
    target.llsubmitHolder = null;
  }
}
