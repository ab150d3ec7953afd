/*
 * Static helpers used across screens: package version data, the app's storage folders, a bottom
 * PopupWindow that dims its activity, a loading dialog, toasts, runtime permission requests and an
 * APK install intent. The helpers share no state. Several return null or do nothing for a null or
 * finishing context, and failed platform calls are logged, not rethrown.
 */
package com.zalnemex.stu.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.interfaces.IShowToast;
import com.zalnemex.stu.ui.views.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序工具类：用于一些简单方法的封装
 */

public class AppUtils {
    /**
     * Returns null if the package lookup throws; the exception is only logged.
     */
    private static PackageInfo getPackageInfo2(Context cx) {
        PackageInfo info = null;
        try {
            info = cx.getPackageManager().getPackageInfo(cx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return info;
    }


    public static String getVersionName(Context cx) {
        String version = getPackageInfo2(cx).versionName;
        return version;
    }

    /**
     * Gives 0 when the package info cannot be read, so callers cannot tell that case apart from a
     * real version code of 0.
     */
    public static int getVersionCode(Context cx) {
        PackageInfo info = getPackageInfo2(cx);
        int code = 0;
        if (info == null) {
            return 0;
        }
        code = info.versionCode;
        return code;
    }

    //===========================常用方法
    /**
     * 获取app数据文件夹
     *
     * @return File
     */
    public static File getAppDirectory(Context context) {
        File file = null;
        // When external storage is not mounted, the folder is placed under the app's internal
        // files directory, and that branch does not create it.
        if (!TextUtils.equals(EnvironmentCompat.getStorageState(Environment
                .getExternalStorageDirectory()), Environment.MEDIA_MOUNTED)) {
            file = new File(context.getFilesDir(), "/jlb/campus/stu");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/jlb/campus/stu");
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return file;
    }

    /**
     *  获取APK下载文件夹
     */
    public static File getApkDirectory(Context context) {
        // Always builds the apk folder under the app directory and tries to create it; creation
        // failures are logged, and the File is returned either way.
        File file = new File(getAppDirectory(context).getAbsolutePath() + "/apk");
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return file;
    }

    /**
     * 显示PopupWindow (底部弹出并设置背景颜色变暗)
     *
     * @return PopupWindow
     */
    public static PopupWindow showPopupWindow(Activity activity,
                                              View contentView, View parent, PopupWindow popupWindow) {
        if (activity == null || contentView == null || parent == null) {
            return null;
        }
        // A passed-in window is reused, and its content view is replaced on each call.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
        }
        //兼容输入法
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(contentView);
        //点击PopupWindow以外区域，popupWindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // The activity's window is dimmed to 0.6 while the popup shows; the dismiss listener sets
        // it back to 1.0.
        setWindowAlpha(activity.getWindow(), 0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity.getWindow(), 1.0f);
            }
        });
        return popupWindow;
    }

    /**
     * 改变window透明程度
     */
    public static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    // 判断intent是否可用
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity can handle the intent as a default-category match.
        return list.size() > 0;
    }

    /**
     * 判断当前的Activity是否活着
     */
    public static boolean isActivityAlive(Context context) {
        // Only an Activity that is not finishing counts as alive; an application or service
        // context gives false.
        return context != null && context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * 显示上传正在保存..
     */
    @SuppressLint("InflateParams")
    public static LoadingDialog showLoadingDialog(Context context, boolean cancelable, LoadingDialog dialog, DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return null;
        }
        // For a context that is not a live activity, the dialog passed in comes back unshown, and
        // that may be null.
        if (isActivityAlive(context)) {
            if (dialog == null) {
                dialog = new LoadingDialog(context);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            dialog.show();
        }
        return dialog;
    }

    public static void dismissLoadingDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showToast(Context context, int msgId) {
        if (context == null) {
            // A null context falls back to the application instance. A context that implements
            // IShowToast shows the message its own way; any other context gets a long system
            // toast.
            context = MyApplication.getInstance();
        }
        if (context instanceof IShowToast) {
            ((IShowToast) context).showMsg(msgId);
        } else {
            Toast.makeText(context, msgId, Toast.LENGTH_LONG).show();
        }

    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            context = MyApplication.getInstance();
        }
        if (context instanceof IShowToast) {
            ((IShowToast) context).showMsg(msg);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }

    }

    // methods for SDK compatible

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissionsIfNeeded(Activity activity, int requestCode, String... permission) {
        // Returns true when nothing needs asking, which includes every device below M. Returns
        // false after asking for the missing permissions only; the user's answer arrives in the
        // activity's permission-result callback with requestCode.
        boolean needRequest = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (String aPermission : permission) {
                int checkRet = ActivityCompat.checkSelfPermission(activity, aPermission);
                if (checkRet != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(aPermission);
                }
            }
            if (!permissionList.isEmpty()) {
                needRequest = true;
                activity.requestPermissions(permissionList.toArray(new String[permissionList.size()]), requestCode);
            }
        }
        return !needRequest;
    }

    /**
     * 安装应用
     */
    public static void installApk(Context mContext, String path, String fileName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra(path, fileName);
            Uri uri1 = Uri.parse("file://" + path + "/" + fileName);
            intent.setDataAndType(uri1, "application/vnd.android.package-archive");
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent, 125);
            } else {
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from building or starting the intent is logged, and the caller gets no
            // signal.
            LogUtils.logException(e);
        }
    }
}
