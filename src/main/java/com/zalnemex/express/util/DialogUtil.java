/*
 * Builds CustomDialog prompts for the express and takeout screens and shows each one before
 * returning it. showRemindDialog gives a title, a message and one button. showCustomDialog passes
 * both buttons as visible to showCustomDialogWithVisibility, and that method adds each button only
 * when its visibility is View.VISIBLE. Button clicks call the listener interfaces, and a null
 * listener leaves a click with no callback.
 */
package com.zalnemex.express.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zalnemex.stu.ui.views.CustomDialog;

/**
 * 快递与外卖模块的提示框，返回的对话框已经显示
 */
public class DialogUtil {

    /**
     * 单按钮提示框
     */
    public interface JlbDialogButtonListener {
        void onConfirm();
    }

    /**
     * 确定 / 取消两个按钮的回调
     */
    public interface WisdomCDialogButtonListener {
        void clickOk();

        void clickCancel();
    }

    /**
     * 标题、内容和一个按钮
     */
    public static Dialog showRemindDialog(Activity activity, String title, String msg, String btnText,
                                          final JlbDialogButtonListener listener) {
        // The button text and the click handler are set by two separate setPositiveButton calls on
        // the same builder. The listener is checked for null only at click time, so null can be
        // passed in.
        Dialog dialog = new CustomDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setPositiveButton(btnText)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onConfirm();
                    }
                }).create();
        // The dialog is shown here, so the caller gets back a dialog that is already on screen.
        dialog.show();
        return dialog;
    }

    /**
     * 内容加确定、取消两个按钮
     */
    public static Dialog showCustomDialog(Context context, String msg, String okText, String cancelText,
                                          WisdomCDialogButtonListener listener) {
        // Both visibilities are View.VISIBLE, so both buttons are always added here.
        return showCustomDialogWithVisibility(context, msg, okText, View.VISIBLE, cancelText, View.VISIBLE, listener);
    }

    /**
     * 同 {@link #showCustomDialog}，按钮可见性分别指定（View.VISIBLE / View.GONE）
     */
    public static Dialog showCustomDialogWithVisibility(Context context, String msg, String okText, int okVisibility,
                                                        String cancelText, int cancelVisibility,
                                                        final WisdomCDialogButtonListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context).setMessage(msg);
        // Any other value, such as View.GONE or View.INVISIBLE, leaves the ok button off the
        // dialog entirely, and okText and clickOk go unused.
        if (okVisibility == View.VISIBLE) {
            builder.setPositiveButton(okText).setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.clickOk();
                }
            });
        }
        // Same rule for cancel: with cancelVisibility set to View.GONE the dialog has only the ok
        // button, and clickCancel is never reached from a button.
        if (cancelVisibility == View.VISIBLE) {
            builder.setNegativeButton(cancelText).setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.clickCancel();
                }
            });
        }
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
