/*
 * A FrameLayout that switches between an empty layout, an error layout and the content declared
 * inside it in XML, with a separate loading dialog. The constructor inflates the empty and error
 * layouts as children 0 and 1, before any XML children are added, so the content starts at index
 * 2. Every show method depends on that order. Index 0 is shown for empty, index 1 for error, and
 * index 2 and above, or the child whose id matches contentView, for content. Taps on the retry
 * button go to the listener set with setOnRetryClickListener.
 */
package com.zalnemex.stu.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.AppUtils;

public class AloadingView extends FrameLayout {
    private View.OnClickListener onRetryClickListener;
    /**
     * Layout ids read from attributes: empty and error default to item_empty and item_no_net, and
     * contentView is matched against child ids in showContent.
     */
    private int emptyView;
    private int errorView;
    private int contentView;

    //加载动画
    private LoadingDialog mLoadingDialog;

    public AloadingView(Context context) {
        this(context, null);
    }

    public AloadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AloadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AloadingView, 0, 0);
        try {
            emptyView = a.getResourceId(3, R.layout.item_empty);
            errorView = a.getResourceId(1, R.layout.item_no_net);
            contentView = a.getResourceId(4, 0);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated before the XML children are added, which places these two at indices 0 and
            // 1.
            inflater.inflate(emptyView, this, true);
            inflater.inflate(errorView, this, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loop stops before the last child, so every child except the last starts hidden; with
        // one XML child, only that child stays visible.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
        // tv_no_net_refresh must exist in this view's tree, or this line fails on null. The
        // listener is read at click time, so one set after inflation still works.
        findViewById(R.id.tv_no_net_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(view);
                }
            }
        });
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    /**
     * showContent runs first and dismisses the loading dialog, then the empty layout is shown with
     * its own text and icon.
     */
    public void showEmpty() {
        showContent();
        showEmpty(null,0);
    }

    /**
     * Only index 0 is made visible; null or empty text and a drawable of 0 keep the layout's
     * defaults.
     */
    public void showEmpty(String content, int drawable) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 0) {
                setEmptyInfoCostom(content, drawable, view);
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    public void showError() {
        showContent();
        showError(null,0);
    }

    public void showError(String content, int drawable) {
        showError(content,drawable,true);
    }
    /**
     * hideLoading dismisses any loading dialog; showAgin sets whether the retry button is visible.
     */
    public void showError(String content, int drawable,boolean showAgin) {
        hideLoading();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 1) {
                setErrorInfoCostom(content, drawable, view,showAgin);
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Resolves conResId to text. Unlike the String overloads, it does not call hideLoading.
     */
    public void showError(int conResId, int drawableResId,boolean showAgin) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 1) {
                setErrorInfoCostom(this.getResources().getString(conResId), drawableResId, view,showAgin);
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    private void setErrorInfoCostom(String content, int drawable, View view,boolean showAgin) {
        setEmptyInfoCostom(content, drawable, view);
        // The button is found from this whole view, not from the error child passed in.
        Button btn=(Button)findViewById(R.id.tv_no_net_refresh);
        if(showAgin){
            btn.setVisibility(VISIBLE);
        }else{
            btn.setVisibility(GONE);
        }
    }

    public void showContent() {
        hideLoading();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Children above index 1 are the XML content; a child at 0 or 1 is shown only when its
            // id equals contentView.
            if (i > 1 || view.getId() == contentView) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    private void setEmptyInfoCostom(String content, int drawable, View view) {
        TextView tv = (TextView) view.findViewById(R.id.tv_no_result);
        if (tv != null) {
            if (!TextUtils.isEmpty(content) && tv != null) {
                tv.setText(content);
            }
            // Only a positive resource id replaces the top compound drawable; 0 keeps the current
            // icon.
            if (drawable > 0) {
                //以资源文件形式显示顶部图标
                tv.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
            }
        }
    }

    public void showLoading(Context context) {
        // The previous dialog is passed in and the returned one is kept, so hideLoading dismisses
        // whatever AppUtils returned last.
        mLoadingDialog = AppUtils.showLoadingDialog(context, true, mLoadingDialog, null);
    }

    public void hideLoading(){
        if(mLoadingDialog!=null){
            AppUtils.dismissLoadingDialog(mLoadingDialog);
        }
    }
}
