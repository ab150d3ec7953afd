/*
 * Receives the history remark tags to display.
 */
package com.zalnemex.stu.module.order.submitorder.view;

import com.zalnemex.stu.base.ParentView;

import java.util.List;

public interface RemarkTagView extends ParentView {

    void showHistoryTags(List<String> tags);
}
