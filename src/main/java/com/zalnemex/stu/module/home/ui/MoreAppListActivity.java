/*
 * Shows the apps passed in by the caller as a grid and opens the screen that matches a tapped
 * app's appUri code. onCreate binds the views, reads the list from the intent, builds the action
 * bar and hands the list to the adapter. Taps flow from the adapter listener into onAppClick,
 * which picks the target activity, clears that app's badge and adds the app name as an extra
 * before starting it.
 */
package com.zalnemex.stu.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.umeng.socialize.utils.ContextUtil;
import com.zalnemex.express.ui.receive.ReceiveExpressActivityNewJib;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.AppListBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.handyservice.HandyServiceDetailActivity;
import com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivity;
import com.zalnemex.stu.module.web.CommonWebViewActivity;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.activities.AnnounceActivity;
import com.zalnemex.stu.ui.activities.RepairUnFinishActivity;
import com.zalnemex.stu.ui.activities.SuperviseActivity;
import com.zalnemex.stu.ui.adapter.HomeAppListAdapter;
import com.zalnemex.stu.ui.interfaces.OnAdapterClickListener;
import com.zalnemex.stu.utils.SP;

import java.util.List;

public class MoreAppListActivity extends BaseActivity {
    /**
     * Assigned by the Butter Knife injector during onCreate, so it is null until
     * ButterKnife.inject runs.
     */
    RecyclerView recyclerView;

    private HomeAppListAdapter adapter;
    /**
     * Kept after onCreate so onAppClick can require it to be non-null before opening a web app.
     */
    private List<AppListBean> appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // Must run after setContentView and before setupList, which uses recyclerView.
        ButterKnife.inject(this);
        // The home page puts the apps as a Parcelable list. When the extra is missing, null is
        // passed on to the adapter.
        appList = getIntent().getParcelableArrayListExtra("app_list");

        setupActionBar();
        setupList(appList);
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.all_app_title)
                .setRightIcon(0)
                .setLeftClickListener(v -> finish())
                .build();
    }


    private void setupList(List<AppListBean> appList) {
        // Lays the apps out four per row; setAutoMeasureEnabled lets the grid size itself to its
        // content.
        GridLayoutManager layoutManager = new GridLayoutManager(ContextUtil.getContext(), 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeAppListAdapter(this, false);
        adapter.setAppList(appList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnAdapterClickListener<AppListBean>() {
            @Override
            public void onAdapterClick() {

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, AppListBean data, int position) {
                onAppClick(data, position);

            }
        });
    }


    /**
     * Launches by code: 2000 repair, 4000 supervise, 5000 announcements, 6000 express, 7000
     * orders, 8000 a web page and 9000 a handy service detail. Codes 2000 to 8000 go through
     * requireLogin and return with nothing opened when it gives false. Any other code leaves
     * intent null, so nothing starts.
     */
    public void onAppClick(AppListBean bean, int position) {
        Intent intent = null;
        String code = bean.appUri;
        String name = bean.name;
        String weburl = bean.webUri;
        String djurl = bean.jumpUrl;

        switch (code) {
            case "2000":
                if (UserManager.getInstance().requireLogin(this)) {
                    intent = new Intent(this, RepairUnFinishActivity.class);
                    // The SP.remove calls and clearBadge run only after login passes, so a refused
                    // login leaves the badge as it was.
                    SP.remove(this, "Push", SP.PushXml.REPAIR_UNFINISHED.key);
                    SP.remove(this, "Push", SP.PushXml.REPAIR_COMMENT.key);
                    SP.remove(this, "Push", SP.PushXml.REPAIR_FINISHED.key);
                    adapter.clearBadge();
                } else {
                    return;
                }
                break;
            case "4000":
                if (UserManager.getInstance().requireLogin(this)) {
                    intent = new Intent(this, SuperviseActivity.class);
                    SP.remove(this, "Push", SP.PushXml.SUPERVISE.key);
                    adapter.clearBadge();
                } else {
                    return;
                }

                break;
            case "5000":
                if (UserManager.getInstance().requireLogin(this)) {
                    intent = new Intent(this, AnnounceActivity.class);
                    SP.remove(this, "Push", SP.PushXml.ANNOUNCE.key);
                    adapter.clearBadge();
                } else {
                    return;
                }
                break;
            case "6000":
                // Unlike the other codes, this count is cleared before the login check, so it is
                // gone even when login is refused.
                getSharedPreferences("express", Context.MODE_PRIVATE).edit()
                        .remove("count").apply();

                if (UserManager.getInstance().requireLogin(this)) {
                    intent = new Intent(this, ReceiveExpressActivityNewJib.class);
                    SP.remove(this, "Push", SP.PushXml.EXPRESS.key);
                    adapter.clearBadge();
                } else {
                    return;
                }
                break;
            case "7000":
                // Here the SP.remove call and clearBadge come before requireLogin, so the badge
                // clears even if login is then refused.
                SP.remove(this, "Push", SP.PushXml.ORDER_DETAIL.key);
                adapter.clearBadge();
                if (UserManager.getInstance().requireLogin(this)) {
                    intent = new Intent(this, OrderIndexActivity.class);
                } else {
                    return;
                }
                break;
            case "8000":
                // Besides login, this case needs the intent's app list to be present; web_url
                // carries the app's webUri.
                if (appList != null && UserManager.getInstance().requireLogin(this)) {
                    intent = new Intent(this, CommonWebViewActivity.class);
                    intent.putExtra("web_url", weburl);


                    // The key is built per app from its id, e.g. id 12 gives
                    // push_entrepreneurship12.
                    SP.remove(this, "Push", new SP.KEY("push_entrepreneurship" + bean.id, 0).key);
                    adapter.clearBadge();
                } else {
                    return;
                }
                break;
            case "9000":
                // No login gate here; the app's jumpUrl is passed under url.
                intent = new Intent(this, HandyServiceDetailActivity.class);
                intent.putExtra("url",djurl);
                break;
            default:
                break;
        }
        // Every launched screen gets the app's name as APP_NAME, the same extra MoreRepairActivity
        // reads as its action bar title.
        if (intent != null) {
            intent.putExtra("APP_NAME", name);
            startActivity(intent);
        }

    }
}
