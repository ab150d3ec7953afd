/*
 * A ViewPager whose swiping can be switched off. When pagingEnabled is false, both touch handlers
 * return false without calling the pager's own handling, so drags neither scroll the pages nor get
 * taken from child views. Code can still change pages.
 */
package com.zalnemex.stu.ui.views.multilistdialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager支持是否能滑动
 */

public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves normally until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return this.pagingEnabled && super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return this.pagingEnabled && super.onInterceptTouchEvent(ev);

    }

    public void setPagingEnabled(boolean pagingEnabled) {

        this.pagingEnabled = pagingEnabled;

    }

}
