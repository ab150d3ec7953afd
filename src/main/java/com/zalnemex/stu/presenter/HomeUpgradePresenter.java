/*
 * Asks the server whether a newer build exists, shows an upgrade dialog, and downloads and
 * installs the APK on request. checkForUpgrade posts the package name and current version code. A
 * positive reply stores the download URL and latest version code in fields, then shows the dialog
 * unless the user already declined that version. The caller's listener gets the button result.
 * startDownload reuses the stored dialog for progress and cancel, and installs the file only when
 * its package name and signatures match this app. saveCanceledVersion stores the latest code so
 * that version is not offered again.
 */
package com.zalnemex.stu.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.AppUpgradeBean;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AppUpgradeDialog;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 检查新版本升级
 *
 */
public class HomeUpgradePresenter {

    private final BaseFragmentActivity activity;

    /**
     * Set by showUpgradeDialog and cleared when the download completes; startDownload does nothing
     * while it is null.
     */
    private AppUpgradeDialog upgradeDialog;

    /**
     * Also used as the tag of the download request, which is how the dialog's stop callback
     * cancels it.
     */
    private String downloadUrl; // 下载地址

    /**
     * If the server's version string does not parse, this keeps its earlier value, which is 0 for
     * a new presenter.
     */
    private int latestVersionCode; // 最新的版本号

