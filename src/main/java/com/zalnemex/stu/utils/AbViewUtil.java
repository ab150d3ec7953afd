/*
 * Resizes views from a fixed design canvas to the real screen. Every pixel value is scaled by the
 * smaller of the two screen-to-design ratios, so proportions hold on any aspect ratio.
 * adaptViewTree walks a layout and calls adaptView on each view. adaptView sends text size, width,
 * height, padding and margins through the setAdapted methods, and each of these scales through
 * scaleForScreen. The scaling is not idempotent: running it again on a view that has already been
 * adapted scales it a second time.
 */
package com.zalnemex.stu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View相关辅助类
 */
public class AbViewUtil {
    /**
     * 屏幕尺寸比例
     */
    public static int designWidth = 750;
    public static int designHeight = 1280;


    /**
     * 将dip值转换为像素
     */
    public static float dipToPx(Context context, float dip) {
        // Uses the local applyDimension, so the result is value times density; for example, 10dip
        // at density 3 gives 30.
        return applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getDisplayMetrics2(context));
    }


    /**
     * Reads the current screen pixel size on every call and truncates the scaled result to an int.
     */
    public static int scaleForScreen(Context c, float distance) {
        int w = 0, h = 0;
        DisplayMetrics dm = getDisplayMetrics2(c);
        w = dm.widthPixels;
        h = dm.heightPixels;
        distance = computeScaledSize(w, h, distance);
        return (int) distance;
    }

    /**
     * Zero always stays zero. On a 1080x1920 screen the ratios are 1.44 and 1.5, so the rate is
     * 1.44; a distance of 10 becomes round(14.4 + 0.5) = 15, and the 0.5 pushes the result up.
     */
    public static int computeScaledSize(int w, int h, float distance) {
        float rate = 0f;
        if (distance == 0) {
            return 0;
        }
        try {
            rate = Math.min(w / (float) designWidth, h / (float) designHeight);
        } catch (Exception e) {
            rate = 1f;
        }
        return Math.round(distance * rate + 0.5f);
    }


    /**
     * Converts a value in the given unit to pixels with the supplied metrics: points use 1/72 inch
     * and millimetres 1/25.4 inch, both on the horizontal dpi. An unknown unit gives 0.
     */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
        }
        return 0;
    }

    /**
     * 递归调整View树上View的尺寸
     */
    public static void adaptViewTree(ViewGroup container) {
        // Adapts the container first, then each child. Child groups recurse, which also adapts
        // them, so every view in the tree is scaled exactly once per call.
        adaptView(container);
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof ViewGroup) {
                    adaptViewTree((ViewGroup) container.getChildAt(i));
                } else {
                    adaptView(container.getChildAt(i));
                }
            }
        }
    }

    /**
     * 获取成员属性并调整view的尺寸
     */
    public static void adaptView(View view) {
        if (view instanceof TextView) {
            // getTextSize is already in pixels, so the scaled size is set back in pixel units.
            setAdaptedTextSize((TextView) view, ((TextView) view).getTextSize());
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without layout params the view keeps its size and padding; margins need
        // MarginLayoutParams, checked separately below.
        if (params != null) {
            // 宽高为WRAP_CONTENT或MATCH_PARENT时传入Integer.MIN_VALUE，表示不调整
            setAdaptedSize(view,
                    (params.width == ViewGroup.LayoutParams.WRAP_CONTENT
                            || params.width == ViewGroup.LayoutParams.MATCH_PARENT) ? Integer.MIN_VALUE
                            : params.width,
                    (params.height == ViewGroup.LayoutParams.WRAP_CONTENT
                            || params.height == ViewGroup.LayoutParams.MATCH_PARENT) ? Integer.MIN_VALUE
                            : params.height);
            // Padding is scaled from the view's current padding values, which must still be in
            // design pixels.
            setAdaptedPadding(view, view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }

        //ViewGroup有子类LinearLayout，RelativeLayout等
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            if (lp != null) {
                setAdaptedMargin(view, lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            }
        }

    }

    /**
     * 设置文字大小，单位：像素
     */
    public static void setAdaptedTextSize(TextView view, float fontSize) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleForScreen(view.getContext(), fontSize));
    }

    /**
     * 调整view的尺寸到屏幕比例
     */
    public static void setAdaptedSize(View view, int width, int height) {
        // Both values are scaled first even when they are the Integer.MIN_VALUE marker; the
        // results are used only for real dimensions.
        int scaledWidth = scaleForScreen(view.getContext(), width);
        int scaledHeight = scaleForScreen(view.getContext(), height);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // The log message says a view created in code needs layout params set before it can be
            // resized.
            LogUtils.logError("setViewSize出错,如果是代码new出来的View，需要设置一个适合的LayoutParams");
            return;
        }

        if (width != Integer.MIN_VALUE) {
            params.width = scaledWidth;
        }
        if (height != Integer.MIN_VALUE) {
            params.height = scaledHeight;
        }
        view.setLayoutParams(params);
    }

    public static void setAdaptedPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(scaleForScreen(view.getContext(), left), scaleForScreen(view.getContext(), top),
                scaleForScreen(view.getContext(), right), scaleForScreen(view.getContext(), bottom));
    }

    public static void setAdaptedMargin(View view, int left, int top, int right, int bottom) {//外边距
        int scaledLeft = scaleForScreen(view.getContext(), left);
        int scaledTop = scaleForScreen(view.getContext(), top);
        int scaledRight = scaleForScreen(view.getContext(), right);
        int scaledBottom = scaleForScreen(view.getContext(), bottom);

        //ViewGroup有子类LinearLayout，RelativeLayout等
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            if (lp != null) {
                // Any side passed as Integer.MIN_VALUE keeps its margin; adaptView always passes
                // the real margins.
                if (left != Integer.MIN_VALUE) lp.leftMargin = scaledLeft;
                if (right != Integer.MIN_VALUE) lp.rightMargin = scaledRight;
                if (top != Integer.MIN_VALUE) lp.topMargin = scaledTop;
                if (bottom != Integer.MIN_VALUE) lp.bottomMargin = scaledBottom;
                view.setLayoutParams(lp);
            }
        }
    }

    public static DisplayMetrics getDisplayMetrics2(Context cx) {
        // A null context falls back to the system resources, whose metrics describe the whole
        // display.
        Resources res = cx == null ? Resources.getSystem() : cx.getResources();
        return res.getDisplayMetrics();
    }

}
