/*
 * Binds the thirteen views of one order-list row into ItemViewHolder's fields. inject finds each
 * required view by id within the row, casts it to the field's declared type and assigns it, and
 * reset nulls the same fields. ItemViewHolder's constructor calls inject, so every field is set
 * before the adapter's constructor code and onBindViewHolder use them.
 */
package com.zalnemex.stu.module.order.orderlist.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class OrderListAdapter$ItemViewHolder$$ViewInjector<T extends OrderListAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field if the row layout lacks this id, so
    // item_order_list must define all thirteen ids.
    view = finder.findRequiredView(source, R.id.cancel_cardView, "field 'mCancelCardView'");
    // castView converts the found view to the field's type and raises an error naming the field if
    // the view is of another type.
    target.cancelCardView = finder.castView(view, R.id.cancel_cardView, "field 'mCancelCardView'");
    view = finder.findRequiredView(source, R.id.sure_cardView, "field 'mSureCardView'");
    target.sureCardView = finder.castView(view, R.id.sure_cardView, "field 'mSureCardView'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.sellerIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.sellerName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.state, "field 'mState'");
    target.orderState = finder.castView(view, R.id.state, "field 'mState'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.goodsDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.time = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.price = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'mCancle'");
    target.cancelButton = finder.castView(view, R.id.cancle, "field 'mCancle'");
    view = finder.findRequiredView(source, R.id.sure, "field 'mSure'");
    target.sureButton = finder.castView(view, R.id.sure, "field 'mSure'");
    view = finder.findRequiredView(source, R.id.refund_state, "field 'mRefundState'");
    target.refundState = finder.castView(view, R.id.refund_state, "field 'mRefundState'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.activity_order_list, "field 'mActivityOrderList'");
    // This container is the row's root; the adapter attaches the row click listener to it.
    target.rootLayout = finder.castView(view, R.id.activity_order_list, "field 'mActivityOrderList'");
  }

  /**
   * Only the references are cleared; listeners set on these views by the adapter are left in
   * place.
   */
  @Override public void reset(T target) {
    target.cancelCardView = null;
    target.sureCardView = null;
    target.sellerIcon = null;
    target.sellerName = null;
    target.orderState = null;
    target.goodsDesc = null;
    target.time = null;
    target.price = null;
    target.cancelButton = null;
    target.sureButton = null;
    target.refundState = null;
    target.bottomLayout = null;
    target.rootLayout = null;
  }
}
