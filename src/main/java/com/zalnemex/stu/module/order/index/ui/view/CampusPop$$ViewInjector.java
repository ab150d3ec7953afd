/*
 * Binds the recycle_view and layout_popupwindow views from the inflated source into CampusPop's
 * package-visible fields, casting each to its widget type. findRequiredView fails with the quoted
 * field label when an ID is absent, and reset clears both fields to null.
 */
package com.zalnemex.stu.module.order.index.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class CampusPop$$ViewInjector<T extends CampusPop> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.layout_popupwindow, "field 'layoutPopupwindow'");
    target.layoutPopupwindow = (RelativeLayout) finder.castView(view, R.id.layout_popupwindow, "field 'layoutPopupwindow'");
  }

  @Override public void reset(T target) {
    target.mRecycleView = null;
    target.layoutPopupwindow = null;
  }
}
