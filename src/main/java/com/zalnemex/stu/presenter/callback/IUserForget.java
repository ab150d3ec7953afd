/*
 * Signals success with no data, or failure with a message string.
 */
package com.zalnemex.stu.presenter.callback;

public interface IUserForget {
    void onForgetSuccess();

    void onForgetFailed(String msg);
}
