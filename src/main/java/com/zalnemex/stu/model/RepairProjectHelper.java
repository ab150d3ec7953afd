/*
 * Holds the repair-item selection that ProjectCheckedListener and SubItemClickListener read and
 * write: the checked top-level item, the picked sub-item, and the TextView that shows the result.
 * bindViews must be called before any selection is shown, because showSelection writes to the view
 * it binds.
 */
package com.zalnemex.stu.model;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairTermBean;
import com.zalnemex.stu.ui.adapter.RepairSubItemAdapter;

public class RepairProjectHelper {
    private Activity activity;

    /**
     * Package-private, so listeners in this package can read and set the selection directly.
     */
    RepairTermBean.ItemListBean selectedItem = null;
    RepairTermBean.ItemListBean.SubListBean selectedSubItem = null;

    int selectedIndex = 0;
    private RelativeLayout container;
    private EditText inputField;
    private TextView displayView;

    public RepairProjectHelper(Activity activity) {
        this.activity = activity;
    }

    public RepairTermBean.ItemListBean.SubListBean getSelectedSubItem() {
        return selectedSubItem;
    }

    public void bindViews(RelativeLayout container, EditText inputField, TextView displayView) {
        this.container = container;
        this.inputField = inputField;
        this.displayView = displayView;
    }

    /**
     * Records the top-level item before building the adapter, so SubItemClickListener can map a
     * clicked position back into this item's sub-list.
     */
    final void showSubItems(ListView lv, RepairTermBean.ItemListBean rootItem) {
        selectedItem = rootItem;
        lv.setAdapter(new RepairSubItemAdapter(this.activity, rootItem.getSub_list()));
    }

    final void showSelection(String str) {
        // Switches the text to the dark gray color once a real selection replaces the placeholder.
        displayView.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        displayView.setText(str);
    }
}
