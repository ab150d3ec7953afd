/*
 * Receives configuration loading events: a start notice, then either the loaded ConfigBean or an
 * error message.
 */
package com.zalnemex.stu.module.supervise.callback;

import com.zalnemex.stu.bean.supervise.ConfigBean;

public interface SuperviseCreateCallback {
    void onCreateStart();

    void onConfigLoaded(ConfigBean configBean);

    void onConfigError(String msg);
}
