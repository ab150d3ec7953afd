/*
 * Shows the paged list of orders fetched with state 1 inside a ReceiveExpressActivityNewJib, with
 * pull-to-refresh, scroll-to-load-more and a full-screen loading, error and empty view.
 * onCreateView binds and wires the views, onActivityCreated registers with the host for
 * order-change calls, and startPageTracking, pull, retry, load-more and a qualifying order change
 * all fetch through loadOrders. Its callback replaces or appends the list according to the
 * refreshing flag and updates the footer while loadingMore is set, then clears both flags. Tapping
 * an order opens its detail screen for a result through the host, and a change reported with
 * request code 11 and result code 2 reloads page 1.
 */
package com.zalnemex.express.ui.receive;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.express.adapter.exp.ExpUntakeAdapter;
import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.express.entity.ExpressDetaileds;
import com.zalnemex.express.entity.Logis;
import com.zalnemex.express.ui.MultyLocationActivity;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class UnTakeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ReceiveExpressActivityNewJib.OrderChangedListener {

    /**
     * Package-private so the view injector can assign them in onCreateView; ButterKnife.reset in
     * onDestroyView sets them back to null.
     */
    RecyclerView recyclerView;
    AloadingView loadingView;
    SwipeRefreshLayout swipeRefresh;


    /**
     * Sent as the state filter of every request this fragment posts.
     */
    private static final Integer stateUntaken = 1;
    /**
     * Nothing here changes it from 1, so the loads that use it, startPageTracking and
     * onOrderChanged, always ask for page 1.
     */
    private int requestPage = 1;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private List<ExpressDetailedInfo> orders;//列表数据
    private ExpUntakeAdapter untakeAdapter;
    private int selectedPosition;
    private int lastResultCode;
    private Logis logisInfo;
    private boolean refreshPending;
    private boolean loadingMore;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Page of the last load-more; a pull, retry or order change sets it back to 1.
     */
    private int nextPage = 1;

    ReceiveExpressActivityNewJib parentActivity;
    /**
     * Set by startPageTracking and onRefresh; while set, the response replaces the list instead of
     * appending and the full-screen loader is skipped. Cleared on success, on failure and when
     * offline.
     */
    boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_duein_express, null);
        ButterKnife.inject(this, view);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initRecyclerView();
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts over from page 1 as a pull does, under the loader: onRequestStart skips
                // it while refreshing.
                loadingView.showLoading(attachedActivity);
                onRefresh();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast requires the host to be ReceiveExpressActivityNewJib; any other host fails here
        // with a ClassCastException.
        parentActivity = (ReceiveExpressActivityNewJib) getActivity();
        parentActivity.addOrderChangedListener(this);
        super.onActivityCreated(savedInstanceState);
        setUserVisibleHint(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(attachedActivity);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true,true) {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // Normal posts the next page; Loading means one is already on its way and only the
                // spinner is stopped; TheEnd posts nothing, though loadingMore is still set.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if(refreshPending){
                    swipeRefresh.setRefreshing(false);
                    refreshPending =false;
                }
                loadingMore = true;
                if (state == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(attachedActivity, recyclerView, 1, LoadingFooter.State.Loading, null);
                    // Pre-increment: the first load-more after page 1 asks for page 2.
                    loadOrders(++nextPage);
                }

                if (state == LoadingFooter.State.Loading) {
                    RecyclerViewStateUtils.setFooterViewState(attachedActivity, recyclerView, 1, LoadingFooter.State.Loading, null);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        if (orders == null)
            orders = new ArrayList<>();
        if (untakeAdapter == null) {
            // The adapter is built once, over the list that exists at this point; later responses
            // reach it through setData.
            untakeAdapter = new ExpUntakeAdapter(attachedActivity, orders);
            wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(untakeAdapter);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapperAdapter);

        untakeAdapter.setOnExpItemClickListener(new ExpUntakeAdapter.OnExpItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                ExpressDetailedInfo exp = orders.get(selectedPosition);
                Intent intent = new Intent(getActivity(),ReceiveExpressDetailActivity.class);
                intent.putExtra("ORDER_ID",exp.id);
                // Started from the host activity with request code 11, so the result arrives at
                // the activity rather than this fragment's onActivityResult; onOrderChanged checks
                // for that code.
                getActivity().startActivityForResult(intent,11);
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadOrders(int requestPage) {
        // Offline, nothing is posted; the error view is shown and any pull spinner is stopped.
        if (!NetUtils.isNetworkAvailable(attachedActivity)) {
            loadingView.showError();
            swipeRefresh.setRefreshing(false);
            refreshing = false;
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("state", stateUntaken.toString());
        paramsMap.put("psize", String.valueOf(10));
        paramsMap.put("page",String.valueOf(requestPage));
        HttpHelper.post(getActivity(), "http://api.express.example/corbie/glede/uapp/cabzoo/order/list", paramsMap, new HttpJsonCallback<ExpressDetaileds>(new TypeToken<HttpResult<ExpressDetaileds>>() {
        }) {
            @Override
            public void onRequestStart(Request request, int tag) {
                // Checks the adapter's item count rather than orders: the loader appears only
                // while the adapter is empty and no pull is running.
                if (untakeAdapter != null && untakeAdapter.getItemCount() > 0) {
                    LogUtils.logDebug("ExpressUntakeHttpResponseHandler1.requestStart.REQUEST_SGETALLBILLINFO:: do not need to show loading page... count =  " + (untakeAdapter == null ? "null" : untakeAdapter.getItemCount()));
                } else {
                    LogUtils.logDebug("ExpressUntakeHttpResponseHandler1.requestStart.REQUEST_SGETALLBILLINFO:: show loading page...");
                    if (!refreshing) {
                        loadingView.showLoading(attachedActivity);
                    }
                }

            }


            @Override
            public void onSuccess(ExpressDetaileds accountInfoModel, int tag) {
                // loadingView and swipeRefresh are null-checked because a response can arrive
                // after onDestroyView has reset the views.
                if(refreshing&&swipeRefresh!=null){
                    swipeRefresh.setRefreshing(false);
                }
                if (accountInfoModel == null) {
                    if (loadingView != null) loadingView.showEmpty();
                } else {
                    if (loadingView != null) loadingView.showContent();
                    // Example: 10 orders listed and a load-more returning 10 gives 20; a
                    // startPageTracking or pull response of 10 replaces the list with those 10.
                    if (orders == null || orders.size() == 0 || refreshing)
                        orders = accountInfoModel.order_list;
                    else
                        orders.addAll(accountInfoModel.order_list);
                }
                // setData is needed because the branch above may have swapped orders for the
                // received list object.
                untakeAdapter.setData(orders);
                untakeAdapter.notifyDataSetChanged();

                // After a load-more, an empty or missing page sets the footer to TheEnd, which
                // stops further load-more posts; a non-empty page sets it back to Normal.
                if(loadingMore&&accountInfoModel!=null){
                    if(accountInfoModel.order_list==null||accountInfoModel.order_list.size()==0){
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 1, LoadingFooter.State.TheEnd, null);
                    }else{
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 1, LoadingFooter.State.Normal, null);
                    }

                }
                loadingMore = false;
                refreshing = false;
            }

            @Override
            public void onFailure(String uri, int tag) {
                // The failed uri is passed to showMsg. Only a pull or reload is reset here; after
                // a failed load-more the footer stays Loading until a pull, retry or order change
                // sets it to Normal.
                showMsg(uri);
                if(refreshing&&swipeRefresh!=null){
                    swipeRefresh.setRefreshing(false);
                    refreshing = false;
                }
                if (loadingView != null) loadingView.showError();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logDebug("requestCode " + requestCode + ",resultCode " + resultCode);
        lastResultCode = resultCode;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onOrderChanged(int requestCode, int resultCode, Intent data) {
        LogUtils.logDebug("changed resultCode " + resultCode);
        // Acts only for request code 11, the one the item click uses, with result code 2. Unlike a
        // pull, refreshing stays false; the list is emptied so the response replaces it.
        if (requestCode==11&&resultCode ==2) {
            orders.clear();
            untakeAdapter.notifyDataSetChanged();
            requestPage = 1;
            nextPage = 1;
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 1, LoadingFooter.State.Normal, null);
            loadOrders(requestPage);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Each granted entry opens the location screen, so a request for two permissions
                // that are both granted opens it twice; each denied entry shows a short toast.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        openLocationActivity();
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(getActivity(), "您取消了授权", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openLocationActivity() {
        Intent intent = new Intent(getActivity(), MultyLocationActivity.class);
        intent.putExtra("logisinfo", logisInfo);
        getActivity().startActivity(intent);
    }

    @Override
    public void startPageTracking() {
        super.startPageTracking();
        // Sets refreshing so the response replaces the list and the full-screen loader stays
        // hidden; requestPage is 1 here.
        refreshing = true;
        loadOrders(requestPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three injected views once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // refreshing makes the response replace the list. nextPage restarts and the footer leaves
        // TheEnd so the next load-more asks for page 2.
        refreshing = true;
        nextPage = 1;
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 1, LoadingFooter.State.Normal, null);
        loadOrders(nextPage);
    }
}
