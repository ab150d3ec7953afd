/*
 * A ViewPager whose swipe paging can be switched off at run time with setNoScroll; while it is
 * off, the base paging behaviour is unchanged.
 */
package com.zalnemex.stu.module.repair.create_repair.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 设置viewpager可控制左右滑动效果
 */

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so the pager swipes like a plain ViewPager until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false leaves the touch unconsumed, so the pager does not drag between
            // pages.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Not intercepting lets child views keep receiving the touch stream instead of the
            // pager taking it over as a swipe.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Page changes made in code still go through even when noScroll is true.
        super.setCurrentItem(item, smoothScroll);
    }

}
