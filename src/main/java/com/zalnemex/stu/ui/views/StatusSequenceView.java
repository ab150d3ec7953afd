/*
 * Draws a horizontal sequence of status steps, each a label with an icon on top, joined by
 * connector points. The names, the normal and active icon arrays and the progress index are read
 * from XML attributes in init. reDraw then inflates the layout, injects the views and marks every
 * step up to the progress index as reached. setStatusProgress redraws at once, while
 * setStatusNames only stores the names until the next redraw.
 */
package com.zalnemex.stu.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.LogUtils;

import java.util.Locale;

/**
 * 状态序列
 * <p/>
 * Status Sequence
 */

public class StatusSequenceView extends LinearLayout {

    private Context mContext;

    TextView mTV1;
    TextView mTV2;
    TextView mTV3;
    TextView mTV4;
    View points1;
    View points2;
    View points3;
    View pointsActive1;
    View pointsActive2;
    View pointsActive3;

    //region Attributes
    private CharSequence[] mStatusNames;
    private int[] mStatusIconsNormal;
    private int[] mStatusIconsActive;
    /**
     * Index of the last reached step: each step i with i <= progress gets its active icon and
     * green text.
     */
    private int mStatusProgress;
    //endregion

    public StatusSequenceView(Context context) {
        super(context);
        mContext = context;
        init(null, 0);
    }

    public StatusSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    @TargetApi(11)
    public StatusSequenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // In the layout editor no attributes are read and nothing is drawn.
        if (isInEditMode()) {
            return;
        }

        //Load attributes from xml
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusSequenceView, defStyle, 0);
            // Attributes are read by position 0 to 3 within the styleable; any failure while
            // loading is only logged, and drawing still proceeds afterwards.
            mStatusNames = mContext.getResources().getStringArray(typedArray.getResourceId(0, 1));
            mStatusIconsNormal = getResArray(typedArray.getResourceId(1, 1));
            mStatusIconsActive = getResArray(typedArray.getResourceId(2, 2));
            mStatusProgress = typedArray.getInteger(3, 3);
        } catch (Exception e) {
            LogUtils.logException(e);
        } finally {
            if (typedArray != null) typedArray.recycle();
        }
        reDraw();
    }

    private void reDraw() {
        // 重绘前移除之前填充的布局，避免重复添加
        removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View statusView = layoutInflater.inflate(R.layout.layout_status_sequence, this, true);
        // Injection must follow inflation, since the fields have to point into the layout just
        // inflated; each redraw rebinds them.
        ButterKnife.inject(this, statusView);

        TextView[] mTVs = new TextView[]{mTV1, mTV2, mTV3, mTV4};
        // Each of the three arrays needs at least four entries, one per label; extra entries are
        // ignored.
        if (mStatusNames.length < mTVs.length)
            throw new IllegalArgumentException(String.format(Locale.CHINA, "statusNames 至少需要 %d 个元素", mTVs.length));
        if (mStatusIconsNormal.length < mTVs.length)
            throw new IllegalArgumentException(String.format(Locale.CHINA, "statusIconsNormal 至少需要 %d 个元素", mTVs.length));
        if (mStatusIconsActive.length < mTVs.length)
            throw new IllegalArgumentException(String.format(Locale.CHINA, "statusIconsActive 至少需要 %d 个元素", mTVs.length));

        View[] pointsArray = new View[]{points1, points2, points3};
        View[] pointsActiveArray = new View[]{pointsActive1, pointsActive2, pointsActive3};


        for (int i = 0; i < mTVs.length; i++) {
            // The second step is always hidden, and the point before it is hidden at the end of
            // the loop, so only three steps and two points appear.
            if (i == 1) {
                mTVs[i].setVisibility(View.GONE);
            }
            // 设置文本名称
            mTVs[i].setText(this.mStatusNames[i]);
            // 设置文字的顶部图标
            int statusIconId = mStatusProgress >= i ? this.mStatusIconsActive[i] : this.mStatusIconsNormal[i];
            // An id of 0 comes from an array entry that is not a resource, and the label is then
            // left without an icon.
            if (statusIconId != 0) {
                mTVs[i].setCompoundDrawablesWithIntrinsicBounds(0, statusIconId, 0, 0);
            }
            // 设置文字颜色
            if (mStatusProgress >= i) {
                mTVs[i].setTextColor(getResources().getColor(R.color.green_5be1a3));
            } else {
                mTVs[i].setTextColor(getResources().getColor(R.color.gray_999999));
            }
            // 设置连接点
            if (i > 0) {
                // Point i-1 sits between steps i-1 and i and turns active once progress reaches i.
                // Example: with progress 2, the point at index 1 becomes active and the one at
                // index 2 stays normal.
                if (mStatusProgress >= i) {
                    if (i - 1 < pointsActiveArray.length) {
                        pointsActiveArray[i - 1].setVisibility(View.VISIBLE);
                        pointsArray[i - 1].setVisibility(View.GONE);
                    }
                } else {
                    if (i - 1 < pointsArray.length) {
                        pointsActiveArray[i - 1].setVisibility(View.GONE);
                        pointsArray[i - 1].setVisibility(View.VISIBLE);
                    }
                }
            }
            // This runs after the connector step, so the first point stays hidden whatever the
            // progress.
            if (i == 1) {
                pointsActiveArray[i - 1].setVisibility(View.GONE);
                pointsArray[i - 1].setVisibility(View.GONE);
            }
        }
    }

    private int[] getResArray(int arrayResId) {
        // Turns a typed array resource into its resource ids, using 0 for entries that are not
        // resources, and recycles the array before returning.
        TypedArray array = mContext.getResources().obtainTypedArray(arrayResId);
        int[] resArray = new int[array.length()];
        for (int i = 0; i < resArray.length; i++) {
            resArray[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return resArray;
    }

    /**
     * Getters  / Setters
     */
    public CharSequence[] getStatusNames() {
        return mStatusNames;
    }

    /**
     * set status names
     */
    public StatusSequenceView setStatusNames(CharSequence[] statusNames) {
        // Takes effect only on the next reDraw, for example one triggered by setStatusProgress.
        this.mStatusNames = statusNames;
        return this;
    }

    /**
     * 显示状态，program 为 0 则为显示第一个状态，
     * program 为 1 则显示第二个，program 为 length - 1
     * 则显示最后一个
     */
    public void setStatusProgress(int progress) {
        // Values at or past the last index mark every step as reached, and negative values mark
        // none.
        mStatusProgress = progress;
        reDraw();
    }
}
