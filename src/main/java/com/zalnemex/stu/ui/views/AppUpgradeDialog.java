/*
 * An app-upgrade dialog with two phases in one layout. First, Builder creates a prompt with a
 * title, content and "later" and "now" buttons. Later, updateProgress hides the buttons and
 * content and fills in a progress bar with a percentage. While that run is under way, each back
 * press toggles a stop box; its button dismisses the dialog and then runs the stop callback. Views
 * are looked up on first use and cached in fields.
 */
package com.zalnemex.stu.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class AppUpgradeDialog extends BaseDialog {

    /**
     * Holds texts and listeners until create(); setters called after create do not change a dialog
     * that was already built.
     */
    public static class Builder {

        /**
         * 标题
         */
        private CharSequence title;

        /**
         * 内容
         */
        private CharSequence content;

        /**
         * 稍后按钮文字
         */
        private CharSequence laterText;

        /**
         * 现在按钮文字
         */
        private CharSequence nowText;

        /**
         * 稍后按钮监听器
         */
        private DialogInterface.OnClickListener laterListener;

        /**
         * 现在按钮监听器
         */
        private DialogInterface.OnClickListener nowListener;

        /**
         * 关闭监听器
         */
        private DialogInterface.OnCancelListener cancelListener;

        /**
         * 是否可以取消
         */
        private boolean cancelable = true;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setLaterListener(DialogInterface.OnClickListener laterListener) {
            this.laterListener = laterListener;
            return this;
        }

        public Builder setNowListener(DialogInterface.OnClickListener nowListener) {
            this.nowListener = nowListener;
            return this;
        }

        @SuppressLint("InflateParams")
        public AppUpgradeDialog create() {
            // 建立对话框
            final AppUpgradeDialog dialog = new AppUpgradeDialog(context, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_app_upgrade);
            // Back can cancel the dialog when cancelable is true, but touches outside the dialog
            // never cancel it.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(cancelListener);
            // 获取视图
            TextView titleView = ButterKnife.findById(dialog, R.id.upgrade_title);
            TextView contentView = ButterKnife.findById(dialog, R.id.upgrade_content);
            TextView laterBtn = ButterKnife.findById(dialog, R.id.upgrade_later_btn);
            TextView nowBtn = ButterKnife.findById(dialog, R.id.upgrade_now_btn);
            // The progress and stop boxes start hidden; updateProgress and toggleStop show them
            // later.
            ButterKnife.findById(dialog, R.id.upgrade_progress_box).setVisibility(View.GONE);
            ButterKnife.findById(dialog, R.id.upgrade_stop_btn_box).setVisibility(View.GONE);
            // 设置内容
            if (title != null) {
                // Each null text keeps the text from the layout.
                titleView.setText(title);
            }
            if (content != null) {
                contentView.setText(content);
            }
            if (laterText != null) {
                laterBtn.setText(laterText);
            }
            if (nowText != null) {
                nowBtn.setText(nowText);
            }
            // 设置 按钮 监听器
            if (laterListener == null) {
                // A button without a listener is hidden, so setting only the "now" listener leaves
                // a single button.
                laterBtn.setVisibility(View.GONE);
            } else {
                laterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports "later" as BUTTON_NEGATIVE and "now" as BUTTON_POSITIVE, with
                        // the dialog itself; the click does not dismiss the dialog here, so the
                        // listener decides that.
                        laterListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            if (nowListener == null) {
                nowBtn.setVisibility(View.GONE);
            } else {
                nowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nowListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            return dialog;
        }

        /**
         * Returns void, so it cannot be chained; it must be called before create to take effect.
         */
        public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
        }
    }

    /**
     * 正在升级中 ?
     */
    private boolean upgrading = false;

    /**
     * 升级中止切换
     */
    private boolean stopToggled = false;

    /**
     * 升级中止按钮盒
     */
    private View stopBtnBox;

    /**
     * 升级中止按钮
     */
    private View stopBtn;

    /**
     * 中止回调
     */
    private Runnable stopCallback;

    public AppUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Flags are added in the constructor, so they are set before the first show.
        setupWindowFlags();
    }

    /**
     * 设置窗口标志
     */
    @SuppressLint("InlinedApi")
    private void setupWindowFlags() {
        // Translucent status and navigation flags exist from KitKat on; older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 按键监听 (back 切换中止按钮)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After toggling, the key still goes to Dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toggleStop();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换中止
     */
    private void toggleStop() {
        // Has no effect unless updateProgress has started a run that has not yet passed 0.99.
        if (upgrading) {
            stopToggled = !stopToggled;

            if (stopBtnBox == null) {
                stopBtnBox = ButterKnife.findById(this, R.id.upgrade_stop_btn_box);
            }

            // The listener is attached once, when the button is first found; stopToggled has just
            // turned true on that first toggle, so the button gets the dismiss listener.
            if (stopBtn == null) {
                stopBtn = ButterKnife.findById(this, R.id.upgrade_stop_btn);
                stopBtn.setOnClickListener(stopToggled ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, so the callback runs after the dialog has closed.
                        dismiss();
                        if (stopCallback != null) {
                            stopCallback.run();
                        }
                    }
                } : null);
            }

            // The first back press shows the box, the second hides it, and so on.
            stopBtnBox.setVisibility(stopToggled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStopCallback(Runnable stopCallback) {
        this.stopCallback = stopCallback;
    }

    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * 进度文字
     */
    private TextView progressText;

    /**
     * 按钮盒
     */
    private View btnBox;

    /**
     * 进度盒
     */
    private View progressBox;

    /**
     * 内容盒
     */
    private View contentBox;

    /**
     * 更新进度
     *
     * @param progress      进度值 0-1
     */
    public void updateProgress(float progress, int totalProgress) {
        // Marks the run as in progress, which lets back presses toggle the stop box.
        upgrading = true;

        if (btnBox == null) {
            btnBox = ButterKnife.findById(this, R.id.upgrade_btn_box);
        }
        btnBox.setVisibility(View.GONE);

        if (contentBox == null) {
            contentBox = ButterKnife.findById(this, R.id.upgrade_content_box);
        }
        contentBox.setVisibility(View.GONE);

        if (progressBox == null) {
            progressBox = ButterKnife.findById(this, R.id.upgrade_progress_box);
        }
        progressBox.setVisibility(View.VISIBLE);

        if (progressBar == null) {
            progressBar = ButterKnife.findById(this, R.id.upgrade_progress);
        }
        // progress is a fraction: 0.456 sets 45 out of 100, and the cast truncates, so 0.999 gives
        // 99.
        progressBar.setMax(100);
        progressBar.setProgress((int) (progress * 100));

        if (progressText == null) {
            progressText = ButterKnife.findById(this, R.id.upgrade_progress_text);
        }
        // %s%% prints the whole percentage followed by a literal percent sign, for example 45%.
        progressText.setText(String.format("%s%%", (int) (progress * 100)));

        // Above 0.99 the run counts as finished and back no longer toggles the stop box; the box
        // keeps its current visibility.
        if (progress > 0.99F) {
            upgrading = false;
        }
    }

}
