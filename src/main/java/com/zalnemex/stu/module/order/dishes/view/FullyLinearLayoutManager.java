/*
 * Layout manager that sizes the RecyclerView to all of its items rather than to a scrolling
 * window. onMeasure measures every adapter position through measureChild, which fills the shared
 * mMeasuredDimension array. It sums sizes along the orientation and takes the cross size from the
 * first item. An EXACTLY spec from the parent then overrides the summed size.
 */
package com.zalnemex.stu.module.order.dishes.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnemex.stu.utils.LogUtils;

/**
 * Implementation of LinearLayoutManager which fully expand
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Scratch array of {width, height} in pixels, margins included, written by measureChild and
     * read right after by onMeasure for each item.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    //onMeasure() 用于 Recy 测量自身的宽度和高度，Recy 自身的宽高是由两个参数决定的；
    //
    // 一 是我们编写的 xml 代码，二是其父布局。其中 widthSpec 就是我们 RecyclerView 的宽度模式和宽的尺寸，heightSpec 就是高的模式和尺寸。
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        //获取宽高的模式和尺寸
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is fetched and measured on each pass, so measuring cost grows with the item
        // count. If measureChild throws, the array keeps the previous item's values, and those
        // values are counted again.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                         View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                // Vertical example: item heights 40, 50 and 60 sum to a height of 150, and the
                // width comes from item 0 alone.
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // Only EXACTLY changes the value; the other cases are empty, so AT_MOST keeps the summed
        // content size without capping it at widthSize.
        switch (widthMode) {
        case View.MeasureSpec.EXACTLY:
            width = widthSize;
        case View.MeasureSpec.AT_MOST:
        case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
        case View.MeasureSpec.EXACTLY:
            height = heightSize;
        case View.MeasureSpec.AT_MOST:
        case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Measures one position with the parent's padding and the child's layout params, stores its
     * size plus margins in measuredDimension, and then hands the view back to the recycler. Any
     * exception is logged and swallowed, which leaves measuredDimension unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);

            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                                                   getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                                                    getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);

                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returns the view so that the real layout pass can reuse it instead of inflating
                // another.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
