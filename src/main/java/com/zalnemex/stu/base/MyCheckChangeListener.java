/*
 * Check listener bound to one fixed row position, so an adapter can create one per row and learn
 * which row changed. onCheckedChanged forwards the button, that position and the new state to
 * Callback, and does nothing when the callback is null.
 */
package com.zalnemex.stu.base;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 列表条目内的选中状态监听，回调时带上条目位置
 */
public class MyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    private final Callback callback;

    public MyCheckChangeListener(int position, Callback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (callback != null) {
            callback.onItemChecked(buttonView, position, isChecked);
        }
    }

    public interface Callback {
        void onItemChecked(View view, int position, boolean isChecked);
    }
}
