/*
 * Binds the supervision-create screen's views onto the activity's package-private fields and wires
 * up its clicks. inject looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. The project, title and submit views also get a
 * DebouncingOnClickListener that forwards to target.onClick, which then switches on the view id.
 * reset nulls the same twelve fields again, so after it the activity no longer references its
 * views. The activity calls these through ButterKnife.inject right after setContentView and
 * ButterKnife.reset in onDestroy.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class SuperviseCreateActivity$$ViewInjector<T extends SuperviseCreateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup, before the next findRequiredView overwrites the reference.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_add_project, "field 'mTvAddProject' and method 'onClick'");
    target.tvAddProject = finder.castView(view, R.id.tv_add_project, "field 'mTvAddProject'");
    // Rapid repeat taps are dropped by the debouncing listener, and the clicked view is passed on
    // so onClick can tell the three clickable views apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_title, "field 'mTvAddTitle' and method 'onClick'");
    target.tvAddTitle = finder.castView(view, R.id.tv_add_title, "field 'mTvAddTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The description field and its counter are bound without a listener here; the activity adds
    // its own text watcher to etDesc.
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    view = finder.findRequiredView(source, R.id.tv_desc_limit, "field 'mTvDescLimit'");
    target.tvDescLimit = finder.castView(view, R.id.tv_desc_limit, "field 'mTvDescLimit'");
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'");
    target.rvPhotos = finder.castView(view, R.id.rv_photos, "field 'mRvPhotos'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views are containers and loading indicators that the activity only shows,
    // hides or fills, so none of them get a click handler here.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.ll_repair_project_pop, "field 'mLlRepairProjectPop'");
    target.llRepairProjectPop = finder.castView(view, R.id.ll_repair_project_pop, "field 'mLlRepairProjectPop'");
    view = finder.findRequiredView(source, R.id.fl_address_contener, "field 'mFlAddressContener'");
    target.flAddressContainer = finder.castView(view, R.id.fl_address_contener, "field 'mFlAddressContener'");
    view = finder.findRequiredView(source, R.id.fl_dialog_bg, "field 'mFlDialogBg'");
    target.flDialogBg = finder.castView(view, R.id.fl_dialog_bg, "field 'mFlDialogBg'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.alv_load, "field 'mAlvLoad'");
    target.alvLoad = finder.castView(view, R.id.alv_load, "field 'mAlvLoad'");
  }

  /**
   * Runs from onDestroy; once it has run, any late callback reading these fields sees null, which
   * is why the activity null-checks pbLoading and the dialog views.
   */
  @Override public void reset(T target) {
    target.tvAddProject = null;
    target.tvAddTitle = null;
    target.etDesc = null;
    target.tvDescLimit = null;
    target.rvPhotos = null;
    target.btnSubmit = null;
    target.contentLayout = null;
    target.llRepairProjectPop = null;
    target.flAddressContainer = null;
    target.flDialogBg = null;
    target.pbLoading = null;
    target.alvLoad = null;
  }
}
