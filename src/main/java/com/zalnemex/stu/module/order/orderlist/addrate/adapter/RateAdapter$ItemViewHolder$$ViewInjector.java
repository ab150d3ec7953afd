/*
 * Binds a RateAdapter item holder's label TextView and custom RatingBar by looking up each
 * required view id and casting it into the holder field, and reset sets both fields back to null.
 * The quoted names describe the fields in the Finder's reports of missing or mistyped views.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;

/**
 * Field and method binding for ButterKnife.
 */
public class RateAdapter$ItemViewHolder$$ViewInjector<T extends com.zalnemex.stu.module.order.orderlist.addrate.adapter.RateAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cmt_lable, "field 'mTvCmtLable'");
        target.label = finder.castView(view, R.id.tv_cmt_lable, "field 'mTvCmtLable'");
        view = finder.findRequiredView(source, R.id.rating_rb, "field 'mRatingRb'");
        target.ratingBar = finder.castView(view, R.id.rating_rb, "field 'mRatingRb'");
    }

    @Override public void reset(T target) {
        target.label = null;
        target.ratingBar = null;
    }
}
