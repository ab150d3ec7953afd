/*
 * Copies each view of a comment row, found by its id, into the matching field of the comment
 * holder, and clears those fields again on reset.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class SuperviseDetailCommentAdapter$VH$$ViewInjector<T extends SuperviseDetailCommentAdapter.VH> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails when its id is absent from the row, so the comment layout has
   * to contain all eight ids. castView then converts the view to the field's declared type,
   * ImageView for the avatar and TextView for the rest.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each found view is only held until it is assigned to its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_user_photo, "field 'mIvCommentUserPhoto'");
    target.userPhoto = finder.castView(view, R.id.iv_comment_user_photo, "field 'mIvCommentUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_comment_username, "field 'mTvCommentUsername'");
    target.username = finder.castView(view, R.id.tv_comment_username, "field 'mTvCommentUsername'");
    view = finder.findRequiredView(source, R.id.tv_comment_role, "field 'mTvCommentRole'");
    target.role = finder.castView(view, R.id.tv_comment_role, "field 'mTvCommentRole'");
    view = finder.findRequiredView(source, R.id.tv_comment_department, "field 'mTvCommentDepartment'");
    target.department = finder.castView(view, R.id.tv_comment_department, "field 'mTvCommentDepartment'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'");
    target.content = finder.castView(view, R.id.tv_comment_content, "field 'mTvCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'mTvCommentDate'");
    target.date = finder.castView(view, R.id.tv_comment_date, "field 'mTvCommentDate'");
    view = finder.findRequiredView(source, R.id.tv_comment_delete, "field 'mTvCommentDelete'");
    target.deleteView = finder.castView(view, R.id.tv_comment_delete, "field 'mTvCommentDelete'");
    view = finder.findRequiredView(source, R.id.tv_comment_floor, "field 'mTvCommentFloor'");
    target.floorView = finder.castView(view, R.id.tv_comment_floor, "field 'mTvCommentFloor'");
  }

  /**
   * Drops the holder's references to all eight views, undoing inject.
   */
  @Override public void reset(T target) {
    target.userPhoto = null;
    target.username = null;
    target.role = null;
    target.department = null;
    target.content = null;
    target.date = null;
    target.deleteView = null;
    target.floorView = null;
  }
}
