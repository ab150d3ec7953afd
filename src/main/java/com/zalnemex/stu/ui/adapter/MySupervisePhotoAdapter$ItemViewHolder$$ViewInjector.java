/*
 * Binds the holder's image field to the view with id siv_img in the row, failing if that view is
 * absent, and sets the field back to null when reset is called.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class MySupervisePhotoAdapter$ItemViewHolder$$ViewInjector<T extends com.zalnemex.stu.ui.adapter.MySupervisePhotoAdapter.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.siv_img, "field 'mSivImg'");
    target.image = finder.castView(view, R.id.siv_img, "field 'mSivImg'");
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
