/*
 * Binds the single image field of RepairSteteImgAdapter.StateImgHolderHolder to its view found
 * through the ButterKnife Finder, failing if that id is absent; reset sets the field back to null.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class RepairSteteImgAdapter$StateImgHolderHolder$$ViewInjector<T extends RepairSteteImgAdapter.StateImgHolderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_repair_state_img, "field 'ivRepairStateImg'");
    target.ivRepairStateImg = finder.castView(view, R.id.iv_repair_state_img, "field 'ivRepairStateImg'");
  }

  @Override public void reset(T target) {
    target.ivRepairStateImg = null;
  }
}
