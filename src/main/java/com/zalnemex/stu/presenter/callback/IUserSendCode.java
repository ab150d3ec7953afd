/*
 * Delivers a SecurityCodeBean once a code is sent, or a failure message.
 */
package com.zalnemex.stu.presenter.callback;

import com.zalnemex.stu.bean.SecurityCodeBean;

public interface IUserSendCode {
    void onCodeSent(SecurityCodeBean bean);
    void onSendCodeFailed(String msg);
}
