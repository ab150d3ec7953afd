/*
 * Click listener bound to one fixed row position, so one Callback can serve every row. onClick
 * passes the view and that position, and does nothing when there is no callback.
 */
package com.zalnemex.stu.base;

import android.view.View;

/**
 * 列表条目内的点击监听，回调时带上条目位置
 */
public class MyListener implements View.OnClickListener {
    private final int position;
    private final Callback callback;

    public MyListener(int position, Callback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.click(v, position);
        }
    }

    public interface Callback {
        void click(View v, int position);
    }
}
