/*
 * Connects PictureAdapter's picture holder to its row with the click wiring the other way round
 * from the add tile. iv_pic becomes ivPic with no handler, and iv_picture_del becomes ivDel, whose
 * debounced clicks call clickDel with the clicked view; that view's tag carries the row position.
 * reset nulls both fields.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class PictureAdapter$PictureHolder$$ViewInjector<T extends com.zalnemex.stu.ui.adapter.PictureAdapter.PictureHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.iv_picture_del, "field 'ivDel' and method 'clickDel'");
    target.ivDel = finder.castView(view, R.id.iv_picture_del, "field 'ivDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickDel(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.ivPic = null;
    target.ivDel = null;
  }
}
