/*
 * Lists campus announcements ten per page, with pull-to-refresh and paging triggered by scrolling.
 * The refresh listener, the scroll listener and the presenter callbacks share the page counter and
 * the isRefreshing and isLoadingMore flags. Each trigger sets its flag and page and calls
 * loadList. showList or requestError then reads the flags to decide whether to clear or append
 * rows, which footer state to set and how to switch the loading view, and clears the flags
 * afterwards.
 */
package com.zalnemex.stu.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.bean.announce.AnnounceListBean;
import com.zalnemex.stu.module.announce.presenter.AnnouncePresent;
import com.zalnemex.stu.module.announce.presenter.AnnouncePresenterImpl;
import com.zalnemex.stu.module.announce.view.AnnounceView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.AnnounceAdapter;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.NetUtils;

/**
 * 校园公告
 */
public class AnnounceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AnnounceView
{
	RecyclerView announceList;
	SwipeRefreshLayout swipeRefreshLayout;
	AloadingView loadView;
	private AnnounceAdapter adapter;
	private AnnouncePresent presenter;
	private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
	/**
	 * Set by onRefresh and cleared only in showList, so a refresh answer replaces the adapter's
	 * rows instead of adding to them.
	 */
	private boolean isRefreshing;
	/**
	 * The 1-based page sent to loadList. It is raised before a next-page request and lowered again
	 * if that request fails.
	 */
	private int page = 1;
	/**
	 * Holds this activity for the footer helper calls made inside the anonymous listeners and
	 * runnables.
	 */
	private Activity activity;
	public boolean isLoadingMore;


	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announce);
		ButterKnife.inject(this);
		activity = this;
		presenter = new AnnouncePresenterImpl(mContext);
		presenter.attachView(this);
		page = 1;
		setupViews();
		if(NetUtils.isNetworkAvailable(this)){
			presenter.loadList(page, 10);
		}else {
			showErrorView();
		}

	}

	private void setupViews()
	{
		setupActionBar();
		setupRecyclerView();
		swipeRefreshLayout.setOnRefreshListener(this);
		// Only a Normal footer starts a request. A Loading footer is set again without a second
		// request, and TheEnd or NetWorkError stops paging until a refresh resets it. Example:
		// after page 2 loads, a scroll sets the footer to Loading and requests page 3.
		announceList.addOnScrollListener(new EndlessRecyclerOnScrollListener(true,true)
		{
			@Override
			public void onLoadNextPage(View view)
			{
				super.onLoadNextPage(view);
				isLoadingMore = true;
				// Stops any pull-to-refresh spinner so that only the footer shows progress for the
				// next-page load.
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setRefreshing(false);
				}
				LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(announceList);
				if(state == LoadingFooter.State.Normal) {
					RecyclerViewStateUtils.setFooterViewState(activity, announceList, 1, LoadingFooter.State.Loading, null);
					page++;
					presenter.loadList(page, 10);
				}
				if(state == LoadingFooter.State.Loading) {
					RecyclerViewStateUtils.setFooterViewState(activity, announceList, 1, LoadingFooter.State.Loading, null);
				}
			}
		});
		loadView.setOnRetryClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				presenter.loadList(page, 10);
			}
		});
	}


	private void setupActionBar()
	{
	String title = null;
		if(getIntent() != null){
			title = getIntent().getStringExtra("APP_NAME");
		}
		new BaseFragmentActivity.ActionBarBuilder()
			.setRightText(0)
			.setTitle(TextUtils.isEmpty(title)?R.string.campus_announce : 0).setTitle(title)
			.build();
	}

	private void setupRecyclerView()
	{

		adapter = new AnnounceAdapter(this);
		headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		announceList.setLayoutManager(layoutManager);
		announceList.setAdapter(headerFooterAdapter);
	}
	private void showErrorView(){
		loadView.showError();
	}
	@Override public void onRefresh()
	{
		// Resets the footer to Normal first, so paging works again after TheEnd or a network
		// error, then reloads from page 1.
		RecyclerViewStateUtils.setFooterViewState(activity, announceList, 1, LoadingFooter.State.Normal, null);
		isRefreshing = true;
		page = 1;
		presenter.loadList(page, 10);
	}

	@Override public void showList(final AnnounceListBean list)
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				loadView.showContent();
				// On refresh, the old rows are cleared before the new page is appended, and the
				// footer is left as onRefresh set it.
				if(isRefreshing){
					if (swipeRefreshLayout != null) {
						swipeRefreshLayout.setRefreshing(false);
					}
					adapter.clearData();
				}else {
					// Sets the paging footer: an empty page gives TheEnd, a non-empty page Normal,
					// and a null body NetWorkError.
					if(list != null && list.list != null) {
						if(list.list.size() == 0){
							RecyclerViewStateUtils.setFooterViewState(activity, announceList, 1, LoadingFooter.State.TheEnd, null);
						}else {
							RecyclerViewStateUtils.setFooterViewState(activity, announceList, 1, LoadingFooter.State.Normal, null);
						}
					}else {
						RecyclerViewStateUtils.setFooterViewState(activity, announceList, 1, LoadingFooter.State.NetWorkError, null);
					}
				}
				// Empty results change the main view only outside next-page loading. A null body
				// shows a server-error toast and the error view, and an empty list shows the empty
				// view. During paging, only the footer reports it.
				if (list == null || list.list == null || list.list.size() <= 0) {
					if(!isLoadingMore){
						if (list == null || list.list == null) {
							showMsg("服务器异常");
							loadView.showError();
						} else {
							loadView.showEmpty();
						}
					}
				} else {
					adapter.addData(list.list);
					adapter.notifyDataSetChanged();
				}
				// Both flags clear after every answer, so the next load starts from a neutral
				// state.
				isLoadingMore = false;
				isRefreshing = false;
			}
		});
	}

	@Override public void showDetail(final AnnounceDetailBean bean)
	{

	}

	@Override public void showDetailError(final String message)
	{

	}

	@Override public void setEmptyView(final String message)
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				hideLoading();
				loadView.showEmpty();
			}
		});
	}

	@Override public void setLoading()
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				// The full-screen loader is used only for the first load or a retry, so refresh
				// and paging keep the list visible.
				if(!isRefreshing && !isLoadingMore){
					loadView.showLoading(mContext);
				}

			}
		});
	}

	@Override public void requestError(String message)
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				hideLoading();
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setRefreshing(false);
				}
				if(isLoadingMore && !isRefreshing){
					// A failed next page: the rows stay, and the same page is asked again on the
					// next scroll.
					page--;
					RecyclerViewStateUtils.setFooterViewState(activity, announceList, 1, LoadingFooter.State.Normal, null);
				}else {
					// A failed first load or refresh: isRefreshing stays set, so the answer to the
					// retry replaces the old rows.
					loadView.showError();
				}
				isLoadingMore = false;
			}
		});
	}
}
