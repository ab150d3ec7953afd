/*
 * Shows a paged list of orders fetched with state 2, with pull-to-refresh, scroll-to-load-more and
 * a full-screen loading, error and empty view. onCreate binds the views, wires the list and action
 * bar, and posts page 1; every fetch, from load-more, pull, retry or onOrderChanged, goes through
 * loadOrders. Its callback replaces or appends the list and moves the footer, steered by the
 * refreshing and loadingMore flags that callers set before a request and that a success clears.
 */
package com.zalnemex.express.ui.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.express.adapter.ExpHistoryAdapter;
import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.express.entity.ExpressDetaileds;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class ReceivedHistoryActicity  extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,ReceiveExpressActivityNewJib.OrderChangedListener {

    /**
     * Package-private so the view injector in this package can assign them during
     * ButterKnife.inject in onCreate; they are null before that.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    AloadingView loadingView;

    /**
     * Holds this activity for the anonymous listeners, where this would mean the listener.
     */
    private Activity activity;
    /**
     * Sent as the state filter of every order-list request.
     */
    private static final Integer stateFinished = 2;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private List<ExpressDetailedInfo> orders;
    private ExpHistoryAdapter historyAdapter;
    private boolean refreshPending;
    /**
     * Set by each load-more call, even one that posts nothing, and cleared by the next successful
     * response, which updates the footer only while it is set.
     */
    private boolean loadingMore;
    /**
     * There are two page counters. requestPage feeds the first load and the reload after a change;
     * nextPage feeds load-more, pull-to-refresh and retry.
     */
    private Integer requestPage = 1;
    private int nextPage = 1;
    /**
     * True from a pull or retry until its response arrives or the network check fails; while set,
     * the response replaces the list and the full-screen loader stays hidden.
     */
    boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_yiub_express);
        ButterKnife.inject(this);
        activity = this;
        initRecyclerView();
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from page 1 and replaces the list, as a pull does, under the
                // loader: onRequestStart skips it while refreshing.
                loadingView.showLoading(mContext);
                onRefresh();
            }
        });
        initActionBar();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // The footer state decides what happens: Normal posts the next page, Loading means
                // a page is already on its way so only the spinner is stopped, and TheEnd, set
                // after an empty page, posts nothing.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if(refreshPending){
                    swipeRefresh.setRefreshing(false);
                    refreshPending =false;
                }
                loadingMore = true;
                if (state == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.Loading, null);
                    // Pre-increment, so after page 1 the first load-more asks for page 2, then 3,
                    // and so on.
                    loadOrders(++nextPage);
                }

                if (state == LoadingFooter.State.Loading) {
                    RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.Loading, null);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        if (orders == null)
            orders = new ArrayList<>();
        if (historyAdapter == null) {
            historyAdapter = new ExpHistoryAdapter(activity, orders);
            wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(historyAdapter);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapperAdapter);

        historyAdapter.setListener(new ExpHistoryAdapter.OnHistoryItemListemer() {
            @Override
            public void onItemClick(int position) {
                // Reads the field orders, which onSuccess may have swapped for a newly received
                // list and handed to the adapter through setInfos.
                ExpressDetailedInfo exp = orders.get(position);
                Intent intent = new Intent(ReceivedHistoryActicity.this,ReceiveExpressDetailActivity.class);
                intent.putExtra("ORDER_ID",exp.id);
                startActivity(intent);
            }
        });

    }

    private void initActionBar() {
        BaseFragmentActivity.ActionBarBuilder actionBarBuilder = new BaseFragmentActivity.ActionBarBuilder();
        View actionbar = actionBarBuilder.setLayout(R.layout.actionbar_text_btn)
                .setBackViewId(R.id.iv_sound_back)
                .setLeftClickListener(this)
                .setTitleViewId(R.id.tv_sound_bar_title)
                .setTitle(R.string.pick_history)
                .build();
        // The shared action bar layout has a send text that this screen hides; the back arrow goes
        // to onClick, which finishes the activity.
        TextView tv_send = (TextView) actionbar.findViewById(R.id.tv_send);
        ImageView iv_back = (ImageView) actionbar.findViewById(R.id.iv_sound_back);
        tv_send.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);

    }

    public void loadData() {
        loadOrders(requestPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sound_back:
                finish();
                break;
        }
    }

    /**
     * Posts one page request. When offline it shows the error view and sends nothing. The response
     * replaces the list when the list is empty or a refresh is running; otherwise it is appended.
     */
    private void loadOrders(int requestPage) {
        // Offline, no request is posted and requestPage is not advanced; the error view is shown
        // and any pull spinner is stopped.
        if(!NetUtils.isNetworkAvailable(this)){
            loadingView.showError();
            swipeRefresh.setRefreshing(false);
            refreshing = false;
            return;
        }
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("state",stateFinished.toString());
        paramsMap.put("psize",String.valueOf(10));
        paramsMap.put("page",String.valueOf(requestPage));
        HttpHelper httphelper = new HttpHelper();
        httphelper.post(this, "http://api.express.example/corbie/glede/uapp/cabzoo/order/list", paramsMap, new HttpJsonCallback<ExpressDetaileds>(new TypeToken<HttpResult<ExpressDetaileds>>() {}) {
            @Override
            public void onRequestStart(Request request, int tag) {
                // The full-screen loader appears only over an empty list and never during a pull,
                // which has its own spinner.
                if(orders==null||orders.size()<=0)
                if(!refreshing)
                loadingView.showLoading(mContext);
            }
            @Override
            public void onFailure(String uri, int tag) {
               LogUtils.logDebug(uri);
                // Only a pull or retry is stopped and reset here; loadingMore stays set and the
                // footer is left as it was, so after a failed load-more it stays Loading and
                // scrolling posts nothing until a pull or retry sets it to Normal.
                if(refreshing&&swipeRefresh!=null){
                    swipeRefresh.setRefreshing(false);
                    refreshing = false;
                }
                // The error view is shown even when orders are already listed.
                loadingView.showError();
            }
            @Override
            public void onSuccess(ExpressDetaileds accountInfoModel, int tag) {
                if(refreshing&&swipeRefresh!=null){
                    swipeRefresh.setRefreshing(false);
                }
                if(accountInfoModel==null){
                    loadingView.showEmpty();
                }else {
                    loadingView.showContent();
                    // Example: with 10 orders from page 1, a load-more returning 10 makes 20,
                    // while a refresh returning 10 replaces the list with those 10; an empty list
                    // is always replaced, as after onOrderChanged clears it.
                    if(orders==null||orders.size()==0||refreshing)
                        orders = accountInfoModel.order_list;
                    else
                        orders.addAll(accountInfoModel.order_list);
                }
                // setInfos is needed because the branch above may have made orders a different
                // list object than the one the adapter was built with.
                historyAdapter.setInfos(orders);
                historyAdapter.notifyDataSetChanged();
                //设置footerview状态
                if(loadingMore&&accountInfoModel!=null){
                    if(accountInfoModel.order_list==null||accountInfoModel.order_list.size()==0){
                        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.TheEnd, null);
                    }else{
                        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.Normal, null);
                    }
                }
                refreshing= false;
                loadingMore =false;
            }
        });
        // This is the field, not the parameter, so every posted request advances it, whichever
        // counter supplied the page; after the page-1 load in onCreate it holds 2.
        this.requestPage++;
    }

    @Override
    public void onOrderChanged(int requestCode, int resultCode, Intent data) {
        LogUtils.logDebug("changed resultCode " + resultCode);
        // Only result code 2 triggers a reload. The list is emptied first so the response replaces
        // it; nextPage and the footer keep their values.
        if (resultCode ==2) {
            orders.clear();
            historyAdapter.notifyDataSetChanged();
            requestPage = 1;
            loadOrders(requestPage);
        }
    }

    @Override
    public void onRefresh() {
        // refreshing makes the response replace the list and hides the full-screen loader.
        // nextPage restarts and the footer leaves TheEnd so the next load-more asks for page 2.
        refreshing = true;
        nextPage = 1;
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 1, LoadingFooter.State.Normal, null);
        loadOrders(nextPage);
    }
}
