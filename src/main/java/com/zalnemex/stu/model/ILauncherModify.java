/*
 * Callback pair that reports either an updated LauncherBean or a failure message.
 */
package com.zalnemex.stu.model;

import com.zalnemex.stu.bean.LauncherBean;

public interface ILauncherModify {
    void onLauncherUpdated(LauncherBean launcher);
    void onLauncherFailed(String msg);
}
