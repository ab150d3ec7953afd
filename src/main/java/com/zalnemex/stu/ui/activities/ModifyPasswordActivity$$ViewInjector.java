package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class ModifyPasswordActivity$$ViewInjector<T extends ModifyPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_pwd_original_et, "field 'originalEt'");
    target.originalEt = finder.castView(view, R.id.modify_pwd_original_et, "field 'originalEt'");
    view = finder.findRequiredView(source, R.id.modify_pwd_new_password, "field 'newPasswordEt'");
    target.newPasswordEt = finder.castView(view, R.id.modify_pwd_new_password, "field 'newPasswordEt'");
    view = finder.findRequiredView(source, R.id.modify_pwd_verify_password, "field 'verifyPasswordEt'");
    target.verifyPasswordEt = finder.castView(view, R.id.modify_pwd_verify_password, "field 'verifyPasswordEt'");
    view = finder.findRequiredView(source, R.id.modify_pwd_confirm, "method 'onClickConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitPasswordChange();
      }
    });
  }

  @Override public void reset(T target) {
    target.originalEt = null;
    target.newPasswordEt = null;
    target.verifyPasswordEt = null;
  }
}
