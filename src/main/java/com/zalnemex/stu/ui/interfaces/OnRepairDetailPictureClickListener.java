/*
 * Callback for a picture tap, given the picture's position.
 */
package com.zalnemex.stu.ui.interfaces;

public interface OnRepairDetailPictureClickListener {

    //报修单详情中图片被点击时回调
    void onPictureClick(int position);
}
