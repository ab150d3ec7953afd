/*
 * Shows the user's rates as a paged list with pull-to-refresh and load-more-on-scroll; it drives
 * MyRatePresenterImpl and receives its results as MyRateView. Three fields carry the paging state:
 * page is the number last requested, loadType says whether that request replaces the list (0) or
 * appends to it (1), and rates holds every row shown since the last refresh. onCreate requests
 * page 1, onRefresh resets to page 1, and the scroll listener advances one page while the footer
 * is Normal. showRates and showMessage then set the footer and keep or roll back page.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.orderlist.myrate.adapter.MyRateAdapter;
import com.zalnemex.stu.module.order.orderlist.myrate.bean.MyRateBean;
import com.zalnemex.stu.module.order.orderlist.myrate.presenter.MyRatePresenter;
import com.zalnemex.stu.module.order.orderlist.myrate.presenter.MyRatePresenterImpl;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.DividerItemDecoration;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyRateView {
    RecyclerView           recyclerView;
    SwipeRefreshLayout     swipeRefreshLayout;
    AloadingView           loadingView;

    private MyRatePresenter                  presenter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private MyRateAdapter                    adapter;

    String title = "我的评价";

    /**
     * The first call is loadRates(1, 5); each scroll load that sends a request raises page by one
     * first.
     */
    private int  page     = 1;
    private int  pageSize = 5;
    // 0 = first page / refresh, 1 = loading the next page
    private int  loadType = 0;

    /**
     * Holds every page received since the last refresh, and it is the list handed to the adapter.
     */
    private List<MyRateBean.BodyBean.ListBean> rates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rate);
        ButterKnife.inject(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_0f9cfe));
        swipeRefreshLayout.setOnRefreshListener(this);

        new BaseFragmentActivity.ActionBarBuilder().setTitle(TextUtils.isEmpty(title) ? R.string.app_name : 0)
                .setTitle(title)
                .setRightIcon(0)
                .build();

        // attachView creates the model, so it has to come before the first loadRates at the end of
        // onCreate.
        presenter = new MyRatePresenterImpl(mContext);
        presenter.attachView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        adapter = new MyRateAdapter(mContext);
        // The rate adapter is wrapped, and that wrapper is the one set on the list and notified in
        // updateAdapter.
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(headerAdapter);
        recyclerView.addOnScrollListener(new MyRecyclerOnScrollListener(true, true));

        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        presenter.loadRates(page, pageSize);
    }

    @Override
    public void setEmptyView(String msg) {
        // Posted with runOnUiThread. It stops the refresh spinner and shows the no_data error in
        // loadingView, whose retry listener from onCreate calls onRefresh.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                loadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, true);
            }
        });
    }

    @Override
    public void setLoading() {
        // The full-screen loading state appears only for a first-page or refresh request;
        // next-page loads show the footer's Loading state instead.
        if (loadType == 0)
            loadingView.showLoading(mContext);
    }

    @Override
    public void requestError(String msg) {

    }

    @Override
    public void showRates(List<MyRateBean.BodyBean.ListBean> list) {
        // On a first page, an empty list shows the no_data error and returns before rates is
        // cleared, so the adapter keeps its earlier rows.
        if(loadType == 0){
            if (list.size() == 0) {
                loadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, true);
                return;
            } else {
                loadingView.showContent();
            }
        }

        if (loadType == 0) {
            rates.clear();
        }
        // Example: for page 3 with loadType 1, an empty reply sets the footer to TheEnd, so later
        // scrolls send nothing until onRefresh. A non-empty reply sets it back to Normal.
        if (list.size() == 0) {
            if (loadType == 0) {
                loadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, true);
                RecyclerViewStateUtils.setFooterViewState(this,
                        recyclerView, page, LoadingFooter.State.Normal, null);
            } else {
                RecyclerViewStateUtils.setFooterViewState(this,
                        recyclerView, page, LoadingFooter.State.TheEnd, null);
            }
        } else if (loadType == 1) {
            RecyclerViewStateUtils.setFooterViewState(this,
                    recyclerView, page, LoadingFooter.State.Normal, null);
        }
        // New rows are appended; on loadType 0 the list was just cleared, so it is replaced.
        rates.addAll(list);
        updateAdapter(rates);
    }

    private void updateAdapter(List<MyRateBean.BodyBean.ListBean> data) {
        if (data != null) {
            if (headerAdapter == null) {
                headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            }
            adapter.setRates(data);
            headerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showMessage(String msg) {
        // Only a failed load comes here: a failed next page gives its number back, and the footer
        // asks for it again on the next scroll.
        if (loadType == 1) {
            // Example: the request for page 3 fails, page drops back to 2, and the next scroll in
            // the Normal state asks for 3 again.
            page--;
            RecyclerViewStateUtils.setFooterViewState(this,
                    recyclerView, page, LoadingFooter.State.Normal, null);
        }
        showMsg(msg);
    }

    @Override
    public void onRefresh() {
        // Only stops the pull spinner; loading feedback then comes from setLoading, because
        // loadType becomes 0.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // The footer goes back to Normal before page is reset to 1, which re-enables scroll
        // loading after TheEnd.
        RecyclerViewStateUtils.setFooterViewState(this,
                recyclerView, page, LoadingFooter.State.Normal, null);
        loadType = 0;
        page = 1;
        presenter.loadRates(page, pageSize);
    }

    private class MyRecyclerOnScrollListener extends EndlessRecyclerOnScrollListener {


        private MyRecyclerOnScrollListener(Boolean firstFlag, Boolean secondFlag) {
            super(firstFlag, secondFlag);
        }

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            LogUtils.logDebug("onLoadNextPage : " + state);
            // page is incremented only when a request is sent, which happens only while the footer
            // is Normal.
            if (state == LoadingFooter.State.Normal) {
                page++;
                // Marks the reply as an append, so showRates keeps rates and setLoading leaves the
                // full-screen view alone. It stays 1 until the next onRefresh.
                loadType = 1;
                // Switching the footer to Loading before sending stops further page increments
                // while this request is in flight.
                RecyclerViewStateUtils.setFooterViewState(MyRateActivity.this,
                        recyclerView,
                        page,
                        LoadingFooter.State.Loading, null);
                presenter.loadRates(page, pageSize);
            }
        }
    }
}
