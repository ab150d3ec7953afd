/*
 * Binds the seven views of a home repair row to the fields of HomeRepairAdapter.ItemView and
 * clears them again. inject looks up each view by resource id in the given source and casts it to
 * the field's type, and reset nulls the same fields. ButterKnife.inject in the ItemView
 * constructor runs inject, so the row layout must contain every id used here.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeRepairAdapter$ItemView$$ViewInjector<T extends HomeRepairAdapter.ItemView> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a missing id stops injection with an error instead of leaving a
   * null field. castView also checks the found view against the field type, so tv_status must be a
   * TextView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.nameView = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.contentView = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.addressView = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.dateView = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mLlStatus'");
    target.statusView = (TextView) finder.castView(view, R.id.tv_status, "field 'mLlStatus'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.itemLayout = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.avatarView = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
  }

  /**
   * Drops every view reference the holder took during inject.
   */
  @Override public void reset(T target) {
    target.nameView = null;
    target.contentView = null;
    target.addressView = null;
    target.dateView = null;
    target.statusView = null;
    target.itemLayout = null;
    target.avatarView = null;
  }
}
