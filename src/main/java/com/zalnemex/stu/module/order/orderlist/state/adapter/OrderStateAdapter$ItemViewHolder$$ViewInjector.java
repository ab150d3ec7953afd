/*
 * Binds the six views of one trace row onto an OrderStateAdapter.ItemViewHolder by id, failing if
 * any is missing or of another type; reset nulls the same six fields. The holder's constructor
 * reads the icon's drawable, so it relies on inject having filled icon first.
 */
package com.zalnemex.stu.module.order.orderlist.state.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class OrderStateAdapter$ItemViewHolder$$ViewInjector<T extends OrderStateAdapter.ItemViewHolder>
        implements ButterKnife.Injector<T> {
  /**
   * source is the row's inflated view and each lookup searches within it, so a view in another row
   * cannot be bound here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.line_top, "field 'mLineTop'");
    target.lineTop = (TextView) finder.castView(view, R.id.line_top, "field 'mLineTop'");
    view = (View) finder.findRequiredView(source, R.id.line_bottom, "field 'mLineBottom'");
    target.lineBottom = (TextView) finder.castView(view, R.id.line_bottom, "field 'mLineBottom'");
    view = (View) finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.icon = (ImageView) finder.castView(view, R.id.img, "field 'mImg'");
    view = (View) finder.findRequiredView(source, R.id.order_state, "field 'mOrderState'");
    target.stateText = (TextView) finder.castView(view, R.id.order_state, "field 'mOrderState'");
    view = (View) finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.timeText = (TextView) finder.castView(view, R.id.order_time, "field 'mOrderTime'");
    view = (View) finder.findRequiredView(source, R.id.order_desc, "field 'mOrderDesc'");
    target.descText = (TextView) finder.castView(view, R.id.order_desc, "field 'mOrderDesc'");
  }

  @Override public void reset(T target) {
    target.lineTop = null;
    target.lineBottom = null;
    target.icon = null;
    target.stateText = null;
    target.timeText = null;
    target.descText = null;
  }
}