    public HomeUpgradePresenter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求服务器，检查版本更新
     */
    public void checkForUpgrade(final DialogInterface.OnClickListener listener) {
        if (activity != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pkg_name", activity.getPackageName());
            params.put("version_code", String.valueOf(AppUtils.getVersionCode(activity)));
            params.put("platform", String.valueOf(1));
            // HttpHelper adds its common parameters and a signature on top of these three.
            HttpHelper.post(activity.getApplicationContext(),
                    "http://api.example/corbie/rosefinch/uapp/upgrade/check",
                    params,
                    new HttpJsonCallback<AppUpgradeBean>(
                            new TypeToken<HttpResult<AppUpgradeBean>>() {
                            }) {
                        @Override
                        public void onSuccess(AppUpgradeBean bean, int id) {
                            LogUtils.logDebug("bean" + bean);
                            // A null bean or hasNewVersion false ends the check with no dialog and
                            // no call to the listener. onFailure below also does nothing, so
                            // request errors stay silent too.
                            if (bean != null && bean.hasNewVersion) {
                                downloadUrl = bean.upgradeUrl;
                                try {
                                    latestVersionCode = Integer.parseInt(bean.newVersionCode);
                                } catch (NumberFormatException e) {
                                    LogUtils.logException(e);
                                }
                                // getBody() is the raw response text this callback kept while
                                // parsing.
                                showUpgradeDialog(bean, getBody(), listener);
                            }
                        }

                        @Override
                        public void onFailure(String msg, int id) {

                        }
                    });
        }
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        if (activity != null && upgradeDialog != null) {
            // During the download the dialog can no longer be cancelled by back or an outside
            // touch.
            upgradeDialog.setCancelable(false); // 取消可取消性
            upgradeDialog.setStopCallback(new Runnable() { // 取消下载的点击事件
                @Override
                public void run() {
                    HttpHelper.cancelRequest(downloadUrl);
                }
            });
            final Context applicationContext = activity.getApplicationContext();
            // Resets the progress display before the first inProgress callback arrives.
            upgradeDialog.updateProgress(0, 10);
            // Each download is saved in the app's APK directory under the current millisecond
            // time, so earlier files keep their names and are not overwritten.
            HttpHelper.download(applicationContext, downloadUrl, new FileCallBack(AppUtils.getApkDirectory(applicationContext).getAbsolutePath(), System.currentTimeMillis() + ".apk") {
                @Override
                public void onResponse(Object response, int id) {
                    // FileCallBack hands over the saved File; the checks and the install happen in
                    // onDownloaded.
                    this.onDownloaded((File) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.logException(e);
                    // On a download error the dialog closes and a download-failed message is
                    // shown.
                    upgradeDialog.dismiss();
                    activity.showMsg(activity.getString(R.string.download_failed));
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    LogUtils.logDebug("Downloading Progress : " + progress + "/" + total);
                    upgradeDialog.updateProgress(progress, (int) total);
                }

                public void onDownloaded(File response, int id) {
                    upgradeDialog.dismiss();
                    // Clearing the field makes a second startDownload do nothing until a new
                    // dialog is shown.
                    upgradeDialog = null;
                    if (response != null && response.exists()){ //完成后安装apk
                        // A file whose package or signatures differ from this app is deleted and
                        // never installed.
                        if (!isUpgradeOfThisApp(activity, response)) {
                            LogUtils.logDebug("APK package or signature mismatch: " + response.getName());
                            response.delete();
                            activity.showMsg(activity.getString(R.string.download_failed));
                            return;
                        }
                        String path = response.getParentFile().getAbsolutePath();
                        String apkName = response.getName();
                        LogUtils.logDebug("PATH = " +path + "; NAME = "+apkName);
                        AppUtils.installApk(activity, path, apkName);
                    }
                }
            });
        }
    }

    /**
     * 检查下载的 apk 与当前应用的包名及签名是否一致
     */
    private static boolean isUpgradeOfThisApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        // Reads the package name and signing certificates from the APK file without installing it;
        // null means the file could not be read as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        if (archive.signatures == null || archive.signatures.length == 0) {
            return true; // 包名一致时由系统安装器校验签名
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the certificate arrays element by element, so both count and
            // order must match. A null installed array against a non-empty archive array gives
            // false.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
            return false;
        }
    }

    /**
     * 显示升级 Dialog
     */
    private void showUpgradeDialog(final AppUpgradeBean bean, String body,
                                   final DialogInterface.OnClickListener listener) {
        if (bean.hasNewVersion) {
            Context applicationContext = activity.getApplicationContext();
            // Example with isShow 0: if version 12 was declined and the server offers 12, nothing
            // is shown; if it offers 13, then 12 < 13 and the dialog appears. Any isShow other
            // than 0 shows it regardless of what was declined.
            int canceledVersionCode = SP.get(applicationContext, "AppUpgrade", SP.AppUpgradeXml.CanceledVersion.key,
                    SP.AppUpgradeXml.CanceledVersion.defaultValue);
            LogUtils.logDebug(String.valueOf("canceledVersionCode : " + canceledVersionCode));
            // isShow 不为 0，或已取消的版本号小于 latestVersionCode 时提示升级
            if (bean.isShow != 0 || canceledVersionCode < latestVersionCode) {
                AppUpgradeDialog.Builder builder = new AppUpgradeDialog.Builder(activity)
                        .setTitle(bean.title)
                        .setContent(Html.fromHtml(bean.desc))
                        .setNowListener(listener);
                // For a required upgrade (mustUpgrade 1) the later button gets no listener, and
                // cancelling the dialog finishes the activity instead of notifying the caller.
                if (bean.mustUpgrade != 1) {
                    builder.setLaterListener(listener);
                }else {
                    builder.setLaterListener(null);
                }
                builder.setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (bean.mustUpgrade == 1) {
                            activity.finish();
                        } else if (listener != null) {
                            // Cancelling an optional upgrade reaches the caller as
                            // BUTTON_NEGATIVE.
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
                // Wraps the caller's listener so it receives BUTTON_POSITIVE whatever value the
                // dialog passes as which; a null listener makes the button do nothing here.
                builder.setNowListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null){
                            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
                // The dialog is kept so startDownload can turn it into the progress view.
                upgradeDialog = builder.create();
                upgradeDialog.show();
            }
        }
    }

    /**
     * 保存取消提示升级的版本号
     */
    public void saveCanceledVersion(Context context){
        // Stores whatever latestVersionCode holds at call time, so with no successful check
        // beforehand it stores 0.
        SP.put(context, "AppUpgrade", SP.AppUpgradeXml.CanceledVersion.key,
                latestVersionCode);
    }
}
