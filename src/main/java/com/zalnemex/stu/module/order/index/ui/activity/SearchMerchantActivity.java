/*
 * Merchant search screen. A typed keyword or a tapped history tag goes to doSearch, which records
 * it in SearchHistoryManager and asks SearchMerchantPresenterImpl for page 1. The presenter
 * answers through the SearchMerchantView callbacks, showShops or requestError. The activity
 * switches between a history panel and a results panel, appends each page to shopList, and uses
 * the RecyclerView footer state to drive endless paging and pull-to-refresh. The searchPending
 * flag is set when an Enter search or a next-page load starts, cleared by showShops, requestError
 * and onRefresh, and checked before Enter and history-tag searches.
 */
package com.zalnemex.stu.module.order.index.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;
import com.zalnemex.stu.module.order.index.adapter.SearchShopsTagsAdapter;
import com.zalnemex.stu.module.order.index.presenter.SearchMerchantPresenterImpl;
import com.zalnemex.stu.module.order.index.ui.adapter.ShopListAdapter;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemListener;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemSelectListener;
import com.zalnemex.stu.module.order.index.ui.manager.SearchHistoryManager;
import com.zalnemex.stu.module.order.index.ui.view.SearchMerchantView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, SearchMerchantView {

    /**
     * Sent as the page size on every request and compared with the returned page length. For
     * example, 7 results set the footer to TheEnd, while 10 leave it Normal so scrolling can load
     * more.
     */
    private final static int PAGESIZE = 10;


    /**
     * readLocationExtras overwrites these defaults, and getStringExtra returns null when the
     * intent lacks the extra.
     */
    private String longitude = "", latitude = ""; //经纬度
    private String keyword = "";                //关键词

    /**
     * One-based page index: doSearch and onRefresh reset it to 1, and each next-page load
     * increments it before requesting.
     */
    private int pageNumber = 1;
    private SearchShopsTagsAdapter historyTagsAdapter;
    private ShopListAdapter shopListAdapter;

    private List<String> historyKeywords;       //搜索词历史列表
    private List<ShopItemBean> shopList;        //搜索结果列表

    private boolean searchPending = false;

    private SearchHistoryManager historyManager;

    EditText filterInput;
    TextView filterHint;

    LinearLayout historyHolder;
    RelativeLayout resultHolder;

    RecyclerView historyTagList;
    TextView clearHistoryButton;
    TextView historyTip;

    AloadingView loadingView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView resultList;

    private SearchMerchantPresenterImpl searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_merchant);
        // Must come before the setup calls below, because they dereference the injected view
        // fields.
        ButterKnife.inject(this);

        setupFilterInput();
        readLocationExtras();
        searchPresenter = new SearchMerchantPresenterImpl(mContext);
        searchPresenter.attachView(this);

        // Must run before setupResultViews, which hands historyKeywords and shopList to the
        // adapters it creates.
        initHistoryAndLists();
        setupResultViews();
        // Starts on the history panel, with the results panel hidden.
        refreshHistoryState();
    }

    //配置输入框行为
    private void setupFilterInput() {
        filterInput.setCursorVisible(true);
        filterInput.setFocusable(true);
        filterInput.setInputType(InputType.TYPE_CLASS_TEXT);
        filterHint.setText(R.string.please_input_merchant);

        filterInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // No key action is checked, so both the down and the up event of one Enter press
                // reach this branch.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    //处理搜索事件
                    if ((filterInput.getText() != null) && (!searchPending)) {
                        doSearch(filterInput.getText().toString());
                        // Set after the first event of an Enter press, so the matching key-up
                        // event is blocked from starting a second search until a response clears
                        // the flag.
                        searchPending = true;
                    }
                }
                // Returning false leaves the key for the EditText's own handling.
                return false;
            }
        });

        // Any focus change hides the hint, including losing focus, and nothing here shows it
        // again.
        filterInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //隐藏提示语
                filterHint.setVisibility(View.GONE);
            }
        });
    }

    //读取Extras
    private void readLocationExtras() {
        longitude = getIntent().getStringExtra("Longitude");
        latitude = getIntent().getStringExtra("Latitude");
    }

    //初始化历史和结果列表
    private void initHistoryAndLists() {
        historyManager = new SearchHistoryManager(SP.UserXml.SEARCH_HISTORY.key);
        historyKeywords = new ArrayList<String>();
        shopList = new ArrayList<ShopItemBean>();
    }

    //初始化历史模块和结果列表
    private void setupResultViews() {
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, refreshHistoryState sees an empty list and hides the clear
                // button and tip.
                historyManager.clearHistory();
                refreshHistoryState();
                showMsg(getString(R.string.clear_success));
            }
        });

        //历史关键词列表
        historyTagsAdapter = new SearchShopsTagsAdapter(historyKeywords);
        historyTagList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        historyTagList.setHasFixedSize(true);
        historyTagList.setHasFixedSize(true);
        historyTagList.setAdapter(historyTagsAdapter);
        historyTagsAdapter.setItemSelectListener(new RecyclerViewItemSelectListener() {
            @Override
            public void onItemSelected(View itemView, int position, Object item) {
                onHistoryItemClick(historyKeywords, position);
            }
        });

        //搜索结果列表
        refreshLayout.setOnRefreshListener(this);
        shopListAdapter = new ShopListAdapter(this, shopList);
        resultList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultList.setHasFixedSize(true);
        resultList.setHasFixedSize(true);
        resultList.setAdapter(shopListAdapter);

        shopListAdapter.setListener(new RecyclerViewItemListener() {
            @Override
            public void onItemEvent(View eventView, int position, Object item, boolean isClick) {
                // Only a plain click opens the merchant's dish list. Any other event shows a toast
                // instead.
                if (isClick) {
                    //普通点击事件
                    Intent intent = new Intent(SearchMerchantActivity.this, DishesListActivity.class);
                    // Both the id and the whole bean go into the intent extras for
                    // DishesListActivity.
                    intent.putExtra("seller_id", ((ShopItemBean) item).id);
                    intent.putExtra("seller_info", (ShopItemBean) item);
                    startActivity(intent);
                } else {
                    //点击事件无效
                    Toast.makeText(SearchMerchantActivity.this, getString(R.string.merchant_relaxation), Toast.LENGTH_SHORT).show();
                }
            }
        });

        //刷新加载
        resultList.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {
            @Override
            public void onLoadNextPage(View loadingView) {
                super.onLoadNextPage(loadingView);

                pageNumber++;
                searchPending = true;

                // Stops the pull-to-refresh spinner so it does not show alongside the footer's
                // loading state.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                // Only a Normal footer starts a request. It is switched to Loading first so
                // further scrolls don't start another, and showShops later sets it to TheEnd or
                // Normal.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(resultList);
                if (state == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils
                            .setFooterViewState(SearchMerchantActivity.this, resultList,
                                    1, LoadingFooter.State.Loading, null);
                    if (null != searchPresenter) {
                        // Uses the stored keyword from the last search, not the current box text,
                        // so later pages match the first.
                        searchPresenter.searchMerchants(latitude, longitude, String.valueOf(pageNumber),
                                String.valueOf(PAGESIZE), keyword);
                    }
                }
                if (state == LoadingFooter.State.Loading) {
                    RecyclerViewStateUtils
                            .setFooterViewState(SearchMerchantActivity.this, resultList,
                                    1, LoadingFooter.State.Loading, null);
                }
            }
        });
    }

    /**
     * Shows the history panel and rebinds the adapter to the manager's current list. When the list
     * is empty, the clear button and tip are hidden.
     */
    private void refreshHistoryState() {
        historyHolder.setVisibility(View.VISIBLE);
        resultHolder.setVisibility(View.GONE);

        List<String> showHistoryList = historyManager.getHistory();
        historyTagsAdapter.setData(showHistoryList);
        historyTagsAdapter.notifyDataSetChanged();

        if (showHistoryList.size() == 0) {
            clearHistoryButton.setVisibility(View.GONE);
            historyTip.setVisibility(View.GONE);
        }
    }

    public void onHistoryItemClick(final List<String> list, final int position) {
        // Positions past the end of the list are ignored.
        if ((list != null) && (list.size() > position)) {
            String keyword = list.get(position);

            // A null or empty keyword shows as empty text, but doSearch still receives the
            // original value.
            filterInput.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
            // INVISIBLE keeps the hint's layout space, unlike the GONE used on focus change.
            if (filterHint.getVisibility() == View.VISIBLE) {
                filterHint.setVisibility(View.INVISIBLE);
            }

            if (!searchPending) {
                doSearch(keyword);
            }
        }
    }

    //发起搜索
    private void doSearch(String keyword) {
        // Resets to page 1 and empties shopList before the request, so showShops' addAll starts
        // from a clean list.
        this.keyword = keyword;
        pageNumber = 1;
        shopList.clear();
        if (null != historyManager) {
            historyManager.addHistory(keyword);
        }

        searchPresenter.searchMerchants(latitude, longitude, String.valueOf(pageNumber),
                String.valueOf(PAGESIZE), keyword);
    }

    public void closePage() {
        finish();
    }

    @Override
    public void setEmptyView(String result) {

    }

    @Override
    public void setLoading() {
        // Null checks protect these callbacks if they run when a view is absent.
        if (loadingView != null) {
            loadingView.showLoading(mContext);
        }
    }

    @Override
    public void requestError(String result) {
        // Clearing the flag lets the next Enter press or history tap search again after a failure.
        searchPending = false;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showShops(List<ShopItemBean> result) {
        // Each response ends the pending state and stops both loading indicators before showing
        // results.
        searchPending = false;

        if (loadingView != null) {
            loadingView.hideLoading();
        }
        refreshLayout.setRefreshing(false);

        historyHolder.setVisibility(View.GONE);
        resultHolder.setVisibility(View.VISIBLE);

        // Recreates the list if it is null, so addAll below can run.
        if (shopList == null) {
            shopList = new ArrayList<ShopItemBean>();
        }
        // Appends this page to the accumulated results. For example, page 2 with 10 items after
        // page 1 with 10 yields 20 rows passed to replaceShops.
        shopList.addAll(result);
        if (shopList.size() != 0) {
            shopListAdapter.replaceShops(shopList);
            shopListAdapter.notifyDataSetChanged();
            loadingView.showContent();
        } else {
            // The combined list is empty, so the empty view is shown with a fixed message.
            loadingView.showEmpty("无结果", 0);
        }

        // Compares this page's length, not the total, with PAGESIZE to decide whether more pages
        // exist.
        if (result.size() < PAGESIZE) {
            RecyclerViewStateUtils
                    .setFooterViewState(this, resultList, 1, LoadingFooter.State.TheEnd, null);
        } else {
            RecyclerViewStateUtils
                    .setFooterViewState(this, resultList, 1, LoadingFooter.State.Normal, null);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reuses the last keyword from page 1 and clears pending, so a new search is
        // allowed during the reload.
        searchPending = false;
        pageNumber = 1;

        if (null != searchPresenter) {
            searchPresenter.searchMerchants(latitude, longitude, String.valueOf(pageNumber),
                    String.valueOf(PAGESIZE), keyword);
            shopList.clear();
        }
    }
}
