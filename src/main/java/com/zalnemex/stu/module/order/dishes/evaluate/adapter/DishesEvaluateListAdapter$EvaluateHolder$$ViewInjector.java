/*
 * Connects each view field of an EvaluateHolder to the child view with the matching resource id
 * inside one inflated evaluation row, and clears those fields again. inject runs when the holder's
 * constructor calls ButterKnife.inject. findRequiredView fails if an id is absent from the row
 * layout, and castView converts the view to the field's declared type. The quoted field names
 * appear only in those failure messages. reset nulls the same fourteen fields that inject assigns.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;

/**
 * T is bounded by EvaluateHolder, so the injector can assign the holder's package-private view
 * fields directly.
 */
public class DishesEvaluateListAdapter$EvaluateHolder$$ViewInjector<T extends DishesEvaluateListAdapter.EvaluateHolder> implements ButterKnife.Injector<T> {

    /**
     * source is the row's root view passed in by the EvaluateHolder constructor, and every lookup
     * below is scoped to that tree.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.phoneView = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
        // The avatar ImageView is later filled by Picasso in onBindViewHolder, or given the
        // default avatar there.
        target.avatarView = finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'"), R.id.iv_img, "field 'iv_img'");
        // rating_rb is also used by the header layout, but each lookup searches only its own
        // source tree, so the two rows do not collide.
        target.ratingBar = finder.castView((View) finder.findRequiredView(source, R.id.rating_rb, "field 'rating_rb'"), R.id.rating_rb, "field 'rating_rb'");
        target.contentView = finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tv_evaluate_content'"), R.id.tv_evaluate_content, "field 'tv_evaluate_content'");
        target.positiveNamesView = finder.castView((View) finder.findRequiredView(source, R.id.tv_positive_names, "field 'tv_positive_names'"), R.id.tv_positive_names, "field 'tv_positive_names'");
        target.negativeNamesView = finder.castView((View) finder.findRequiredView(source, R.id.tv_negative_names, "field 'tv_negative_names'"), R.id.tv_negative_names, "field 'tv_negative_names'");
        target.createTimeView = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'"), R.id.tv_create_time, "field 'tv_create_time'");
        target.deliveryScoreView = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_score, "field 'tv_delivery_score'"), R.id.tv_delivery_score, "field 'tv_delivery_score'");
        // The quoted names for these three holder layouts do not match their ids. They only change
        // the wording of a failure message, not which view is found.
        target.positiveNamesHolder = finder.castView((View) finder.findRequiredView(source, R.id.ll_positive_names_holder, "field 'll_PositiveNamesHolder'"), R.id.ll_positive_names_holder, "field 'll_PositiveNamesHolder'");
        target.negativeNamesHolder = finder.castView((View) finder.findRequiredView(source, R.id.ll_negative_names_holder, "field 'll_NegativieNamesHolder'"), R.id.ll_negative_names_holder, "field 'll_NegativieNamesHolder'");
        target.createTimeHolder = finder.castView((View) finder.findRequiredView(source, R.id.ll_create_time_holder, "field 'll_CreateTimeHolder'"), R.id.ll_create_time_holder, "field 'll_CreateTimeHolder'");
        // The reply container is shown or hidden as a whole, while the two views below receive the
        // reply text and its time.
        target.merchantReplyHolder = finder.castView((View) finder.findRequiredView(source, R.id.ll_merchant_reply, "field 'll_merchant_reply'"), R.id.ll_merchant_reply, "field 'll_merchant_reply'");
        target.merchantReplyView = finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_content_merchant_reply, "field 'tv_evaluate_content_merchant_reply'"), R.id.tv_evaluate_content_merchant_reply, "field 'tv_evaluate_content_merchant_reply'");
        target.replyTimeView = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time_merchant_reply, "field 'tv_create_time_merchant_reply'"), R.id.tv_create_time_merchant_reply, "field 'tv_create_time_merchant_reply'");
    }

    @Override
    public void reset(T target) {
        // reset clears all fourteen fields assigned in inject, so the holder stops referencing the
        // row's views. Binding the holder after this point would dereference null fields.
        target.phoneView = null;
        target.avatarView = null;
        target.ratingBar = null;
        target.contentView = null;
        target.positiveNamesView = null;
        target.negativeNamesView = null;
        target.createTimeView = null;
        target.deliveryScoreView = null;

        target.positiveNamesHolder = null;
        target.negativeNamesHolder = null;
        target.createTimeHolder = null;

        target.merchantReplyHolder = null;
        target.merchantReplyView = null;
        target.replyTimeView = null;
    }
}
