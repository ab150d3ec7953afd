/*
 * Binds the widgets of the topic header layout to the matching fields of SuperviseDetailActivity
 * and clears them again. The activity inflates the header in initHeaderView and passes it as the
 * source to ButterKnife.inject, which runs inject; ButterKnife.reset in onDestroy runs reset. Each
 * lookup is required, so a header layout lacking any of the ten ids fails at inject time instead
 * of leaving a null field.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.MyRecycleView;

public class SuperviseDetailActivity$$ViewInjector<T extends SuperviseDetailActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. The quoted descriptions serve only to name the
    // field in the error raised when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'mIvUserPhoto'");
    target.userPhoto = (ImageView) finder.castView(view, R.id.iv_user_photo, "field 'mIvUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.username = (TextView) finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'mTvRole'");
    target.role = (TextView) finder.castView(view, R.id.tv_role, "field 'mTvRole'");
    view = finder.findRequiredView(source, R.id.tv_service_project, "field 'mTvServiceProject'");
    target.serviceProject = (TextView) finder.castView(view, R.id.tv_service_project, "field 'mTvServiceProject'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.content = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'");
    target.photos = (MyRecycleView) finder.castView(view, R.id.rv_photos, "field 'mRvPhotos'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.date = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'mTvRead'");
    target.readCount = (TextView) finder.castView(view, R.id.tv_read, "field 'mTvRead'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.replyCount = (TextView) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
  }

  /**
   * Nulls all ten fields so the activity no longer holds the header widgets once it is torn down.
   */
  @Override public void reset(T target) {
    target.userPhoto = null;
    target.username = null;
    target.role = null;
    target.serviceProject = null;
    target.title = null;
    target.content = null;
    target.photos = null;
    target.date = null;
    target.readCount = null;
    target.replyCount = null;
  }
}
