/*
 * Wires the eight view fields of SearchShopsAdapter.VH to the views of an inflated merchant row,
 * and clears them again. inject runs when the holder's constructor calls ButterKnife.inject, and
 * it looks up each id in source in field order. reset sets the same eight fields back to null, so
 * the holder keeps no view references.
 */
package com.zalnemex.stu.module.order.index.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class SearchShopsAdapter$VH$$ViewInjector<T extends SearchShopsAdapter.VH> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the row has no view with that id. castView then converts the view to the field's declared
   * type. A layout that lacks any of these ids, or holds a view of a different type under one,
   * stops the bind at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.llViewHolder = finder.castView((View) finder.findRequiredView(source, R.id.ll_merchant_view_holder, "field 'llViewHolder'"), R.id.ll_merchant_view_holder, "field 'llViewHolder'");
    target.ivMerchant = finder.castView((View) finder.findRequiredView(source, R.id.iv_merchant, "field 'ivMerchant'"), R.id.iv_merchant, "field 'ivMerchant'");
    target.tvMerchantName = finder.castView((View) finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'"), R.id.tv_merchant_name, "field 'tvMerchantName'");
    target.ratingRb = finder.castView((View) finder.findRequiredView(source, R.id.rating_rb, "field 'ratingRb'"), R.id.rating_rb, "field 'ratingRb'");
    target.salesVolume = finder.castView((View) finder.findRequiredView(source, R.id.sales_volume, "field 'salesVolume'"), R.id.sales_volume, "field 'salesVolume'");
    target.deliverPrice = finder.castView((View) finder.findRequiredView(source, R.id.deliver_price, "field 'deliverPrice'"), R.id.deliver_price, "field 'deliverPrice'");
    target.distributionPrice = finder.castView((View) finder.findRequiredView(source, R.id.distribution_price, "field 'distributionPrice'"), R.id.distribution_price, "field 'distributionPrice'");
    target.merchantOperatingStatus = finder.castView((View) finder.findRequiredView(source, R.id.item_merchant_operating_status, "field 'merchantOperatingStatus'"), R.id.item_merchant_operating_status, "field 'merchantOperatingStatus'");
  }

  @Override public void reset(T target) {
    target.llViewHolder = null;
    target.ivMerchant = null;
    target.tvMerchantName = null;
    target.ratingRb = null;
    target.salesVolume = null;
    target.deliverPrice = null;
    target.distributionPrice = null;
    target.merchantOperatingStatus = null;
  }
}
