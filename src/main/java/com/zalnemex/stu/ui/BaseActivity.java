/*
 * Base screen for the app's activities. On creation it registers a WeChat API handle. Across the
 * lifecycle it reports page start and end to Umeng analytics, and adds or removes itself from
 * ActivityInstanceRef so that finish can check whether it is the last tracked screen. It also owns
 * one loading dialog and one reusable CampusPop list popup, which subclasses open with string or
 * tag data and close again.
 */
package com.zalnemex.stu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.index.ui.bean.TagsBean;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemClicklistener;
import com.zalnemex.stu.module.order.index.ui.view.CampusPop;
import com.zalnemex.stu.ui.activities.HomeActivity;
import com.zalnemex.stu.ui.activities.LauncherActivity;
import com.zalnemex.stu.ui.activities.MainActivity;
import com.zalnemex.stu.ui.helper.ActivityInstanceRef;
import com.zalnemex.stu.ui.views.LoadingDialog;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.util.List;

public class BaseActivity extends BaseFragmentActivity {
    protected Context mContext;
    private LoadingDialog mLoadingDialog;

    /**
     * WeChat API handle created and registered in onCreate, so it stays null until then.
     */
    protected IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    private void setTitleBar() {
        // API levels above 21 get a colored status bar. Older levels instead lay content out full
        // screen behind the system bars.
        if (Build.VERSION.SDK_INT > 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.actionbar_bg));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume but removal only in onDestroy, so the pair spans
        // the activity's whole lifetime rather than each resume and pause cycle.
        ActivityInstanceRef.trackActivity(this);
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        ActivityInstanceRef.untrackActivity(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Launcher and Main screens close normally. Any other screen whose isBack2Home is true,
        // and for which the tracker reports one or fewer activities, first starts HomeActivity so
        // closing it does not leave the app without a screen. A failure while counting or starting
        // is logged, and the finish still proceeds.
        if (!(this instanceof LauncherActivity) && !(this instanceof MainActivity)) {
            if (isBack2Home()) {
                try {
                    int now = ActivityInstanceRef.activityCount();
                    if (now <= 1) {
                        startActivity(new Intent(this, HomeActivity.class));
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
        super.finish();
    }

    /**
     * Passes the current dialog (null on the first call) to AppUtils and stores the one it
     * returns, which hideLoading later dismisses.
     */
    public void showLoading() {
        mLoadingDialog = AppUtils.showLoadingDialog(mContext, true, mLoadingDialog, null);
    }

    public void hideLoading() {
        if (mLoadingDialog != null)
            AppUtils.dismissLoadingDialog(mLoadingDialog);
    }


    /**
     * Single popup shared by showStringPop and showTagsPop, created lazily on the first show.
     */
    private CampusPop mCampusPop;

    /**
     * topOrBottom picks the placement: Gravity.TOP or Gravity.BOTTOM open the popup at that edge,
     * and any other value anchors it to v. Any popup already open is dismissed first, so one list
     * shows at a time.
     */
    public void showStringPop(View v, List<String> list, RecyclerViewItemClicklistener campusClick, int topOrBottom) {
        hideStringPop();
        if (mCampusPop == null) {
            mCampusPop = new CampusPop(mContext);
        }
        mCampusPop.setData(list);
        switch (topOrBottom) {
            case Gravity.TOP:
                mCampusPop.openTopPopWindow();
                break;
            case Gravity.BOTTOM:
                mCampusPop.openBottomPopWindow();
                break;
            default:
                mCampusPop.openPopWindow(v);
                break;
        }
        mCampusPop.setOnItemClickListener(campusClick);
    }

    public void showTagsPop(View v, List<TagsBean> list, RecyclerViewItemClicklistener campusClick, int topOrBottom) {
        hideStringPop();
        if (mCampusPop == null) {
            mCampusPop = new CampusPop(mContext);
        }
        mCampusPop.setTagsData(list);
        switch (topOrBottom) {
            case Gravity.TOP:
                mCampusPop.openTopPopWindow();
                break;
            case Gravity.BOTTOM:
                mCampusPop.openBottomPopWindow();
                break;
            default:
                mCampusPop.openPopWindow(v);
                break;
        }
        mCampusPop.setTagsClickListener(campusClick);
    }

    public void hideStringPop() {
        if (mCampusPop != null) mCampusPop.dismiss();
    }

    /**
     * Requires an earlier showStringPop or showTagsPop call, since only those create mCampusPop.
     */
    public void changePopData(List<TagsBean> data) {
        mCampusPop.setTagsData(data);
    }
}
