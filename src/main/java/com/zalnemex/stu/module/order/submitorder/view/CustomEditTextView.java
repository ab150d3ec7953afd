package com.zalnemex.stu.module.order.submitorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the input hint under the remark field (e.g. the 50 character limit).
 */
public class CustomEditTextView extends TextView {

    public CustomEditTextView(Context context) {
        super(context);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHintText(String hint) {
        setHint(hint);
    }
}
