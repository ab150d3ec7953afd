/*
 * Binds the eight views of a supervise topic row to the fields of MySuperviseListAdapter.VH and
 * clears them again. inject finds each view by id in the given source, casts it to the field's
 * type and stores it, and reset sets the same eight fields to null. The VH constructor starts this
 * through ButterKnife.inject, and the adapter writes to these fields while binding, so all of them
 * must resolve.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.MyRecycleView;

public class MySuperviseListAdapter$VH$$ViewInjector<T extends MySuperviseListAdapter.VH> implements ButterKnife.Injector<T> {
  /**
   * rv_photos is cast to MyRecycleView, so a view there that is not a MyRecycleView fails the
   * castView check. Any missing id fails injection with an error naming the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.stateView = (TextView) finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.contentView = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'");
    target.photoList = (MyRecycleView) finder.castView(view, R.id.rv_photos, "field 'mRvPhotos'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.readCountView = (TextView) finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.commentCountView = (TextView) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.dateView = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
  }

  /**
   * Nulls every field that inject set, leaving no view references on the holder.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.stateView = null;
    target.contentView = null;
    target.photoList = null;
    target.readCountView = null;
    target.commentCountView = null;
    target.dateView = null;
    target.rootLayout = null;
  }
}
