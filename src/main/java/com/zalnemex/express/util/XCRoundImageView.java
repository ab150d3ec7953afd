/*
 * Circular image view that adds nothing to CircleImageView. Its three constructors pass straight
 * through, so it works from code and from XML layouts, with or without a style.
 */
package com.zalnemex.express.util;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像
 */
public class XCRoundImageView extends CircleImageView {

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
