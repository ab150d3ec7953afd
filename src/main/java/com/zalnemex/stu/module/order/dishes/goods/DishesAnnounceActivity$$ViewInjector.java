/*
 * Binds the announcement screen's notice text, shop logo and shop name views by resource id into
 * DishesAnnounceActivity's fields, and nulls them on reset. Each lookup uses findRequiredView,
 * which fails if the id is absent from the inflated layout. The quoted field name is only used in
 * that failure message, so a layout id change needs the matching change here.
 */
package com.zalnemex.stu.module.order.dishes.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class DishesAnnounceActivity$$ViewInjector<T extends com.zalnemex.stu.module.order.dishes.goods.DishesAnnounceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_announce_desc, "field 'mTvAnnounceDesc'");
    target.noticeText = finder.castView(view, R.id.tv_announce_desc, "field 'mTvAnnounceDesc'");
    view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'mIvShopAvatar'");
    target.shopLogo = finder.castView(view, R.id.iv_shop_avatar, "field 'mIvShopAvatar'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.shopNameText = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
  }

  /**
   * Releasing the references lets the activity drop its views when ButterKnife.reset is called.
   */
  @Override public void reset(T target) {
    target.noticeText = null;
    target.shopLogo = null;
    target.shopNameText = null;
  }
}
