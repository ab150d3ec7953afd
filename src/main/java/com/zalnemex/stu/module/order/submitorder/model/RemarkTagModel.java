/*
 * Contract for loading remark tags, delivered through RemarkTagResultListener rather than
 * returned.
 */
package com.zalnemex.stu.module.order.submitorder.model;

import com.zalnemex.stu.base.ParentListener;

import java.util.List;

public interface RemarkTagModel {

    interface RemarkTagResultListener extends ParentListener{
        void onRemarkTagsLoaded(List<String> remarkTags);
    }

    void loadRemarkTags();


}
