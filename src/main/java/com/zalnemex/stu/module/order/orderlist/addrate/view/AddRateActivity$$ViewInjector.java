/*
 * Binds the rating screen's views into the activity's fields and wires up its submit button.
 * inject looks up each required view by resource id, casts it to the field's declared type and
 * assigns it. The single button gets a debouncing listener that calls submitRating. reset nulls
 * the same five fields.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class AddRateActivity$$ViewInjector<T extends AddRateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the layout lacks this id, so
    // activity_add_rate must contain every id used here.
    view = finder.findRequiredView(source, R.id.dish_recycleView, "field 'mDishRecycleView'");
    target.dishRecycleView = finder.castView(view, R.id.dish_recycleView, "field 'mDishRecycleView'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.icon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.seller_name, "field 'mSellerName'");
    target.sellerName = finder.castView(view, R.id.seller_name, "field 'mSellerName'");
    view = finder.findRequiredView(source, R.id.rating_rb_delivery, "field 'mRatingRbDelivery'");
    target.deliveryRating = finder.castView(view, R.id.rating_rb_delivery, "field 'mRatingRbDelivery'");
    view = finder.findRequiredView(source, R.id.rating_rb_quality, "field 'mRatingRbQuality'");
    target.qualityRating = finder.castView(view, R.id.rating_rb_quality, "field 'mRatingRbQuality'");
    view = finder.findRequiredView(source, R.id.single_btn, "method 'onClick'");
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a quick double tap does not call submitRating twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.submitRating();
          }
        });
  }

  /**
   * Only the view references are cleared; the click listener set on single_btn stays attached to
   * that view.
   */
  @Override public void reset(T target) {
    target.dishRecycleView = null;
    target.icon = null;
    target.sellerName = null;
    target.deliveryRating = null;
    target.qualityRating = null;
  }
}
