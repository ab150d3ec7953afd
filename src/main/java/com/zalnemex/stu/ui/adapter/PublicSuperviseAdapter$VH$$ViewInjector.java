/*
 * Binds every view of a PublicSuperviseAdapter row to its VH field by id. Each lookup is required,
 * so a layout missing any of these ids fails when the holder is built, and reset returns all the
 * fields to null.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class PublicSuperviseAdapter$VH$$ViewInjector<T extends com.zalnemex.stu.ui.adapter.PublicSuperviseAdapter.VH> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.tvRead = finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    // ll_root is the view that PublicSuperviseAdapter attaches the row click handler to, so taps
    // anywhere on it report the row.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    // iv_avatar receives either the poster's avatar loaded by Picasso or the default avatar
    // drawable.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvRead = null;
    target.tvComment = null;
    target.llRoot = null;
    target.ivAvatar = null;
  }
}
