/*
 * Receives picker events: the chosen campus, area and place ids, cancel, and confirm.
 */
package com.zalnemex.stu.module.supervise.callback;

public interface DialogCallback {
    void onPickerSelected(int campusId, int areaId, int placeId);

    void onPickerCancel();

    void onPickerConfirm();
}
