package com.zalnemex.stu.ui.views;

import android.content.Context;

import com.zalnemex.stu.R;

/**
 * 加载中对话框（转圈），由 AppUtils.showLoadingDialog / dismissLoadingDialog 显示和关闭
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
