/*
 * Abstract AppBarLayout offset listener that declares expanded, collapsed and idle states for
 * subclasses to report.
 */
package com.zalnemex.stu.module.order.dishes.listener;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        //打开
        EXPANDED,
        //关闭
        COLLAPSED,
        IDLE
    }

}
