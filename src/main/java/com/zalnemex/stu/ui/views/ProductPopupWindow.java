package com.zalnemex.stu.ui.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup showing targetView. A touch outside it, or Back, closes it.
 */
public class ProductPopupWindow extends PopupWindow {

    public ProductPopupWindow(Activity context, View targetView) {
        super(targetView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
