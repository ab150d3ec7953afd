/*
 * Looks up the eight views of the evaluation summary header inside its inflated layout, assigns
 * them to HeaderHolder fields, and nulls them again in reset. The lookups are the same
 * required-view calls as for the rows, so a missing id in the header layout makes header holder
 * creation fail.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;

public class DishesEvaluateListAdapter$HeaderHolder$$ViewInjector<T extends DishesEvaluateListAdapter.HeaderHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.scoresView = finder.castView((View) finder.findRequiredView(source, R.id.tv_scores, "field 'tv_scores'"), R.id.tv_scores, "field 'tv_scores'");
        target.serviceScoresView = finder.castView((View) finder.findRequiredView(source, R.id.tv_service_scores, "field 'tv_service_scores'"), R.id.tv_service_scores, "field 'tv_service_scores'");
        // This uses the same rating_rb id as the evaluation row, which is safe because the search
        // is limited to the header's own view tree.
        target.ratingBar = finder.castView((View) finder.findRequiredView(source, R.id.rating_rb, "field 'ratingRb'"), R.id.rating_rb, "field 'ratingRb'");
        target.allCountView = finder.castView((View) finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
        target.goodCountView = finder.castView((View) finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'"), R.id.tv_good, "field 'tv_good'");
        // The view with id tv_centre is bound to moderateCountView, which shows the middle-tier
        // count.
        target.moderateCountView = finder.castView((View) finder.findRequiredView(source, R.id.tv_centre, "field 'tv_centre'"), R.id.tv_centre, "field 'tv_centre'");
        target.poorCountView = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor, "field 'tv_poor'"), R.id.tv_poor, "field 'tv_poor'");
        target.peopleCountView = finder.castView((View) finder.findRequiredView(source, R.id.tv_people_count, "field 'tv_people_count'"), R.id.tv_people_count, "field 'tv_people_count'");
    }

    @Override
    public void reset(T target) {
        // reset nulls the same eight fields that inject assigns.
        target.scoresView = null;
        target.serviceScoresView = null;
        target.ratingBar = null;
        target.allCountView = null;
        target.goodCountView = null;
        target.moderateCountView = null;
        target.poorCountView = null;
        target.peopleCountView = null;
    }
}
