/*
 * Gives every screen short toasts, a TAG taken from its own class name, and the ActionBarBuilder
 * title bar. The builder is an inner class, so by default it works on the enclosing activity. Its
 * setters only record choices, and build() applies them to a freshly inflated layout. It then
 * looks up the back, title and right views and installs the layout as the support action bar's
 * custom view when the activity has one.
 */
package com.zalnemex.stu.ui;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.interfaces.IShowToast;

/**
 * 所有页面的基类：提示消息、页面名 TAG，以及自定义标题栏 {@link ActionBarBuilder}
 */
public class BaseFragmentActivity extends AppCompatActivity implements IShowToast {

    /**
     * 页面名，用作统计的页面名和日志标签
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 最后一个页面关闭时是否先打开首页
     */
    protected boolean isBack2Home() {
        return true;
    }

    /**
     * KitKat 及以上状态栏半透明，内容延伸到状态栏下
     */
    protected void applyKitKatTranslucency() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void showMsg(@StringRes int resid) {
        Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMsg(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 标题栏：把布局（默认 item_title_a：actionbar_back_iv、actionbar_title_tv、actionbar_right_icon_iv）
     * 放进当前页面的 ActionBar，build() 返回该布局
     */
    public class ActionBarBuilder {
        /**
         * Defaults to the outer activity. setActivity lets the bar be built for another activity,
         * whose action bar then receives it and whose finish the default back click calls.
         */
        private Activity activity = BaseFragmentActivity.this;
        private int layout = R.layout.item_title_a;
        private int backViewId = R.id.actionbar_back_iv;
        private int titleViewId = R.id.actionbar_title_tv;
        private int titleRes;
        private String title;
        private int backVisibility = View.VISIBLE;
        private int backIcon;
        private View.OnClickListener leftClickListener;
        private int rightIcon;
        private int rightText;
        /**
         * Boxed so that null can mean not set, in which case build derives the visibility from
         * rightIcon and rightText.
         */
        private Integer rightVisibility;
        private View.OnClickListener rightClickListener;

        public ActionBarBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ActionBarBuilder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public ActionBarBuilder setBackViewId(int backViewId) {
            this.backViewId = backViewId;
            return this;
        }

        public ActionBarBuilder setTitleViewId(int titleViewId) {
            this.titleViewId = titleViewId;
            return this;
        }

        /**
         * 标题文字资源，0 为无；setTitle(String) 给出非空文字时以文字为准
         */
        public ActionBarBuilder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public ActionBarBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionBarBuilder setBackVisibility(int backVisibility) {
            this.backVisibility = backVisibility;
            return this;
        }

        /**
         * 返回键图标，0 为布局自带的图标
         */
        public ActionBarBuilder setBackIcon(int backIcon) {
            this.backIcon = backIcon;
            return this;
        }

        /**
         * 返回键点击，未设置时关闭页面
         */
        public ActionBarBuilder setLeftClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        /**
         * 右侧图标，0 为无
         */
        public ActionBarBuilder setRightIcon(int rightIcon) {
            this.rightIcon = rightIcon;
            return this;
        }

        /**
         * 右侧文字资源，0 为无
         */
        public ActionBarBuilder setRightText(int rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * 右侧按钮可见性，未设置时有图标或文字才显示
         */
        public ActionBarBuilder setRightVisibility(int rightVisibility) {
            this.rightVisibility = rightVisibility;
            return this;
        }

        public ActionBarBuilder setRightClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        public View build() {
            // Inflated without a parent, so the layout root's own params are dropped; the
            // MATCH_PARENT params given to setCustomView below take their place.
            View view = activity.getLayoutInflater().inflate(layout, null);
            View back = view.findViewById(backViewId);
            // Each view is looked up by id and skipped when the layout lacks it, so a custom
            // layout may leave any of them out.
            if (back != null) {
                back.setVisibility(backVisibility);
                if (backIcon != 0 && back instanceof ImageView) {
                    ((ImageView) back).setImageResource(backIcon);
                }
                back.setOnClickListener(leftClickListener != null ? leftClickListener : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
            View titleView = view.findViewById(titleViewId);
            if (titleView instanceof TextView) {
                // Example: setTitle("系统消息") with titleRes 0 sets that text, while setTitle(null)
                // with titleRes 0 sets nothing and the layout's own text stays.
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) titleView).setText(title);
                } else if (titleRes != 0) {
                    ((TextView) titleView).setText(titleRes);
                }
            }
            // Unlike the back and title views, the right view's id is fixed, so a custom layout
            // needs this id for any right-side setting to apply.
            View right = view.findViewById(R.id.actionbar_right_icon_iv);
            if (right != null) {
                if (rightIcon != 0) {
                    // On a TextView the icon becomes the right compound drawable beside any text;
                    // on an ImageView it replaces the image.
                    if (right instanceof TextView) {
                        ((TextView) right).setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
                    } else if (right instanceof ImageView) {
                        ((ImageView) right).setImageResource(rightIcon);
                    }
                }
                if (rightText != 0 && right instanceof TextView) {
                    ((TextView) right).setText(rightText);
                }
                // Example: with no icon, no text and no explicit visibility the right view is
                // GONE, while setting only rightIcon makes it VISIBLE.
                right.setVisibility(rightVisibility != null ? rightVisibility
                        : (rightIcon != 0 || rightText != 0) ? View.VISIBLE : View.GONE);
                // Without a listener the view keeps whatever click handling the layout gave it.
                if (rightClickListener != null) {
                    right.setOnClickListener(rightClickListener);
                }
            }
            if (activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    // Hiding the home icon and the title leaves only the custom view showing.
                    actionBar.setDisplayShowHomeEnabled(false);
                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.setDisplayShowCustomEnabled(true);
                    actionBar.setCustomView(view, new ActionBar.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            // Returned even when no action bar took it, so a caller can place it itself.
            return view;
        }
    }
}
