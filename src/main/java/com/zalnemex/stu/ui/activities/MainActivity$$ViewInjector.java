/*
 * Binds MainActivity's views and clicks. btnBox and mainCloseBtn are kept as plain Views, and
 * guestBtn and mainTitle are cast to TextView. Debounced listeners send the guest, close, login
 * and register taps to goToHome, closeActivity, goToLogin and goToRegister. The login and register
 * buttons get listeners but are not stored, and reset nulls the four stored fields while leaving
 * the listeners attached.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_btn_box, "field 'btnBox'");
    // No cast is needed, because the field is declared as View.
    target.btnBox = view;
    // This one view is both stored as guestBtn and given the guest-login click.
    view = finder.findRequiredView(source, R.id.main_guest_login, "field 'guestBtn' and method 'clickGuestLogin'");
    target.guestBtn = (TextView) finder.castView(view, R.id.main_guest_login, "field 'guestBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = (TextView) finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.main_close, "field 'mainCloseBtn' and method 'clickCloseBtn'");
    target.mainCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.main_login_btn, "method 'clickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.main_register_btn, "method 'clickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRegister();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.btnBox = null;
    target.guestBtn = null;
    target.mainTitle = null;
    target.mainCloseBtn = null;
  }
}
