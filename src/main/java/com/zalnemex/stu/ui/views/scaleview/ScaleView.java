/*
 * ImageView whose image matrix is driven by a ScaleViewAttacher built with it; the setters pass
 * straight to the attacher, and a new drawable or a new size makes the attacher fit the picture
 * again from scratch.
 */
package com.zalnemex.stu.ui.views.scaleview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView the user can zoom and drag; see ScaleViewAttacher.
 */
public class ScaleView extends ImageView {

    private final ScaleViewAttacher attacher;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher makes itself the touch listener and switches the scale type to MATRIX.
        attacher = new ScaleViewAttacher(this);
    }

    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    public void setOnScaleTapListener(ScaleViewAttacher.OnScaleTapListener listener) {
        attacher.setOnScaleTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the super constructor before the attacher exists.
        if (attacher != null) {
            // The super constructor can set a src drawable before this field is assigned, hence
            // the null check.
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted base matrix depends on the view size, so a resize has to fit again.
        attacher.update();
    }
}
