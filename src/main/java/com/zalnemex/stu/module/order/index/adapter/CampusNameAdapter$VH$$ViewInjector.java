/*
 * ButterKnife injector for CampusNameAdapter.VH that binds text_view and linear_layout from the
 * row into its fields. reset nulls both fields again.
 */
package com.zalnemex.stu.module.order.index.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class CampusNameAdapter$VH$$ViewInjector<T extends CampusNameAdapter.VH> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a row layout that lacks either id fails at inject time.
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
  }

  @Override
  public void reset(T target) {
    target.textView = null;
    target.linearLayout = null;
  }
}
