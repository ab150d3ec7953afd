/*
 * A Dialog base class that runs every content view through AbViewUtil after setting it. show only
 * goes ahead when canShowDialog accepts the stored context. show and dismiss both swallow any
 * exception from the framework call.
 */
package com.zalnemex.stu.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalnemex.stu.utils.AbViewUtil;

/**
 * 基类 Dialog
 */
public class BaseDialog extends Dialog {
    private Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 内容视图
     *
     * @param layoutResID 布局资源
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflates with the stored context and no parent, then passes the view to the View
        // overload so that the adaptation also runs.
        setContentView(View.inflate(context, layoutResID, null));
    }

    /**
     * 内容视图
     *
     * @param view view 视图
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // A ViewGroup has its whole tree adapted; a single view is adapted on its own.
        if (view instanceof ViewGroup) {
            AbViewUtil.adaptViewTree((ViewGroup) view);
        } else {
            AbViewUtil.adaptView(view);
        }
    }

    /**
     * 内容视图
     *
     * @param view   视图
     * @param params 视图参数
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (view instanceof ViewGroup) {
            AbViewUtil.adaptViewTree((ViewGroup) view);
        } else {
            AbViewUtil.adaptView(view);
        }
    }

    @Override
    public void show() {
        if (canShowDialog(context)) {
            try {
                super.show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void dismiss() {
        // Unlike show(), a dialog whose Activity is finishing is still dismissed, so its window
        // does not outlive the Activity.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public static boolean canShowDialog(Context context) {
        // True only for a non-null Activity that is not finishing; an application context gives
        // false, so a dialog built on one is never shown.
        return (context != null) && (context instanceof Activity) && (!((Activity) context).isFinishing());
    }
}
