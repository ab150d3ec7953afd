/*
 * Binds the two text views of a nutrition content row into a
 * NutritionListAdapter.ContentViewHolder, and clears them again on reset.
 */
package com.zalnemex.stu.module.order.dishes.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class NutritionListAdapter$ContentViewHolder$$ViewInjector<T extends NutritionListAdapter.ContentViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row layout lacks the id,
    // and castView does the same for a view of the wrong type.
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.itemName = (TextView) finder.castView(view, R.id.tv_item_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void reset(T target) {
    // Nulling both fields drops the holder's references to the row's views.
    target.itemName = null;
    target.content = null;
  }
}
