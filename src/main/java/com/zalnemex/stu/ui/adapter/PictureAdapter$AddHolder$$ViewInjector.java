/*
 * Connects PictureAdapter's add-tile holder to its row. iv_pic becomes ivPic and forwards
 * debounced clicks to clickPic, while iv_picture_del becomes ivDel with no click handling. reset
 * nulls both fields but leaves the click listener attached to the view.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class PictureAdapter$AddHolder$$ViewInjector<T extends com.zalnemex.stu.ui.adapter.PictureAdapter.AddHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'clickPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.clickPic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_picture_del, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_picture_del, "field 'ivDel'");
  }

  @Override public void reset(T target) {
    target.ivPic = null;
    target.ivDel = null;
  }
}
