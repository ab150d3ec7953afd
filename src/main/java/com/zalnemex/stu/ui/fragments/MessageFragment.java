/*
 * Shows a repair message and an ssp message, each with a tag image shown while its push preference
 * is positive, and switches between the message scroll view, an empty overlay and a no-network
 * overlay. refreshContent runs on view creation and each time page tracking starts: it checks
 * connectivity, sets the tags, then fetches messages over HTTP. The response picks the visible
 * view and fills both panels through showMessages. The fragment observes UserManager from
 * onCreateView to onDestroy, so updates can arrive after onDestroyView has nulled the bound views.
 */
package com.zalnemex.stu.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.MessageInfoBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.activities.RepairUnFinishActivity;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.utils.SP;

import java.util.Observable;
import java.util.Observer;

public class MessageFragment extends BaseFragment implements Observer{
    ImageView repairIcon;
    TextView repairDesc;
    TextView repairDate;
    RelativeLayout repairBox;
    ImageView sspIcon;
    TextView sspDesc;
    TextView sspDate;
    RelativeLayout sspBox;
    ScrollView messageScroll;
    ViewStub emptyStub;
    ViewStub noNetStub;
    ImageView repairTag;
    ImageView sspTag;
    /**
     * These stay null until their stub is first inflated; the show and hide helpers read null as
     * "this overlay has never been shown".
     */
    private View emptyView;
    private View noNetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_message);
        // Binding must come before refreshContent, which writes to the tag views and may inflate a
        // stub.
        ButterKnife.inject(this, view);
        refreshContent();
        UserManager.getInstance().addObserver(this);
        return view;
    }

    /**
     * Without a connection only the no-network overlay is shown; the tags keep their previous
     * state and no request is made.
     */
    private void refreshContent() {
        if (NetUtils.isNetworkAvailable(attachedActivity)) {
            if (isPushRepairEnabled()) {
                repairTag.setVisibility(View.VISIBLE);
            } else {
                repairTag.setVisibility(View.GONE);
            }
            if (isPushSspEnabled()) {
                sspTag.setVisibility(View.VISIBLE);
            } else {
                sspTag.setVisibility(View.GONE);
            }
            loadMessages();
        } else {
            showNoNetView();
        }
    }

    // A positive value stored under the "Push" preferences marks pending repair pushes.
    private boolean isPushRepairEnabled() {
        return (SP.get(attachedActivity, "Push", SP.PushXml.REPAIR_UNFINISHED.key, SP.PushXml.REPAIR_UNFINISHED.defaultValue)>0);
    }

    /**
     * Same rule as the repair check, applied to the ssp push key.
     */
    private boolean isPushSspEnabled() {
        return (SP.get(attachedActivity, "Push", SP.PushXml.SUPERVISE.key, SP.PushXml.SUPERVISE.defaultValue)>0);
    }

    private void loadMessages() {
        // When logged out no request is sent, so the panels keep whatever they already show.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        // The request carries no parameters; the TypeToken lets the callback parse the body as
        // HttpResult<MessageInfoBean> and pass on the unwrapped bean.
        HttpHelper.post(attachedActivity, "http://api.school.example/corbie", null, new HttpJsonCallback<MessageInfoBean>(new TypeToken<HttpResult<MessageInfoBean>>() {}) {
            @Override
            public void onFailure(String msg, int code) {
                showMsg(msg);
                // showContentView only undoes an inflated empty overlay; showNoNetView then hides
                // the scroll view again, so on failure the no-network overlay always ends up
                // showing.
                showContentView();
                showNoNetView();
            }

            @Override
            public void onSuccess(MessageInfoBean result, int code) {
                hideNoNetView();
                // A null bean counts as no messages at all and shows the empty overlay instead of
                // the two panels.
                if (result != null) {
                    showContentView();
                    showMessages(result);
                } else {
                    showEmptyView();
                }
            }
        });

    }

    private void showMessages(MessageInfoBean bean) {
        // After reset these views are null, and both update and the HTTP success callback can
        // still call in, so nothing is touched then.
        if(sspDesc == null ||
                repairDesc == null ||
                repairDate == null ||
                sspDate == null) return;
        if(bean != null && bean.getRepair_info() != null) {
            // The panel text is the item description and state description joined by one space;
            // the date is parsed and reprinted with "MM-dd HH:mm", so it shows two-digit month,
            // day, hour and minute with no year.
            repairDesc.setText(bean.getRepair_info().getItem_desc()+ " "+bean.getRepair_info().getState_desc());
            repairDate.setVisibility(View.VISIBLE);
            String repair_date = bean.getRepair_info().getUpdate_time();
            repairDate.setText(DateTimeUtils.format(DateTimeUtils.parse(repair_date), "MM-dd HH:mm"));
        } else {
            // Without repair info the panel falls back to the placeholder string and hides the
            // date so an old value does not linger.
            repairDesc.setText(R.string.no_repair_msg);
            repairDate.setVisibility(View.GONE);
        }
        if(bean != null && bean.getSnap_info() != null) {
            sspDesc.setText(bean.getSnap_info().getItem_desc()+ " "+bean.getSnap_info().getState_desc());
            sspDate.setVisibility(View.VISIBLE);
            String ssp_date = bean.getSnap_info().getUpdate_time();
            sspDate.setText(DateTimeUtils.format(DateTimeUtils.parse(ssp_date), "MM-dd HH:mm"));
        } else {
            sspDate.setVisibility(View.GONE);
            sspDesc.setText(R.string.no_ssp_msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer here rather than in onDestroyView leaves a window where update
        // runs with null views, which showMessages checks for.
        UserManager.getInstance().deleteObserver(this);
    }

    void onRepairBoxClick() {
        LogUtils.logDebug("点击 报修消息");
        Intent intent = new Intent(attachedActivity, RepairUnFinishActivity.class);
        startActivity(intent);
        // The repair flag is cleared after launching the screen, so the next refreshContent hides
        // the repair tag.
        clearPushFlag(1);
    }

    @Override
    public CharSequence getAppName() {
        return MyApplication.getInstance().getString(R.string.status_message);
    }

    @Override
    public void update(Observable observable, Object data) {
        // On login a fresh request fills the panels; on logout showMessages(null) puts both panels
        // back to their placeholder text and hides both dates.
        if(UserManager.getInstance().isLoggedIn()) {
            loadMessages();
        } else {
            showMessages(null);
        }
    }

    // 1 clears the repair push marker, 2 the snapshot one.
    private void clearPushFlag(int user_type) {
        switch (user_type) {
            case 1:
                SP.remove(attachedActivity, "Push", SP.PushXml.REPAIR_UNFINISHED.key);
                break;
            case 2:
                SP.remove(attachedActivity, "Push", SP.PushXml.SUPERVISE.key);
                break;
            default:
                break;
        }
    }

    private void showNoNetView() {
        messageScroll.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, since it replaces itself in its parent, so later
        // calls reuse the stored view and just make it visible.
        if (noNetView == null) {
            noNetView = noNetStub.inflate();
            AbViewUtil.adaptViewTree((ViewGroup) noNetView);
            Button refresh = (Button) noNetView.findViewById(R.id.tv_no_net_refresh);
            // The retry button calls loadMessages directly, skipping the connectivity check and
            // tag update that refreshContent does; a successful reply hides this overlay through
            // hideNoNetView.
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMessages();
                }
            });
        } else {
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same one-time inflation as the no-network overlay; the scroll view is hidden on both
     * branches.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
            AbViewUtil.adaptViewTree((ViewGroup) emptyView);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        messageScroll.setVisibility(View.GONE);
    }

    private void showContentView() {
        // Until the empty overlay has been inflated nothing changes here, so the scroll view keeps
        // its current visibility; hideNoNetView follows the same rule for its overlay.
        if (emptyView != null) {
            messageScroll.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void hideNoNetView() {
        if (noNetView != null) {
            messageScroll.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startPageTracking() {
        super.startPageTracking();
        refreshContent();
    }
}
