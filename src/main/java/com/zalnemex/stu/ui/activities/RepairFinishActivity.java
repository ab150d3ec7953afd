/*
 * Shows a paged list of finished repair records for the logged-in user, with pull-to-refresh,
 * endless scrolling and a full-screen loading, error or empty view. onRefresh and the retry button
 * ask for page 1 with refreshing set, and the scroll listener bumps page and asks for the next one
 * with loadingMore set. The presenter answers through the RepairView callbacks, which post to the
 * UI thread. showList reads both flags to decide whether rows are replaced or appended and which
 * footer or full-screen state to show, then clears them. Row actions open detail or comment
 * screens or a call dialog, and calls go through the permissions dispatcher.
 */
package com.zalnemex.stu.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.bean.rapair.RepairListBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.repair.presenter.RepairPresent;
import com.zalnemex.stu.module.repair.presenter.RepairPresenterImpl;
import com.zalnemex.stu.module.repair.view.RepairView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.RepairFinishAdapter;
import com.zalnemex.stu.ui.interfaces.OnRepairSateListItemClickListener;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairFinishActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RepairView {

    /**
     * These four views are assigned by the view injector in the same package, which is why they
     * are not private.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    AloadingView loadView;
    RelativeLayout addRepairLayout;
    private RepairFinishAdapter adapter;
    /**
     * Set before page 1 is requested by onRefresh or retry; showList uses it to replace rather
     * than append and clears it after each response.
     */
    private boolean refreshing;
    /**
     * One-based page sent to the presenter: reset to 1 on refresh and incremented before each
     * next-page request, so after two scroll loads it is 3.
     */
    private int page = 1;
    private RepairPresent presenter;
    private Activity activity;
    private int pageSize = 10;
    /**
     * Rows shown so far: set to the first non-empty page after a refresh and extended by later
     * pages; row taps index into it by adapter position.
     */
    private List<RepairListBean.ListBean> repairList;
    /**
     * Number picked in the call dialog, kept for callPhone, which may run only after a permission
     * request returns.
     */
    private String phone;
    /**
     * True while a next-page load is under way; showList then leaves the full-screen view alone
     * when a page comes back empty or failed.
     */
    public boolean loadingMore;
    private int commentRequestCode = 100;
    public int clickedPosition = 0;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * True until the first list response arrives, so setLoading shows the full-screen spinner only
     * for the initial load and not for later refreshes.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user the activity closes before inflating any layout, so none of the
        // injected views exist in that case.
        if (!UserManager.getInstance().requireLogin(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_repair_sate);


        // Must follow setContentView, because injection finds the views in the inflated layout.
        ButterKnife.inject(this);

        setupActionBar();

        addRepairLayout.setVisibility(View.GONE);

        activity = this;

        initRecycler();
        // The presenter is attached before any request; the first load is sent from onStart, which
        // runs after onCreate.
        presenter = new RepairPresenterImpl(mContext);
        presenter.attachView(this);

        // With no network the error view shows at once; onStart still sends a refresh afterwards.
        if (!NetUtils.isNetworkAvailable(this)) {
            showLoadError();
        }
        loadView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from the first page, which replaces the rows.
                refreshing = true;
                page = 1;
                presenter.loadRepairList(1, page, pageSize);
            }
        });
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.my_repair_record)
                .setRightVisibility(View.VISIBLE)
                .build();
    }

    private void showLoadError() {
        loadView.showError();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setOnRefreshListener(this);
        // A request is sent only while the footer is Normal. While it is already Loading, the
        // footer stays as it is.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {
            @Override
            public void onLoadNextPage(View loadingView) {
                super.onLoadNextPage(loadingView);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // No page is requested while a refresh is pending, so its result still replaces
                // the list.
                if (refreshing) {
                    return;
                }
                // Set before the footer state is checked, so it is also true when the footer is
                // TheEnd or NetWorkError and nothing is sent; it stays true until the next
                // showList.
                loadingMore = true;
                if (state == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1,
                            LoadingFooter.State.Loading, null);
                    // Incremented before the request, so from page 1 this asks for page 2 with
                    // pageSize 10; the leading argument 1 is the same in every call here.
                    page++;
                    presenter.loadRepairList(1, page, pageSize);
                }
                if (state == LoadingFooter.State.Loading) {
                    RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.Loading, null);
                    swipeRefresh.setRefreshing(false);
                }

            }
        });
        List<RepairListBean.ListBean> list = new ArrayList<>();
        if (list == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // The adapter is built once; the RecyclerView holds headerAdapter, which wraps it.
            if (adapter == null) {
                adapter = new RepairFinishAdapter(list);
                headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            }
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(headerAdapter);

            adapter.setOnItemClickListener(new OnRepairSateListItemClickListener() {
                @Override
                public void onStateItemClick(int itemId, int position) {
                }

                @Override
                public void onStateItemChecked(int itemId, int position, boolean isOnline) {
                    // isOnline picks the screen: true opens RepairCmtActivity for a result with
                    // commentRequestCode, false opens RepairLookCmtActivity.
                    clickedPosition = position;
                    if (isOnline) {
                        LogUtils.logDebug("点击去评价");
                        Intent intent = new Intent(RepairFinishActivity.this, RepairCmtActivity.class);
                        intent.putExtra("repair_id", itemId);
                        startActivityForResult(intent, commentRequestCode);
                    } else {
                        LogUtils.logDebug("查看评价");
                        Intent intent = new Intent(RepairFinishActivity.this, RepairLookCmtActivity.class);
                        intent.putExtra("repair_id", itemId);
                        startActivity(intent);
                    }
                }

                @Override
                public void onStateItemAction(int itemId, int position) {
                    LogUtils.logDebug("点击查看详情");
                    Intent intent = new Intent(RepairFinishActivity.this, RepairFinishDetailActivity.class);
                    intent.putExtra("repair_id", itemId);
                    LogUtils.logDebug("完成报修列表点击ID＝" + itemId);
                    // position is used directly as an index into repairList, so the adapter rows
                    // and that list must be in the same order; the whole row is passed as a
                    // Serializable extra.
                    intent.putExtra("repaire_info", (Serializable) repairList.get(position));
                    startActivity(intent);
                }

                @Override
                public void onStateTextClick(String phone) {
                    showCallDialog(phone);
                }
            });
        }
    }

    /**
     * The number is stored in the field because callPhone reads it from there; confirming goes
     * through the dispatcher so CALL_PHONE is checked or requested first.
     */
    private void showCallDialog(String phone) {
        this.phone = phone;
        new CustomDialog.Builder(this)
                .setTitle(R.string.title_dialog)
                .setMessage("确定拨打电话：" + phone + "吗？")
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RepairFinishActivityPermissionsDispatcher.callPhoneWithCheck(RepairFinishActivity.this);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    @Override
    public void showDetail(RepairDetailBean bean) {

    }

    @Override
    public void showList(final RepairListBean listBean) {
        // Presenter callbacks can arrive off the UI thread, so every view update in these
        // callbacks is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                firstLoad = false;
                // On refresh the footer is left as onRefresh set it, and the old rows are cleared
                // before the new page is applied below.
                if (refreshing) {//刷新
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    adapter.clearItems();
                } else {
                    // For a next-page result, a null body or list sets the footer to NetWorkError,
                    // an empty list to TheEnd, and otherwise Normal so scrolling can ask for more.
                    if (listBean == null || listBean.getList() == null ) {//加载失败
                        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.NetWorkError, null);
                    } else {
                        if (listBean.getList().size() == 0) {
                            RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1,
                                    LoadingFooter.State.TheEnd, null);
                        } else {//加载成功
                            RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.Normal, null);
                        }
                    }
                }
                if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
                    // A refresh replaces the list with the response's list and later pages append
                    // to it: with pageSize 10, pages 1 and 2 give 20 rows, and a refresh brings it
                    // back to 10.
                    if (refreshing || repairList == null) {
                        repairList = listBean.getList();
                    } else {
                        repairList.addAll(listBean.getList());
                    }
                    adapter.setItems(repairList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Full-screen states are shown only when not paging: a null body or list shows
                    // the error view and a server-error message, an empty list shows the empty
                    // view; a failed or empty next page only changes the footer.
                    if (!loadingMore) {
                        if (listBean == null || listBean.getList() == null ) {
                            loadView.showError();
                            showMsg("服务器异常");
                        } else {
                            loadView.showEmpty();
                        }
                    }
                }
                // Both flags are cleared after every response, so the next scroll or refresh
                // starts from a known state.
                loadingMore = false;
                refreshing = false;
            }
        });
    }

    @Override
    public void showErrorCode(String info, int code) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setEmptyView(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                loadView.showEmpty();
            }
        });
    }

    @Override
    public void setLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Later loads rely on the swipe indicator instead of the full-screen spinner.
                if (firstLoad) {
                    loadView.showLoading(mContext);
                }
            }
        });
    }

    @Override
    public void requestError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                loadView.showError();
            }
        });
    }

    @Override
    protected void onStart() {
        // Runs on every return to this screen, for example back from the detail or comment
        // screens, so the list is reloaded from page 1 each time.
        super.onStart();
        //刷新界面
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The footer goes back to Normal so paging can resume after an earlier TheEnd or
        // NetWorkError.
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.Normal, null);

        refreshing = true;
        page = 1;
        presenter.loadRepairList(1, page, pageSize);
    }

    void callPhone() {
        // An empty or unset number returns without dialing; the permission is checked again here
        // because the dispatcher also reaches this method from a grant result, and without the
        // grant no call is started.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phone));

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    /**
     * 当用户拒绝授权时，给与异常反馈
     */
    void showPermissionDenied() {
        showMsg("您取消了授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        RepairFinishActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }
}
