/*
 * When a project radio button is checked, finds the matching top-level repair item and asks
 * RepairProjectHelper to list its sub-items.
 */
package com.zalnemex.stu.model;

import android.widget.ListView;
import android.widget.RadioGroup;

import com.zalnemex.stu.bean.RepairTermBean;

import java.util.List;

class ProjectCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RepairProjectHelper helper;
    final List projectList;
    final ListView subItemListView;

    ProjectCheckedListener(RepairProjectHelper helper, List projectList, ListView subItemListView) {
        this.helper = helper;
        this.projectList = projectList;
        this.subItemListView = subItemListView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId serves as the list index, so button ids must match positions in projectList. A
        // null entry is simply skipped.
        RepairTermBean.ItemListBean rootItem = (RepairTermBean.ItemListBean) projectList.get(checkedId);
        if (rootItem != null) {
            helper.showSubItems(subItemListView, rootItem);
        }
    }
}
