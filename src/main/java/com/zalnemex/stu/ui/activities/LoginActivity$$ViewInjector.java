/*
 * Wires LoginActivity's two input fields and its confirm and forget buttons. inject finds each
 * required view by id, stores the two EditTexts on the target, and attaches debounced click
 * listeners that call attemptLogin and goToForget. reset nulls only the two fields; the listeners
 * stay on their views.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone, "field 'phoneET'");
    target.phoneInput = (EditText) finder.castView(view, R.id.login_phone, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'passwordET'");
    target.passwordInput = (EditText) finder.castView(view, R.id.login_password, "field 'passwordET'");
    view = finder.findRequiredView(source, R.id.login_confirm, "method 'clickLogin'");
    // ButterKnife's debouncing listener ignores clicks that follow too closely on the first, so a
    // quick double tap starts only one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "method 'clickForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToForget();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.phoneInput = null;
    target.passwordInput = null;
  }
}
