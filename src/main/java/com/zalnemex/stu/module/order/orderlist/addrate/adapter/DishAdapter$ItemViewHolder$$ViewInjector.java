/*
 * Binds the three views of a DishAdapter item holder from its layout: inject looks up each
 * required view by id and casts it into the matching holder field, and reset sets those fields
 * back to null. The quoted field names are the descriptions the Finder calls use when reporting a
 * missing view or one of the wrong type.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

/**
 * Field and method binding for ButterKnife.
 */
public class DishAdapter$ItemViewHolder$$ViewInjector<T extends com.zalnemex.stu.module.order.orderlist.addrate.adapter.DishAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dish_name, "field 'mDishName'");
        target.dishName = finder.castView(view, R.id.dish_name, "field 'mDishName'");
        view = finder.findRequiredView(source, R.id.good_reputation, "field 'mGoodReputation'");
        target.goodReputation = finder.castView(view, R.id.good_reputation, "field 'mGoodReputation'");
        view = finder.findRequiredView(source, R.id.negative_comment, "field 'mNegativeComment'");
        target.negativeComment = finder.castView(view, R.id.negative_comment, "field 'mNegativeComment'");
    }

    @Override public void reset(T target) {
        target.dishName = null;
        target.goodReputation = null;
        target.negativeComment = null;
    }
}
