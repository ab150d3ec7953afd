/*
 * Adds nothing to ProductPopupWindow and passes the activity and target view straight to it.
 */
package com.zalnemex.stu.ui.views;

import android.app.Activity;
import android.view.View;

public class TimeProductPopWindow extends ProductPopupWindow {


    public TimeProductPopWindow(Activity context, View targetView) {
        super(context, targetView);
    }
}
