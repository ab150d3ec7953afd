/*
 * Base fragment that keeps a typed reference to its host BaseFragmentActivity while attached,
 * forwards toast messages to it, and reports page visibility to Umeng analytics. Visibility hints
 * start or stop tracking only after onActivityCreated has run. The pageTracked flag turns a
 * repeated start or stop into a no-op, so each onPageStart is paired with one onPageEnd.
 */
package com.zalnemex.stu.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.interfaces.IShowToast;
import com.zalnemex.stu.utils.AbViewUtil;

public class BaseFragment extends Fragment implements IShowToast {

    protected BaseFragmentActivity attachedActivity;
    public String pageName = getClass().getSimpleName();
    protected boolean activityCreated;
    protected boolean pageTracked = false;

    /**
     * Inflates without attaching to container, then runs AbViewUtil over the whole tree, or over
     * the single view when the root is not a ViewGroup.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, int res) {
        View view = inflater.inflate(res, container, false);
        if (view instanceof ViewGroup)
            AbViewUtil.adaptViewTree((ViewGroup) view);
        else
            AbViewUtil.adaptView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass save runs only on Honeycomb and below, so on later versions nothing is
        // written to outState here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host is not a BaseFragmentActivity.
        attachedActivity = (BaseFragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedActivity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated are ignored for tracking.
        if (activityCreated) {
            if (isVisibleToUser) {
                startPageTracking();
            } else {
                stopPageTracking();
            }
        }
    }

    public void startPageTracking() {
        if (!pageTracked) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(attachedActivity);
            pageTracked = true;
        }
    }

    public void stopPageTracking() {
        if (pageTracked) {
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(attachedActivity);
            pageTracked = false;
        }
    }

    @Override
    public void showMsg(@StringRes int msgId) {
        if (attachedActivity != null)
            attachedActivity.showMsg(msgId);
    }

    @Override
    public void showMsg(CharSequence msg) {
        if (attachedActivity != null)
            attachedActivity.showMsg(msg);
    }

    public CharSequence getAppName() {
        // Falls back to the application context when detached, so the name can be read at any
        // point after MyApplication.onCreate has set its instance.
        return (attachedActivity == null ? MyApplication.getInstance() : attachedActivity).getString(R.string.app_name);
    }

}
