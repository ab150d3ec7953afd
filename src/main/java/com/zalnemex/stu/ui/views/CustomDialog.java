package com.zalnemex.stu.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

/**
 * 提示对话框：标题、内容，确定与取消两个按钮。点击按钮先关闭对话框再回调监听器
 */
public class CustomDialog extends BaseDialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置后调用 create()。只设置了文字或监听器的按钮才显示，未设文字时为“确定”/“取消”
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            return setTitle(context.getText(title));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int text) {
            return setPositiveButton(context.getText(text));
        }

        public Builder setPositiveButton(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text) {
            return setNegativeButton(context.getText(text));
        }

        public Builder setNegativeButton(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        @SuppressLint("InflateParams")
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_custom);
            dialog.setCancelable(cancelable);
            TextView titleView = ButterKnife.findById(dialog, R.id.dialog_title);
            TextView messageView = ButterKnife.findById(dialog, R.id.dialog_message);
            if (title != null) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            messageView.setText(message);
            setupButton(dialog, (TextView) ButterKnife.findById(dialog, R.id.dialog_positive_btn),
                    positiveText, R.string.confirm, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setupButton(dialog, (TextView) ButterKnife.findById(dialog, R.id.dialog_negative_btn),
                    negativeText, R.string.cancel, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void setupButton(final CustomDialog dialog, TextView button, CharSequence text, int defText,
                                 final DialogInterface.OnClickListener listener, final int which) {
            if (text == null && listener == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text != null ? text : context.getText(defText));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
