/*
 * Binds the password-reset screen's four input fields and its code button into the activity, and
 * wires two buttons to its send-code and submit methods. Both clicks go through ButterKnife's
 * debouncing listener, which drops a tap that arrives while a previous one is still pending. reset
 * clears only the five fields; the click listeners stay on their views.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class ForgetActivity$$ViewInjector<T extends com.zalnemex.stu.ui.activities.ForgetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.phoneEt = finder.castView((View) finder.findRequiredView(source, R.id.forget_phone, "field 'phoneEt'"), R.id.forget_phone, "field 'phoneEt'");
    target.securityCodeEt = finder.castView((View) finder.findRequiredView(source, R.id.forget_security_code_et, "field 'securityCodeEt'"), R.id.forget_security_code_et, "field 'securityCodeEt'");
    target.passwordEt = finder.castView((View) finder.findRequiredView(source, R.id.forget_password_et, "field 'passwordEt'"), R.id.forget_password_et, "field 'passwordEt'");
    target.verifyPasswordEt = finder.castView((View) finder.findRequiredView(source, R.id.forget_verify_password_et, "field 'verifyPasswordEt'"), R.id.forget_verify_password_et, "field 'verifyPasswordEt'");
    // Kept in view so the same reference serves as the securityCodeBtn field and as the view that
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.forget_get_security_code, "field 'securityCodeBtn' and method 'clickGetCode'");
    target.securityCodeBtn = finder.castView(view, R.id.forget_get_security_code, "field 'securityCodeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.sendSecurityCode();
        }
      });
    // The confirm button has no field; it is found only to attach the submit listener, and
    // findRequiredView fails if the layout lacks it.
    view = finder.findRequiredView(source, R.id.forget_confirm, "method 'clickConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.submitNewPassword();
        }
      });
  }

  @Override public void reset(T target) {
    target.phoneEt = null;
    target.securityCodeEt = null;
    target.passwordEt = null;
    target.verifyPasswordEt = null;
    target.securityCodeBtn = null;
  }
}
