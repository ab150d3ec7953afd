/*
 * Delivers a UserInfo when registration succeeds, or a failure message.
 */
package com.zalnemex.stu.presenter.callback;

import com.zalnemex.stu.bean.UserInfo;

public interface IUserRegister {
    void onRegisterSuccess(UserInfo bean);
    void onRegisterFailed(String msg);
}
