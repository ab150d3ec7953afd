package com.zalnemex.stu.module.order.common;

import android.content.Context;
import android.content.res.Resources;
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
    private BaseActivity mActivity;
    private Context mContext;

    PayWindow(BaseActivity paramBaseActivity, Context paramContext, View.OnClickListener paramOnClickListener) {
        this.mActivity = paramBaseActivity;
        this.mContext = paramContext;
        View view = LayoutInflater.from(paramContext).inflate(R.layout.pay_window, null);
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
        this.mWxPay.setOnClickListener(paramOnClickListener);
        this.mZfbPay.setOnClickListener(paramOnClickListener);
    }

    void setBtn(boolean paramBoolean1, boolean paramBoolean2) {
        TextView localTextView1 = this.mWxPay;
        Resources localResources1 = mContext.getResources();
        int i;
        if (paramBoolean1)
            i = R.color.orange_ff7854;
        else
            i = R.color.gray_666666;
        localTextView1.setTextColor(localResources1.getColor(i));
        TextView localTextView2 = this.mZfbPay;
        Resources localResources2 = mContext.getResources();
        int j;
        if (paramBoolean2)
            j = R.color.orange_ff7854;
        else
            j = R.color.gray_666666;
        localTextView2.setTextColor(localResources2.getColor(j));
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == 1) {
            dismiss();
            setBgAlpha(1.0F);
        }
        return true;
    }

    private void setBgAlpha(float paramFloat) {
        WindowManager.LayoutParams localLayoutParams = this.mActivity.getWindow().getAttributes();
        localLayoutParams.alpha = paramFloat;
        this.mActivity.getWindow().setAttributes(localLayoutParams);
    }
}
