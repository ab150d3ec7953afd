/*
 * Finds the image view with id siv_img in a grid cell and stores it in the holder's imageView
 * field; reset clears it again.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class SuperviseDetailPhotoGridAdapter$ItemViewHolder$$ViewInjector<T extends SuperviseDetailPhotoGridAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails when the cell layout lacks this id.
    view = finder.findRequiredView(source, R.id.siv_img, "field 'mSivImg'");
    target.imageView = finder.castView(view, R.id.siv_img, "field 'mSivImg'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
