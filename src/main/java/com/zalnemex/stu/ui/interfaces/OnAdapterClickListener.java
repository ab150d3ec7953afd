/*
 * Callbacks an adapter fires for a tap on one item, with its data, or on the whole adapter.
 */
package com.zalnemex.stu.ui.interfaces;

import android.support.v7.widget.RecyclerView;

public interface OnAdapterClickListener<T> {

    /**
     * item 被点击时回调
     */
    void onItemClick(RecyclerView.ViewHolder vh, T data, int position);

    /**
     * 适配器被点击时回调
     */
    void onAdapterClick();
}
