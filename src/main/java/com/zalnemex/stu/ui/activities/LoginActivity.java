/*
 * Checks the phone and password locally, then passes them to UserManager.login with this activity
 * as the IUserLogin callback. On success it shows a message, sets RESULT_OK and finishes. On
 * failure it only shows the reason. Pressing back reports RESULT_CANCELED, so the calling screen
 * can tell whether a login happened.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.callback.IUserLogin;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.ValidUtils;

/**
 * A login screen that offers login via phone/password.
 */
public class LoginActivity extends BaseActivity implements IUserLogin {

    EditText phoneInput;

    EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupActionBar();
        ButterKnife.inject(this);
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.login)
                .setRightIcon(0)
                .build();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * The checks run in order and stop at the first failure, putting the error and focus on that
     * field. For example, a valid phone with a five-character password marks only the password.
     */
    void attemptLogin() {
        if (!isPhoneValid()) {//phone不正确 报错
            phoneInput.setError(getString(R.string.error_invalid_phone));
            phoneInput.requestFocus();//表示输入框被选中
        } else if (!isPasswordValid()) {//password错误
            passwordInput.setError(getString(R.string.error_invalid_password));
            passwordInput.requestFocus();
        } else {
            // Exceptions thrown while starting the login are logged and shown as a generic
            // parameter error. Failures reported later arrive through onLoginFailed.
            try {
                UserManager.getInstance().login(getApplicationContext(), phoneInput.getText().toString(), passwordInput.getText().toString(), this);
                //登录尝试传入登录尝试的phone和password
            } catch (Exception e) {
                LogUtils.logException(e);
                showMsg(getString(R.string.error_params));
            }
        }
    }

    private boolean isPasswordValid() {
        // Length is counted after trimming, so "  12345 " (five characters left) fails while
        // "123456" passes.
        return passwordInput != null && TextUtils.getTrimmedLength(passwordInput.getText().toString()) >= 6;
    }

    private boolean isPhoneValid() {
        return phoneInput != null && ValidUtils.isValidPhone(phoneInput.getText().toString());
    }
    //忘记密码
    void goToForget() {
        startActivity(new Intent(this, ForgetActivity.class));
    }
    //login成功 设为一种结果
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        showMsg(R.string.login_success);
        // MainActivity acts on RESULT_OK by closing itself and moving on.
        setResult(RESULT_OK);
        finish();
    }
    //登录失败返回原因
    @Override
    public void onLoginFailed(String reason) {
        showMsg(reason);
    }
}
