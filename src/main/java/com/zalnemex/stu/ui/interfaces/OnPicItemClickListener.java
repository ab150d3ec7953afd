/*
 * Callbacks for a picture item: a tap at a position and a change of checked state.
 */
package com.zalnemex.stu.ui.interfaces;

public interface OnPicItemClickListener {

    /**
     * 点击图片时回调
     */
    void onPicClick(int position);

    /**
     * 选中图片时回调
     */
    void onPicChecked(boolean checked);
}
