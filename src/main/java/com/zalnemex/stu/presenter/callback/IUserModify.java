/*
 * Delivers a UserModifyBean on success, or a message on failure.
 */
package com.zalnemex.stu.presenter.callback;

import com.zalnemex.stu.bean.UserModifyBean;

public interface IUserModify {
    void onModifySuccess(UserModifyBean bean);

    void onModifyFailed(String msg);
}
