/*
 * Delivers a UserInfo on login success, or a failure message.
 */
package com.zalnemex.stu.presenter.callback;

import com.zalnemex.stu.bean.UserInfo;

public interface IUserLogin {
    void onLoginSuccess(UserInfo bean);
    void onLoginFailed(String msg);
}
