/*
 * Drives an ImageView's image matrix from touch input. The drawn matrix is baseMatrix, which fits
 * and centres the picture in update, followed by suppMatrix, which holds the user's zoom and pan;
 * getScale reads suppMatrix, so 1 means just fitted. Each touch event goes to a tap detector,
 * where a single tap reaches the listener and a double tap toggles zoom, and to a scale and drag
 * detector whose callbacks post onto suppMatrix. After each change checkAndDisplayMatrix pans the
 * picture back into place and pushes the product to the view.
 */
package com.zalnemex.stu.ui.views.scaleview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch zoom, drag and double-tap zoom. The picture is first fitted to the
 * view and centred; the user's zoom and drag are kept in a second matrix on top of that, between
 * 1 and the maximum scale. A single tap goes to the OnScaleTapListener.
 */
public class ScaleViewAttacher implements View.OnTouchListener, VersionedGestureDetector.OnGestureListener {

    public interface OnScaleTapListener {
        void onScaleTap(View view, float x, float y);
    }

    /**
     * Lowest user zoom; 1 is the fitted size from baseMatrix.
     */
    private static final float MIN_SCALE = 1.0f;

    private final ImageView imageView;
    private final VersionedGestureDetector scaleDragDetector;
    private final GestureDetector tapDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array that getScale fills on each call.
     */
    private final float[] matrixValues = new float[9];
    private float maxScale = 3.0f;
    private OnScaleTapListener scaleTapListener;

    public ScaleViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        // Only in MATRIX mode does the view draw with the matrix passed to setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDragDetector = VersionedGestureDetector.create(imageView.getContext(), this);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (scaleTapListener != null) {
                    scaleTapListener.onScaleTap(ScaleViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zooms in to the middle of the range, or back out when already zoomed.
                float scale = getScale();
                // With maxScale 3, a double tap at scale 1 goes to 2, and one at any scale above 1
                // goes back to 1; the ratio target / scale is applied about the tapped point.
                float target = scale > MIN_SCALE ? MIN_SCALE : (MIN_SCALE + maxScale) / 2;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnScaleTapListener(OnScaleTapListener listener) {
        scaleTapListener = listener;
    }

    /**
     * Fits a new picture or a new view size afresh, dropping the user's zoom.
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        // The fit uses the area inside the padding.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable, a zero intrinsic size or a view not yet measured, baseMatrix stays
        // identity and the picture is drawn at its own size.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        imageView.setImageMatrix(getDisplayMatrix());
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Every postScale here uses equal x and y factors, so the x scale stands for the whole
        // zoom; translations leave it unchanged.
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        // While zoomed in or pinching, the parent may not take the gesture, so a drag pans the
        // picture; at scale 1 the parent may intercept it.
        v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || scaleDragDetector.isInProgress());
        tapDetector.onTouchEvent(ev);
        scaleDragDetector.onTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        // The drag is applied as given; checkAndDisplayMatrix then pulls the picture back if it
        // left its bounds.
        checkAndDisplayMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale2(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Skips zooming further in at the maximum or further out at the minimum; otherwise the new
        // scale is clamped, e.g. at 2.8 with factor 1.2 and max 3, 3.36 becomes 3 and the step is
        // 3 / 2.8.
        if ((scale < maxScale || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            float target = Math.max(MIN_SCALE, Math.min(maxScale, scale * scaleFactor));
            suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    private Matrix getDisplayMatrix() {
        // The same drawMatrix object is refilled on each call.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Keeps the picture on screen: centred when smaller than the view, edges no further in than
     * the view's edges when larger.
     */
    private void checkAndDisplayMatrix() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The intrinsic rectangle mapped through the display matrix gives the picture's bounds in
        // view coordinates.
        getDisplayMatrix().mapRect(rect);
        float viewWidth = imageView.getWidth();
        float viewHeight = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewWidth) {
            // A picture 800 wide in a 1080-wide view with its left edge at 100 gets dx = 140 - 100
            // = 40, which centres it.
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            // A wider picture whose left edge sits at 50 moves by -50 so that edge meets the
            // view's edge.
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction goes into suppMatrix so it holds for later gestures.
        suppMatrix.postTranslate(dx, dy);
        imageView.setImageMatrix(getDisplayMatrix());
    }
}
