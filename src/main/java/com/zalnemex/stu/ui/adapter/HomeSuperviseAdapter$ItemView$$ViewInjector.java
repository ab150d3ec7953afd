/*
 * Binds the seven views of a home supervise row to the fields of HomeSuperviseAdapter.ItemView,
 * including nameView, which is found under iv_name and cast to a TextView. inject finds each id in
 * the given source and casts the view, and reset nulls the same fields. It runs from
 * ButterKnife.inject in the ItemView constructor, which uses rootLayout right after, so every id
 * must be in the row layout.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeSuperviseAdapter$ItemView$$ViewInjector<T extends HomeSuperviseAdapter.ItemView> implements ButterKnife.Injector<T> {
  /**
   * Required lookups stop with an error naming the field when an id is absent, so no field is left
   * null. castView checks each view against the declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.dateView = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.readCountView = (TextView) finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.commentCountView = (TextView) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.avatarView = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.iv_name, "field 'mIvName'");
    target.nameView = (TextView) finder.castView(view, R.id.iv_name, "field 'mIvName'");
  }

  /**
   * Nulls every bound field so the holder keeps no view references.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.dateView = null;
    target.readCountView = null;
    target.commentCountView = null;
    target.rootLayout = null;
    target.avatarView = null;
    target.nameView = null;
  }
}
