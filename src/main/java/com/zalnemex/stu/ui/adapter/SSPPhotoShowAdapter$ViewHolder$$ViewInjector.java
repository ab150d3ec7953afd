/*
 * Connects SSPPhotoShowAdapter.ViewHolder's ivImg field to the required iv_img view and sets it
 * back to null in reset; a missing id stops the holder from being built.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class SSPPhotoShowAdapter$ViewHolder$$ViewInjector<T extends SSPPhotoShowAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
  }

  @Override public void reset(T target) {
    target.ivImg = null;
  }
}
