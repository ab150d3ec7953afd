/*
 * Splash screen that runs the app start as a chain of callbacks. It asks for phone-state and
 * storage permissions, then fetches the launch configuration through ILauncherModify. Next it
 * shows and saves the configured splash image and logs in through IUserLogin. A delayed Runnable
 * on the main handler then opens either the home screen or a guide web page, no sooner than three
 * seconds after creation. A failed config fetch or login still continues the chain, while denying
 * any permission finishes the activity.
 */
package com.zalnemex.stu.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zalnemex.stu.BuildConfig;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.LauncherBean;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.ILauncherModify;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.web.CommonWebViewActivity;
import com.zalnemex.stu.presenter.callback.IUserLogin;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.utils.SP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity implements IUserLogin {
    ImageView splashImage;
    /**
     * nanoTime taken at creation, the base for the minimum splash duration.
     */
    private long startTime;
    private String screenImageUrl;
    /**
     * Kept so onDestroy can cancel the pending navigation.
     */
    private Runnable openNext;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launcher);
        ButterKnife.inject(this);
        startTime = System.nanoTime();
        requestStartPermissions();
    }

    private void requestStartPermissions() {
        // Below API 23 permissions are granted at install, so the config loads directly.
        if (Build.VERSION.SDK_INT >= 23) {
            //检查权限
            int checkReadPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int checkReadSD = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int checkWriteSD = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //需要请求的权限列表
            List<String> askPermissionsList = new ArrayList<>();
            if (checkReadPhoneState != PackageManager.PERMISSION_GRANTED) {
                askPermissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkReadSD != PackageManager.PERMISSION_GRANTED) {
                askPermissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkWriteSD != PackageManager.PERMISSION_GRANTED) {
                askPermissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!askPermissionsList.isEmpty()) {
                // Only the missing permissions are requested, with code 1, which
                // onRequestPermissionsResult matches.
                requestPermissions(
                        askPermissionsList.toArray(new String[askPermissionsList.size()]), 1);
            } else {
                loadLauncherConfig();
            }
        } else {
            loadLauncherConfig();
        }
    }

    /** 请求权限的回调 */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A single denial ends the start; loadLauncherConfig runs only when every
                // requested permission was granted.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        //权限取消退出APP
                        finish();
                        showMsg("您取消了授权");
                        return;
                    }
                }
                loadLauncherConfig();
                break;
            default:
                break;
        }
    }

    /** 加载APP启动配置、屏图 */
    void loadLauncherConfig() {
        HashMap<String, String> params = new HashMap<>();
        UserManager.getInstance().fetchCampusInfo(mContext, params, new ILauncherModify() {
            @Override public void onLauncherFailed(String error) {
                showScreenAndLogin();
            }

            @Override public void onLauncherUpdated(LauncherBean bean) {
                // On success the campus name is stored and the image URL remembered; on failure
                // screenImageUrl stays null, so only main_bg shows.
                SP.put(mContext, "Passport",
                        SP.UserXml.CAMPUS_NAME.key, bean.name);
                screenImageUrl = bean.screen_img;
                showScreenAndLogin();
            }
        });
    }

    /** 开始调用登陆接口并显示屏图 */
    private void showScreenAndLogin() {
        //加载启动图片
        if (!TextUtils.isEmpty(screenImageUrl)) {
            // Both memory cache directions are bypassed so a changed image is fetched fresh;
            // main_bg shows while loading and on error.
            Picasso.with(mContext)
                    .load(screenImageUrl)
                    .placeholder(R.mipmap.main_bg)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .fit()
                    .centerCrop()
                    .error(R.mipmap.main_bg)
                    .config(Bitmap.Config.RGB_565)
                    .into(splashImage);
        }
        //保存启动图片
        SP.put(mContext, "Passport",
                SP.UserXml.SCREEN_IMG.key, screenImageUrl);
        //登录
        UserManager.getInstance().ensureLogin(this, this);
    }

    /**
     * Both login outcomes lead on to the next screen, so a failed login does not stop the start.
     */
    @Override public void onLoginSuccess(UserInfo userInfo) {
        waitForMinimumSplash();
    }

    @Override public void onLoginFailed(String error) {
        waitForMinimumSplash();
    }

    private void waitForMinimumSplash() {
        // Skips scheduling when the activity is already closing, for example after a permission
        // denial.
        if (isFinishing()) {
            return;
        }
        //如果加载太快等待至最小展示时间
        long curTime = System.nanoTime();
        // Time left to reach 3000 ms since onCreate, with nanoseconds divided into milliseconds:
        // if login ends 1200 ms after start, the delay is 3000 − 1200 = 1800 ms.
        long waitDelay = 3000L
                - (curTime - startTime) / TimeUnit.MILLISECONDS.toNanos(1);
        MyApplication.getMainHandler().postDelayed(openNext = new Runnable() {
            @Override public void run() {
                finish();
                navigateNext();
            }
        }, waitDelay);
    }

    private void navigateNext() {
        // Without network the guide check is skipped and home opens.
        if (NetUtils.isNetworkAvailable(mContext)) {
            boolean isGuideShowed = SP.get(mContext, "Passport",
                    SP.UserXml.GUIDE_SHOWN.key, false);
            // Home opens only when the stored version code equals the installed one and the guide
            // has been shown. A first install (stored 0) or an update gets the guide page instead,
            // whose URL includes the build's channel id.
            if (SP.get(mContext, "Passport",
                    SP.UserXml.VERSION_CODE.key, 0)
                    == AppUtils.getVersionCode(mContext) && isGuideShowed) {
                //启动主界面
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                //显示新版本界面
                String webUri = "http://web.launcher.example/guide/"
                        + BuildConfig.channelId
                        + "/";
                LogUtils.logDebug("webUri->" + webUri);
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("web_url", webUri);
                startActivity(intent);
            }
        } else {
            //无网络直接进入主界面
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @Override protected void onDestroy() {
        // Cancels the delayed navigation so a destroyed splash does not start another screen.
        MyApplication.getMainHandler().removeCallbacks(openNext);
        super.onDestroy();
    }

    @Override protected boolean isBack2Home() {
        return false;
    }
}
