package com.zalnemex.stu.ui.views.photo.event;

import com.zalnemex.stu.ui.views.photo.entity.Photo;

/**
 * Asked before a photo's selection is toggled.
 */
public interface OnItemCheckListener {

    /**
     * @param isCheck           whether the photo is selected now, before the toggle
     * @param selectedItemCount how many photos are selected now
     * @return false to refuse the toggle
     */
    boolean onItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
