/*
 * Lets a user reset a forgotten password by requesting a security code for a phone number and then
 * submitting that code with a new password. All input is checked locally before any request
 * reaches UserManager. UserManager reports back through the IUserSendCode and IUserForget
 * callbacks implemented here. After a code is sent, the code button is disabled and a TimeModel is
 * started on it with the server-given remaining time; onDestroy cancels that timer.
 */
package com.zalnemex.stu.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.SecurityCodeBean;
import com.zalnemex.stu.model.TimeModel;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.callback.IUserForget;
import com.zalnemex.stu.presenter.callback.IUserSendCode;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.utils.ValidUtils;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity implements IUserForget, IUserSendCode {
    AutoCompleteTextView phoneEt;
    EditText securityCodeEt;
    EditText passwordEt;
    EditText verifyPasswordEt;
    Button securityCodeBtn;
    /**
     * Null until a code has been sent successfully, which is why onDestroy checks it.
     */
    private TimeModel timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.inject(this);

        new BaseFragmentActivity.ActionBarBuilder().setBackIcon(0)
                .setTitle(R.string.title_forget_pwd).build();
    }

    /**
     * An empty number and an invalid number get different messages on the phone field; only a
     * valid number reaches UserManager, with the literal 2 passed through unchanged.
     */
    void sendSecurityCode() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phoneEt.setError(getString(R.string.phone_num));
            phoneEt.requestFocus();
        } else {
            if (ValidUtils.isValidPhone(phone)) {
                // The activity is both the context and the callback receiver, so the result
                // arrives in onCodeSent or onSendCodeFailed.
                UserManager.getInstance().sendSecurityCode(this, phone, 2, this);
            } else {
                phoneEt.setError(getString(R.string.error_invalid_phone));
                phoneEt.requestFocus();
            }
        }
    }

    /**
     * 提交设置新密码
     */
    void submitNewPassword() {
        // Checks run in a fixed order: phone, code, new password present, password format,
        // confirmation present, match, then network. The first failure shows its message and,
        // except for the network check, focuses the matching field, so one tap reports at most one
        // error.
        String phone = phoneEt.getText().toString();
        if (ValidUtils.isValidPhone(phone)) {
            String securityCode = securityCodeEt.getText().toString();
            if (!TextUtils.isEmpty(securityCode)) {
                String password = passwordEt.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    if (ValidUtils.isValidPassword(password)) {
                        String verifyPassword = verifyPasswordEt.getText().toString();
                        if (!TextUtils.isEmpty(verifyPassword)) {
                            if (TextUtils.equals(password, verifyPassword)) {
                                if (NetUtils.isNetworkAvailable(this)) {
                                    // The request gets the application context, while this
                                    // activity still receives the result as IUserForget.
                                    UserManager.getInstance().resetPassword(getApplicationContext(), phone, securityCode, password, this);
                                } else {
                                    showMsg(R.string.net_work_unavailable);
                                }
                            } else {
                                showMsg(getString(R.string.error_incorrect_verify_password));
                                verifyPasswordEt.requestFocus();
                            }
                        } else {
                            showMsg(getString(R.string.input_verify_password));
                            verifyPasswordEt.requestFocus();
                        }
                    } else {
                        showMsg(getString(R.string.error_invalid_password));
                        passwordEt.requestFocus();
                    }
                } else {
                    showMsg(getString(R.string.input_new_password));
                    passwordEt.requestFocus();
                }
            } else {
                showMsg(getString(R.string.input_code));
                securityCodeEt.requestFocus();
            }
        } else {
            showMsg(getString(R.string.error_invalid_phone));
            phoneEt.requestFocus();
        }
    }

    /**
     * 忘记密码  接口回调处理
     */
    @Override
    public void onForgetSuccess() {
        showMsg(R.string.setting_success);
        finish();
    }

    @Override
    public void onForgetFailed(String msg) {
        showMsg(msg);
    }

    /**
     * 获取验证码   接口回调处理
     */
    @Override
    public void onCodeSent(SecurityCodeBean code) {
        showMsg(R.string.send_success);
        securityCodeBtn.setBackgroundResource(R.drawable.white_solid_bg);
        securityCodeBtn.setEnabled(false);
        // code.remains is multiplied by 1000 before it reaches TimeModel, so a remains of 60 gives
        // 60000.
        timer = new TimeModel(securityCodeBtn, code.remains * 1000);
        timer.start();
    }

    @Override
    public void onSendCodeFailed(String msg) {
        showMsg(msg);
    }

    /**
     * 退出界面时  结束发送短信倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onCodeSent when the screen is destroyed.
        if (null != timer) {
            timer.cancel();
        }
    }
}
