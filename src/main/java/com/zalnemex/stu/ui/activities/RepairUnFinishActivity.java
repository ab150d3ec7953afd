/*
 * Lists the user's unfinished repair requests with pull-to-refresh and page-by-page loading. From
 * the list the user can call a contact, cancel a request, open its detail, add a new one or switch
 * to the finished list. The activity is the RepairView of a RepairPresenterImpl: it requests pages
 * through loadRepairList, and the presenter's callbacks update the AloadingView and the list on
 * the UI thread. The flags isRefresh and loadingMore are set before each request. They decide
 * whether a result replaces or extends repairList, and which footer or placeholder is shown.
 */
package com.zalnemex.stu.ui.activities;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zalnemex.stu.ui.adapter.RepairUnFinishAdapter;
import com.zalnemex.stu.ui.interfaces.OnRepairSateListItemClickListener;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairUnFinishActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,RepairView{

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    AloadingView loadView;
    Button addButton;

    private RepairUnFinishAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private Activity hostActivity;
    /**
     * Page numbers start at 1. Every refresh, retry or cancel result resets the page to 1, and it
     * goes up by one only when a scroll to the end finds the footer in the Normal state.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private RepairPresent presenter;
    /**
     * The rows shown. A refresh replaces this list and load-more appends to it. It is also indexed
     * by position when opening a detail, so it must be the same list the adapter holds.
     */
    private List<RepairListBean.ListBean> repairList;
    public boolean loadingMore;
    /**
     * True only until the first showList; while it is true, setLoading shows the full loading
     * view.
     */
    public boolean initialLoad = true;
    private boolean isRefresh;
    private CustomDialog.Builder dialogBuilder;
    /**
     * Keeps the number between showCallDialog and callPhone, because the call may happen later,
     * after the permission prompt returns.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //未登录，直接结束
        if (!UserManager.getInstance().requireLogin(this)) {
            finish();
        } else {
            setContentView(R.layout.activity_repair_sate);
            ButterKnife.inject(this);
            initActionBar();
            hostActivity = this;
            initRecyclerView();
            initData();

            // Retry reloads page 1 as a refresh, so the result replaces the list.
            loadView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRefresh = true;
                    pageIndex = 1;
                    presenter.loadRepairList(0, pageIndex, pageSize);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads page 1 every time the activity starts, including right after onCreate. Returning
        // from the add, detail or finished screens therefore shows fresh data.
        onRefresh();
    }

    private void initData() {
        // Attaching this activity as the view is what lets the presenter's callbacks below reach
        // it. The dialog builder created next is shared by the call dialog and the cancel dialog.
        presenter = new RepairPresenterImpl(mContext);
        presenter.attachView(this);
        dialogBuilder = new CustomDialog.Builder(hostActivity);
        repairList = new ArrayList<>();
    }

    /**
     * 展示列表数据
     * @param listBean
     */
    @Override
    public void showList(final RepairListBean listBean) {
        // View changes must run on the UI thread; runOnUiThread runs the block at once if already
        // on it, or posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                initialLoad = false;
                // A refresh only stops the pull spinner. A load-more sets the footer instead: an
                // empty page means TheEnd, a non-empty page restores Normal so the next scroll can
                // load again, and a null result shows NetWorkError.
                if (isRefresh) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                } else if (loadingMore) {
                        if(listBean!=null && listBean.getList()!=null){
                            if (listBean.getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(hostActivity, recyclerView, 1, LoadingFooter.State.TheEnd, null);
                            } else {
                                //请求成功
                                RecyclerViewStateUtils.setFooterViewState(hostActivity, recyclerView, 1, LoadingFooter.State.Normal, null);
                            }
                        }else{
                            //请求失败
                            RecyclerViewStateUtils.setFooterViewState(hostActivity, recyclerView, 1, LoadingFooter.State.NetWorkError, null);
                        }
                }
                // Example: a refresh that returns 10 rows replaces the list, and a following load
                // of page 2 that returns 4 rows appends them, leaving 14 rows.
                if (listBean!=null && listBean.getList()!=null && listBean.getList().size() >0 ) {
                    if(isRefresh || repairList==null){
                        // On refresh the list object from the result itself becomes repairList, so
                        // later pages are appended to that object.
                        repairList = listBean.getList();
                    }else{
                        repairList.addAll(listBean.getList());
                    }
                    adapter.setRepairList(repairList);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or null page changes the placeholder only when it is not a
                    // load-more. Null shows the error view and an empty list shows the empty view.
                    // During load-more the footer already reports this and the existing rows stay.
                    if (!loadingMore) {
                        if(listBean==null || listBean.getList()==null){
                            loadView.showError();
                        }else{
                            loadView.showEmpty();
                        }

                    }
                }
                // Both flags are cleared so that the next result is handled by whatever request
                // sets them next.
                isRefresh = false;
                loadingMore = false;
                }
            });
    }

    /**
     * 取消报修
     * @param msg
     * @param errorCode
     */
    @Override
    public void showErrorCode(String msg, int errorCode) {
        // Handles the cancel result. msg and errorCode are not read: it always shows the success
        // text and reloads page 1 as a refresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                showMsg("撤销成功");
                isRefresh = true;
                pageIndex = 1;
                presenter.loadRepairList(0, pageIndex, pageSize);
            }
        });
    }

    /**
     * 异常信息提示
     * @param msg
     */
    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                showMsg(msg);
            }
        });
    }

    /**
     * 没有数据，展示空数据页面
     * @param msg
     */
    @Override
    public void setEmptyView(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                loadView.showEmpty();
            }
        });

    }

    /**
     * 显示加载loading框
     */
    @Override
    public void setLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first load shows the full loading view; later loads rely on the pull
                // spinner or the list footer.
                if(initialLoad){
                    loadView.showLoading(mContext);
                }

            }
        });

    }

    /**
     * 请求失败，展示错误页面
     * @param msg
     */
    @Override
    public void requestError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                loadView.showError();
            }
        });
    }


    @Override
    public void showDetail(RepairDetailBean bean) {

    }

    private void initActionBar() {
        // The title is the APP_NAME extra when one is given and non-empty, otherwise the
        // repair_list string.
        String source = null;
        if(getIntent()!=null){
            source = getIntent().getStringExtra("APP_NAME");
        }
        // build() returns the custom bar view, and the back image, title and right-hand text are
        // looked up inside it.
        View rightView = new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn).build();
        ImageView ivBack = (ImageView) rightView.findViewById(R.id.iv_sound_back);
        TextView barTitle = (TextView) rightView.findViewById(R.id.tv_sound_bar_title);
        TextView rightText = (TextView) rightView.findViewById(R.id.tv_send);
        barTitle.setText(TextUtils.isEmpty(source)?getResources().getString(R.string.repair_list):source);
        rightText.setText(getResources().getString(R.string.repair_list_finish));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right-hand text opens the finished-repairs list on top of this screen.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepairUnFinishActivity.this,RepairFinishActivity.class);
                RepairUnFinishActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * 加载recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearlayout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearlayout);
        refreshLayout.setOnRefreshListener(this);
        // Called when scrolling reaches the end of the list.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // A scroll to the end during a refresh does nothing, so page 1 and a later page
                // are not requested together.
                if (isRefresh) {
                    return;
                }
                if (refreshLayout != null) {
                    isRefresh = false;
                    refreshLayout.setRefreshing(false);
                }
                loadingMore = true;
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // The page advances only from Normal. The footer switches to Loading first, so
                // repeated end-of-list events while that page is in flight fall into the Loading
                // branch and send no request. Example: pageIndex goes from 1 to 2 and page 2 is
                // requested. The TheEnd and NetWorkError states send nothing.
                if (state == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(hostActivity, recyclerView, 1, LoadingFooter.State.Loading, null);
                    pageIndex++;
                    presenter.loadRepairList(0, pageIndex, pageSize);
                }
                if (state == LoadingFooter.State.Loading) {
                    RecyclerViewStateUtils.setFooterViewState(hostActivity, recyclerView, 1, LoadingFooter.State.Loading, null);
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        //初始化adapter
        List<RepairListBean.ListBean> datas = new ArrayList<RepairListBean.ListBean>();
        // The inner adapter is created once and wrapped in HeaderAndFooterRecyclerViewAdapter, and
        // the wrapper is what the RecyclerView shows. New data goes to the inner adapter in
        // showList.
        if (adapter == null) {
            adapter = new RepairUnFinishAdapter(datas);
            wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapperAdapter);
        //点击事件
        adapter.setListener(new OnRepairSateListItemClickListener() {
            @Override
            public void onStateItemChecked(int position, int subPosition, boolean isChecked) {
                //不处理

            }

            @Override
            public void onStateTextClick(String phone) {
                showCallDialog(phone);
            }

            @Override
            public void onStateItemClick(final int repairId, int subPosition) {
                //撤销事件处理
                if (!TextUtils.isEmpty(repairId+"")) {
                    confirmDelete(repairId);
                }
            }

            @Override
            public void onStateItemAction(int repairDetailId, int position) {
                LogUtils.logDebug("查看详情");
                //查看详情处理
                Intent intent = new Intent(RepairUnFinishActivity.this,RepairUnfinishDetailActivity.class);
                // Passes both the whole row and its id, taken from repairList at the given
                // position.
                intent.putExtra("repaire_info", (Serializable) repairList.get(position));
                intent.putExtra("repair_id",repairList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 拨打电话弹框
     * @param phone
     */
    private void showCallDialog(String phone) {
        phoneNumber = phone;
        // The builder is shared, so each dialog sets its title, message and both buttons again.
        // Confirming goes through the permissions dispatcher rather than calling callPhone
        // directly, so the CALL_PHONE permission is checked or requested first.
        dialogBuilder
                .setTitle(R.string.title_dialog)
                .setMessage("确定拨打电话：" + phone + "吗？")
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //拨打电话
                                RepairUnFinishActivityPermissionsDispatcher.callWithPermissionCheck(RepairUnFinishActivity.this);
                            }
                        })
                .setNegativeButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * 确认取消弹框
     *
     * @param repairId
     */
    private void confirmDelete(final int repairId) {
        // Confirming asks the presenter to cancel this repair; cancelling only closes the dialog.
        dialogBuilder
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.del_repair)
                .setPositiveButton(R.string.confirm_del)
                .setNegativeButton(R.string.cancel_del)
                .setPositiveButton(
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //删除一条报修记录
                                presenter.cancelRepair(repairId);
                            }
                        })
                .setNegativeButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets the footer to Normal so that scrolling can load pages again after TheEnd or an
        // error, then requests page 1. The presenter is created here if initData has not set it.
        RecyclerViewStateUtils.setFooterViewState(hostActivity, recyclerView, 1, LoadingFooter.State.Normal, null);
        isRefresh = true;
        pageIndex = 1;
        if (presenter == null) {
            presenter = new RepairPresenterImpl(mContext);
            presenter.attachView(this);
        }
        presenter.loadRepairList(0, pageIndex, pageSize);
    }


    /**
     * Package-private so the dispatcher can call it. It checks CALL_PHONE again before starting
     * ACTION_CALL, which places the call directly instead of opening the dialer. Without the
     * permission, nothing happens.
     */
    void callPhone() {
        Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent_phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls callPhone when its own call request
        // comes back granted.
        RepairUnFinishActivityPermissionsDispatcher.onCallPermissionResult(this, requestCode, grantResults);
    }

    /**
     * 点击事件 跳转到报修页面
     */
    public void openAddRepair(){
        // Called by the add button's debounced click listener set up in the view injector.
        Intent intent = new Intent(this,RepairActivity.class);
        startActivity(intent);
    }
}
