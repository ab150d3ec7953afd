/*
 * Handles a tap on a repair sub-item: stores it on RepairProjectHelper, closes the popup, and
 * shows the combined item and sub-item names.
 */
package com.zalnemex.stu.model;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zalnemex.stu.bean.RepairTermBean;

class SubItemClickListener implements AdapterView.OnItemClickListener {
    final RepairProjectHelper helper;
    final PopupWindow popupWindow;

    SubItemClickListener(RepairProjectHelper helper, PopupWindow convenientPopWindow) {
        this.helper = helper;
        this.popupWindow = convenientPopWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Depends on showSubItems having set selectedItem first. Here position indexes the same
        // sub-list the adapter was built from.
        RepairTermBean.ItemListBean.SubListBean currentSubItem = helper.selectedItem.getSub_list().get(position);
        helper.selectedSubItem = currentSubItem;
        popupWindow.dismiss();
        // For example, an item named "Water" with a sub-item named "Tap" is shown as "Water-Tap".
        String selection = String.format("%s-%s", helper.selectedItem.getName(), helper.selectedSubItem.getName());
        helper.showSelection(selection);
    }
}
