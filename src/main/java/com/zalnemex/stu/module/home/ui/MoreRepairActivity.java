/*
 * Shows a paged list of repair orders with pull to refresh, loading of further pages on scroll,
 * and a loading view for loading, empty and error states. The activity is both the view for
 * HomeMoreRepairPresenterImpl and the driver of paging: loadFirstPage and loadNextPage set the
 * page field and call the presenter. The presenter's callbacks land in setLoading, showRepairs and
 * requestError, which read that same page field to choose between the loading view and the list
 * footer. The first request is made in onResume, not onCreate.
 */
package com.zalnemex.stu.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.CuckooInfo;
import com.zalnemex.stu.bean.home.HomeMoreRepairBean;
import com.zalnemex.stu.module.home.presenter.HomeMoreRepairPresent;
import com.zalnemex.stu.module.home.presenter.HomeMoreRepairPresenterImpl;
import com.zalnemex.stu.module.home.view.HomeMoreRepairView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.activities.RepairActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity;
import com.zalnemex.stu.ui.adapter.HomeRepairAdapter;
import com.zalnemex.stu.ui.interfaces.OnAdapterClickListener;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreRepairActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HomeMoreRepairView {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    AloadingView loadingView;

    private HomeRepairAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private List<CuckooInfo.OrderListBean> repairList;
    private HomeMoreRepairPresent presenter;
    /**
     * Number of the last page requested; it starts at 1, goes up in loadNextPage and goes back
     * down when a later page fails.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_public_supervise);
        ButterKnife.inject(this);
        // The presenter builds its model in attachView, so it is attached here before onResume
        // makes the first request.
        presenter = new HomeMoreRepairPresenterImpl(this);
        presenter.attachView(this);
        refreshLayout.setOnRefreshListener(this);
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        setupActionBar();
        setupRecyclerView();
        // The loading view is shown at once; the data request itself waits for onResume.
        loadingView.showLoading(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so coming back from a detail or the add screen
        // refreshes the list.
        loadFirstPage();
    }

    private void setContentLayout(int layoutRes) {
        View view = LayoutInflater.from(this).inflate(layoutRes, null);
        setContentView(view);
        AbViewUtil.adaptViewTree((ViewGroup) view);
    }

    /**
     * Page 1 replaces the rows and later pages append, e.g. 10 shown plus 10 new gives 20; the
     * refresh spinner stops either way.
     */
    public void updateList(boolean isClear, List<CuckooInfo.OrderListBean> newList) {
        refreshLayout.setRefreshing(false);
        if (isClear) {
            repairList.clear();
        }
        repairList.addAll(newList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

        loadFirstPage();

    }

    private void setupActionBar() {
        String name = getIntent().getStringExtra("APP_NAME");
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(name)
                .setRightIcon(R.mipmap.icon_add)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right action bar icon opens the screen for a new repair; the list
                        // reloads on return through onResume.
                        startActivity(new Intent(MoreRepairActivity.this, RepairActivity.class));
                    }
                }).build();
    }

    private void setupRecyclerView() {
        // repairList is created here and handed to the adapter, and must exist before any result
        // reaches updateList.
        repairList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true,true) {
            @Override
            public void onLoadNextPage(View view) {
                MoreRepairActivity.this.onLoadMore();
            }
        });
        adapter = new HomeRepairAdapter(mContext);
        adapter.setOrderList(repairList);
        adapter.setShowTitle(false);
        // A row opens its order as on the home page: status 1, 2, 3 or 7 the unfinished detail,
        // any other the finished one.
        adapter.setListener(new OnAdapterClickListener<CuckooInfo.OrderListBean>() {
            @Override
            public void onAdapterClick() {
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, CuckooInfo.OrderListBean data, int position) {
                boolean unfinished = data.status == 1 || data.status == 2 || data.status == 3 || data.status == 7;
                Intent intent = new Intent(MoreRepairActivity.this,
                        unfinished ? RepairUnfinishDetailActivity.class : RepairFinishDetailActivity.class);
                intent.putExtra("repair_id", data.id);
                startActivity(intent);
            }
        });
        // The rows stay in adapter while the RecyclerView is given the wrapper; updateList
        // notifies the inner adapter.
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only a Normal footer starts a request, so scrolling while a page loads or after TheEnd asks
     * for nothing more; a Loading footer is just set to Loading again.
     */
    private void onLoadMore() {

        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
        if (state == LoadingFooter.State.Normal) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Loading, null);
            refreshLayout.setRefreshing(false);
            loadNextPage();
        }
        if (state == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Loading, null);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Resets to page 1 before the request, so showRepairs and requestError treat the reply as the
     * first page.
     */
    private void loadFirstPage() {
        page = 1;
        presenter.loadPage("http://api.service.example/corbie/cuckoo/uapp/repair/order/index_list", page);
    }

    private void loadNextPage() {
        // Pre-increments, so from page 2 the request asks for page 3.
        presenter.loadPage("http://api.service.example/corbie/cuckoo/uapp/repair/order/index_list", ++page);
    }

    @Override
    public void setEmptyView(String message) {

    }

    @Override
    public void setLoading() {
        loadingView.showLoading(this);
    }

    @Override
    public void requestError(String message) {
        LogUtils.logDebug("onFailed=" + message + ", id=16842960");
        refreshLayout.setRefreshing(false);
        // A failed later page undoes the increment and keeps the rows shown, e.g. page 3 failing
        // goes back to 2, so the next scroll asks for 3 again. A failed first page shows the error
        // state, whose retry loads page 1.
        if (page > 1) {
            page--;
            loadingView.hideLoading();
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Normal, null);
        } else {
            loadingView.showError();
        }
    }

    @Override
    public void showRepairs(HomeMoreRepairBean bean) {
        // A null or empty result shows the empty state on page 1. On later pages the rows
        // already shown stay and the list ends.
        if (bean == null || bean.list.size() <= 0) {
            refreshLayout.setRefreshing(false);
            if (page == 1) {
                loadingView.showEmpty();
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.TheEnd, null);
            }
            return;
        }
        loadingView.showContent();
        if (page == 1) {
            updateList(true, bean.list);
        } else {
            updateList(false, bean.list);
        }
        // bean.count is compared with the rows held so far, e.g. count 25 with pages of 10 ends
        // after page 3 with 25 rows. On page 1 the footer is set Normal even when all rows have
        // arrived.
        if (repairList.size() >= bean.count) {
            //列表已加载完毕
            if (page != 1) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.TheEnd, null);
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Normal, null);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Normal, null);
        }
    }
}
