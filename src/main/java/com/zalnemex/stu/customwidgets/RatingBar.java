/*
 * Draws five stars, each filled from the left according to rating, and lets touches set the
 * rating. setStar clamps the value and redraws without calling the listener. A touch rounds up to
 * the step, calls setStar, then notifies the listener only when the value changed. A disabled or
 * non-clickable view ignores touches.
 */
package com.zalnemex.stu.customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：setStar 显示分数，可点击时按触摸位置评分（按 StepSize 取整）并回调监听器
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    public enum StepSize {
        Half(0.5f), Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
        emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        setClickable(true);
    }

    public void setStar(float star) {
        // Clamps the value to the range 0 to 5, so 7 shows five stars and -1 shows none.
        rating = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star asks for 20dp. At density 2, the wanted size is 200px plus padding wide and
        // 40px plus padding tall, and resolveSize then fits that to the parent's measure spec.
        int starSize = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Maps the touch position in the content area to 0 to 5 stars. With a content width of
            // 100 and a touch 35px in, raw is 1.75. A zero-width view yields 0 instead of dividing
            // by zero.
            float raw = width <= 0 ? 0 : (event.getX() - getPaddingLeft()) / width * STAR_COUNT;
            // Rounds up to the step. With Half, 1.75 becomes ceil(3.5) × 0.5 = 2.0 and 1.2 becomes
            // 1.5. With Full, 1.75 becomes 2.0.
            float stepped = (float) Math.ceil(raw / stepSize.step) * stepSize.step;
            // The lower bound is one step, so a touch at or left of the first star gives 0.5 or 1,
            // never 0. Touches past the end give 5.
            stepped = Math.max(stepSize.step, Math.min(STAR_COUNT, stepped));
            if (stepped != rating) {
                setStar(stepped);
                if (listener != null) {
                    listener.onRatingChanged(rating);
                }
            }
            // Consuming down, move and up events makes the later move and up events of the gesture
            // keep arriving here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * cell + (cell - size) / 2;
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(starPath, emptyPaint);
            // This is the share of star i that is filled. A rating of 2.5 fills stars 0 and 1
            // fully and star 2 by half, and leaves stars 3 and 4 empty.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to that left fraction paints the coloured part over the grey star. The
                // restore call keeps the clip from reaching later stars.
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer radius and the inner radius at 36° steps,
        // starting from the top point at −90°, which gives a five-pointed star.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
