/*
 * Registration screen: the user enters a phone number, requests a security code, types that code
 * and a password, and submits. Both network calls go through UserManager with the activity as
 * callback, so results arrive in onCodeSent/onSendCodeFailed and
 * onRegisterSuccess/onRegisterFailed. The isSendingCode flag and a TimeModel countdown on the send
 * button keep code requests from overlapping. The activity result tells the caller whether
 * registration finished (RESULT_OK) or was backed out of (RESULT_CANCELED). The view fields must
 * be bound by ButterKnife.inject in onCreate before any handler runs.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.SecurityCodeBean;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.TimeModel;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.callback.IUserRegister;
import com.zalnemex.stu.presenter.callback.IUserSendCode;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.ValidUtils;

public class RegisterActivity extends BaseActivity implements IUserRegister, IUserSendCode {

    EditText phoneEdit;
    EditText securityCodeEdit;
    EditText passwordEdit;
    TextView licenceText;
    Button sendCodeButton;

    /**
     * Created only once a code has been sent, so it stays null until then.
     */
    private TimeModel countDownModel;

    /**
     * True from the moment a code request is issued until either code callback clears it; while
     * true, further taps on the send button do nothing.
     */
    private boolean isSendingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.register).setBackVisibility(0).build();

        // Injection has to follow setContentView so the views exist, and must precede the
        // licenceText access on the next line.
        ButterKnife.inject(this);
        // The licence string resource holds HTML markup, rendered here into styled text.
        licenceText.setText(Html.fromHtml(getString(R.string.agree_licence)));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Checks the fields in the order phone, code, password and stops at the first failure, showing
     * its message and moving focus there, so only one error is reported per tap.
     */
    void submitRegister() {
        if (!isPhoneValid()) {
            showMsg(getString(R.string.error_invalid_phone));
            phoneEdit.requestFocus();
            return;
        }

        if (!isSecurityCodeValid()) {
            showMsg(getString(R.string.error_invalid_code));
            securityCodeEdit.requestFocus();
            return;
        }

        if (!isPasswordValid()) {
            showMsg(getString(R.string.error_invalid_password));
            passwordEdit.requestFocus();
            return;
        }

        // Any exception thrown while starting the request is logged and reported as a generic
        // parameter error instead of ending the screen.
        try {
            UserManager.getInstance().register(this,
                    phoneEdit.getText().toString(),
                    passwordEdit.getText().toString(),
                    securityCodeEdit.getText().toString(),
                    this);
        } catch (Exception e) {
            LogUtils.logException(e);
            showMsg(getString(R.string.error_params));
        }
    }

    private boolean isSecurityCodeValid() {
        // A missing view counts as invalid rather than throwing.
        return securityCodeEdit == null ? false : ValidUtils.isValidCode(securityCodeEdit.getText().toString());
    }

    /**
     * Requires at least six characters after trimming surrounding whitespace; for example "  abc12
     * " trims to "abc12", length 5, and fails.
     */
    private boolean isPasswordValid() {
        return passwordEdit == null ? false :
                TextUtils.getTrimmedLength(passwordEdit.getText().toString()) >= 6;
    }

    private boolean isPhoneValid() {
        return phoneEdit == null ? false : ValidUtils.isValidPhone(phoneEdit.getText().toString());
    }

    void sendSecurityCode() {
        // An invalid phone is flagged inline on the field with setError rather than with a
        // message.
        if (!isPhoneValid()) {
            phoneEdit.setError(getString(R.string.error_invalid_phone));
            phoneEdit.requestFocus();
            return;
        }

        final String phone = phoneEdit.getText().toString();
        // Guards against duplicate requests from repeated taps while one is in flight.
        if (!isSendingCode) {
            isSendingCode = true;
            UserManager.getInstance().sendSecurityCode(this, phone, 1, this);
        }
    }

    void openLicence() {
        Intent intent = new Intent();
        intent.putExtra("url", "http://api.school-app.example/corbie/hummer/uapp/intro/protocol");
        intent.putExtra("title", getString(R.string.licence));
        intent.setClass(this, MoreH5Activity.class);
        startActivity(intent);
    }

    @Override
    public void onRegisterSuccess(UserInfo userInfo) {
        showMsg(R.string.register_success);
        // The caller sees RESULT_OK only on this path; backing out sets RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRegisterFailed(String msg) {
        showMsg(msg);
    }

    @Override
    public void onCodeSent(SecurityCodeBean code) {
        isSendingCode = false;
        showMsg(R.string.send_success);
        sendCodeButton.setBackgroundResource(R.drawable.white_solid_bg);
        sendCodeButton.setEnabled(false);
        // start to count down
        countDownModel = new TimeModel(sendCodeButton, code.remains * 1000);
        countDownModel.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown exists only if a code was sent; cancelling it stops it from touching the
        // button after the activity is gone.
        if (countDownModel != null) {
            countDownModel.cancel();
        }
    }

    @Override
    public void onSendCodeFailed(String msg) {
        // Clearing the flag lets the user ask for a code again right after a failure.
        isSendingCode = false;
        showMsg(msg);
    }
}
