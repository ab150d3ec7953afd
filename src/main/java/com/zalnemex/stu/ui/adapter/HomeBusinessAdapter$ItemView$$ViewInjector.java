/*
 * ButterKnife injector for HomeBusinessAdapter.ItemView: inject finds the name, rating, two price
 * texts, root and icon views by id and assigns them to the holder, and reset nulls the same six
 * fields so the holder no longer references them.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;

public class HomeBusinessAdapter$ItemView$$ViewInjector<T extends HomeBusinessAdapter.ItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a row layout lacking any of these ids fails with the quoted
        // field description instead of leaving a field null; castView then casts the found view to
        // the field's declared type, such as the custom RatingBar.
        target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.ratingBar = finder.castView((View) finder.findRequiredView(source, R.id.rating_rb, "field 'mRatingRb'"), R.id.rating_rb, "field 'mRatingRb'");
        target.deliverPriceText = finder.castView((View) finder.findRequiredView(source, R.id.deliver_price, "field 'mTvDeliverPrice'"), R.id.deliver_price, "field 'mTvDeliverPrice'");
        target.distributionPriceText = finder.castView((View) finder.findRequiredView(source, R.id.distribution_price, "field 'mTvDistributionPrice'"), R.id.distribution_price, "field 'mTvDistributionPrice'");
        target.root = finder.castView((View) finder.findRequiredView(source, R.id.rl_item, "field 'mRlRoot'"), R.id.rl_item, "field 'mRlRoot'");
        target.icon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
    }

    @Override public void reset(T target) {
        target.nameText = null;
        target.ratingBar = null;
        target.deliverPriceText = null;
        target.distributionPriceText = null;
        target.root = null;
        target.icon = null;
    }
}
