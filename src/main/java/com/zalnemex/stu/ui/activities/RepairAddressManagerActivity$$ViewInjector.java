/*
 * Binds the address list and loading view of RepairAddressManagerActivity from the source and
 * connects the submit button to openAddressEditor. Each lookup uses findRequiredView, so a missing
 * id fails inside inject instead of leaving a field null.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

public class RepairAddressManagerActivity$$ViewInjector<T extends RepairAddressManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_manager_list, "field 'addressManagerList'");
    target.addressManagerList = finder.castView(view, R.id.address_manager_list, "field 'addressManagerList'");
    view = finder.findRequiredView(source, R.id.load_view, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.load_view, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.address_manager_submit, "method 'onClickSubmit'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the editor only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.openAddressEditor();
      }
    });
  }

  /**
   * Only the two fields are cleared here, and the click listener stays on the button.
   */
  @Override public void reset(T target) {
    target.addressManagerList = null;
    target.loadView = null;
  }
}
