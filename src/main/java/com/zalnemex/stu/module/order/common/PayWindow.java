/*
 * Bottom popup offering two pay options. The constructor inflates and binds the layout, sizes the
 * popup to full width and content height, and gives both option views the caller's click listener.
 * setBtn colours the chosen option. Lifting a finger on the popup's content closes it and restores
 * the activity's full brightness.
 */
package com.zalnemex.stu.module.order.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.utils.AbViewUtil;

public class PayWindow extends PopupWindow implements View.OnTouchListener {
    TextView mWxPay;
    TextView mZfbPay;
    /**
     * Needed because the dimming is applied to the host activity's window, not the popup's.
     */
    private BaseActivity mActivity;
    private Context mContext;

    PayWindow(BaseActivity activity, Context context, View.OnClickListener listener) {
        this.mActivity = activity;
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pay_window, null);
        //设置大小
        AbViewUtil.adaptViewTree((ViewGroup) view);
        //绑定控件
        ButterKnife.inject(this, view);
        this.setContentView(view);
        this.setOutsideTouchable(true);
        view.setOnTouchListener(this);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pay_anim);
        // Both options share one listener, so the receiver must tell them apart by the clicked
        // view.
        this.mWxPay.setOnClickListener(listener);
        this.mZfbPay.setOnClickListener(listener);
    }

    /**
     * A selected option is drawn orange and an unselected one gray. Both flags may be true, or
     * both false, at once.
     */
    void setBtn(boolean wxSelected, boolean zfbSelected) {
        int wxColor;
        if (wxSelected)
            wxColor = R.color.orange_ff7854;
        else
            wxColor = R.color.gray_666666;
        this.mWxPay.setTextColor(mContext.getResources().getColor(wxColor));
        int zfbColor;
        if (zfbSelected)
            zfbColor = R.color.orange_ff7854;
        else
            zfbColor = R.color.gray_666666;
        this.mZfbPay.setTextColor(mContext.getResources().getColor(zfbColor));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            setBgAlpha(1.0F);
        }
        // Returning true claims the whole gesture on the root view, so its ACTION_UP is delivered
        // here.
        return true;
    }

    private void setBgAlpha(float alpha) {
        WindowManager.LayoutParams params = this.mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        this.mActivity.getWindow().setAttributes(params);
    }
}
