/*
 * Binds the tab layout, view pager and create button of SuperviseActivity. It also routes clicks
 * on the create button to openCreatePage. reset clears the three field references.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class SuperviseActivity$$ViewInjector<T extends SuperviseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tl_tab, "field 'mTlTab'"), R.id.tl_tab, "field 'mTlTab'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_container, "field 'mVpContainer'"), R.id.vp_container, "field 'mVpContainer'");
    // The view is kept in a local so the same lookup serves both the field and the click listener.
    View view = finder.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate' and method 'onClick'");
    target.createButton = finder.castView(view, R.id.btn_create, "field 'mBtnCreate'");
    // ButterKnife's DebouncingOnClickListener drops repeated clicks in quick succession, so one
    // burst of taps opens the create page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.openCreatePage();
      }
    });
  }

  /**
   * The click listener set in inject is left on the button.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.createButton = null;
  }
}
