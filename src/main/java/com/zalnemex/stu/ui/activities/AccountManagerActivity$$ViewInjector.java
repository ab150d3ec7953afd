/*
 * Binds the account screen's views into the activity's fields and wires five rows or buttons to
 * the avatar, password, nickname, gender and logout handlers. reset nulls the five stored fields
 * only.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class AccountManagerActivity$$ViewInjector<T extends AccountManagerActivity> implements ButterKnife.Injector<T> {
  /**
   * Views used only for clicks are looked up, given a listener and not stored, so they never need
   * clearing in reset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts each found view to the type of its target field and reports the quoted
    // description if that cast fails.
    view = finder.findRequiredView(source, R.id.account_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.account_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.account_avatar_iv, "field 'avatarIV'");
    target.avatarIV = finder.castView(view, R.id.account_avatar_iv, "field 'avatarIV'");
    view = finder.findRequiredView(source, R.id.account_phone_tv, "field 'phoneTV'");
    target.phoneTV = finder.castView(view, R.id.account_phone_tv, "field 'phoneTV'");
    view = finder.findRequiredView(source, R.id.account_name_tv, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.account_name_tv, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.account_gender_tv, "field 'genderTV'");
    target.genderTV = finder.castView(view, R.id.account_gender_tv, "field 'genderTV'");
    // The avatar row's listener calls clickAvatar with no arguments, so the clicked view itself is
    // not passed on.
    view = finder.findRequiredView(source, R.id.account_avatar_line, "method 'clickAvatar'");
    // Every listener here is debouncing, so a quick second tap on the same row is dropped rather
    // than opening a second screen or dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.account_modify_password_tv, "method 'clickModifyPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickModifyPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.account_name_box, "method 'clickNickname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickNickname();
        }
      });
    view = finder.findRequiredView(source, R.id.account_gender_box, "method 'clickGender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickGender();
        }
      });
    view = finder.findRequiredView(source, R.id.account_logout_btn, "method 'clickLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickLogout();
        }
      });
  }

  /**
   * The click-only views from inject have no field, so only these five are cleared.
   */
  @Override public void reset(T target) {
    target.rootView = null;
    target.avatarIV = null;
    target.phoneTV = null;
    target.nameTV = null;
    target.genderTV = null;
  }
}
