/*
 * Shows a paged, pull-to-refresh list of public topics, and opens a detail or create screen on
 * taps. onCreate binds the views, makes the presenter and wires up the list, footer and refresh.
 * Every onResume, pull-to-refresh and error retry reloads page 1, while scrolling to the end asks
 * for page+1 through loadMore. The presenter answers through showTopics or requestError. These
 * merge items into voiceList, move the footer between Normal, Loading and TheEnd, and roll page
 * back when a later page fails.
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
import com.zalnemex.stu.bean.home.SparrowInfo;
import com.zalnemex.stu.bean.supervise.SimpleTopicListBean;
import com.zalnemex.stu.module.home.presenter.HomeMoreSupervisePresent;
import com.zalnemex.stu.module.home.presenter.HomeMoreSupervisePresenterImpl;
import com.zalnemex.stu.module.home.view.HomeMoreSuperviseView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.activities.SuperviseCreateActivity;
import com.zalnemex.stu.ui.activities.SuperviseDetailActivity;
import com.zalnemex.stu.ui.adapter.PublicSuperviseAdapter;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PublicSuperviseActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, HomeMoreSuperviseView {

	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	AloadingView loadingView;

	private PublicSuperviseAdapter adapter;
	private List<SparrowInfo.VoiceListBean> voiceList;
	private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

	private HomeMoreSupervisePresent presenter;
	/**
	 * The page last requested; 1 means the list is being replaced rather than extended.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateLayout(R.layout.act_public_supervise);
		// Must follow inflateLayout, because the injector looks the views up in the content view
		// just set.
		ButterKnife.inject(this);

		loadingView.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadFirstPage();
			}
		});
		// The presenter gets this activity both at construction and through attachView, so its
		// replies reach showTopics, setLoading and requestError here.
		presenter = new HomeMoreSupervisePresenterImpl(this);
		presenter.attachView(this);

		setupActionBar();
		setupList();
		setupRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so coming back from the create or detail screen
		// fetches page 1 afresh.
		loadFirstPage();
	}

	private void inflateLayout(int layoutResID) {
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		setContentView(view);
		AbViewUtil.adaptViewTree((ViewGroup) view);
	}

	/**
	 * Page 1 clears voiceList first so refreshed data replaces the old rows; later pages append.
	 * The refresh spinner stops in both cases.
	 */
	public void updateList(boolean isClear, List<SparrowInfo.VoiceListBean> newList) {
		refreshLayout.setRefreshing(false);
		if (isClear)
			voiceList.clear();
		voiceList.addAll(newList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	private void setupActionBar() {
		new BaseFragmentActivity.ActionBarBuilder()
				.setTitle(R.string.supervise_title)
				.setRightIcon(R.mipmap.icon_add)
				.setLeftClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				}).setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PublicSuperviseActivity.this,
						SuperviseCreateActivity.class));
			}
		}).build();
	}

	private void setupRefresh() {
		refreshLayout.setOnRefreshListener(this);
	}

	private void setupList() {
		voiceList = new ArrayList<>();
		LinearLayoutManager dataLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(dataLayoutManager2);
		recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {
			@Override
			public void onLoadNextPage(View view) {
				loadMore();
			}
		});
		adapter = new PublicSuperviseAdapter(voiceList);
		adapter.setOnItemClickListener(
				new PublicSuperviseAdapter.OnItemClickListener(){
					@Override
					public void onItemClick(PublicSuperviseAdapter.VH holder, int position) {
						// position indexes voiceList directly, so the adapter's rows must map
						// one-to-one onto that list.
						SparrowInfo.VoiceListBean voiceListBean = voiceList.get(position);
						Intent intent = new Intent(PublicSuperviseActivity.this,SuperviseDetailActivity.class);
						intent.putExtra("topicId", voiceListBean.id);
						intent.putExtra("tag",false);
						startActivity(intent);
					}
				}
		);
		// The wrapper supplies the footer that RecyclerViewStateUtils switches between states.
		headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		recyclerView.setAdapter(headerFooterAdapter);
		adapter.notifyDataSetChanged();
	}

	private void loadMore() {
		// Only a Normal footer starts a request. It is switched to Loading before loadNextPage, so
		// later scroll events see Loading and do not fetch the same page again. A TheEnd footer
		// does nothing.
		LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
		if (state == LoadingFooter.State.Normal) {
			RecyclerViewStateUtils.setFooterViewState(PublicSuperviseActivity.this, recyclerView, 1, LoadingFooter.State.Loading, null);

			refreshLayout.setRefreshing(false);
			loadNextPage();
		}
		if (state == LoadingFooter.State.Loading) {
			RecyclerViewStateUtils.setFooterViewState(PublicSuperviseActivity.this, recyclerView, 1, LoadingFooter.State.Loading, null);
			refreshLayout.setRefreshing(false);
		}
	}

	private void loadFirstPage() {
		page = 1;
		presenter.loadPage("http://api.school.example/corbie/sparrow/uapp/voice/pub_list", page);
	}

	private void loadNextPage() {
		// Pre-increment: from page 2 this requests page 3 and stores 3 before the reply arrives,
		// which is why requestError decrements on failure.
		presenter.loadPage("http://api.school.example/corbie/sparrow/uapp/voice/pub_list", ++page);
	}

	@Override
	public void setEmptyView(String msg) {
	}

	@Override
	public void setLoading() {
		loadingView.showLoading(this);
	}

	@Override
	public void requestError(String msg) {
		LogUtils.logDebug("onFailed=" + msg);
		refreshLayout.setRefreshing(false);
		// A failed later page rolls back: page 3 failing leaves page at 2, so the next scroll asks
		// for 3 again, and the footer returns to Normal to allow it. A failed first page shows the
		// error view, whose retry button calls loadFirstPage.
		if (page > 1) {
			page--;
			loadingView.hideLoading();
			RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Normal, null);
		} else {
			loadingView.showError();
		}
	}

	@Override
	public void showTopics(SimpleTopicListBean simpleTopicListBean) {

		// A null or empty reply only changes the screen on page 1, where it shows the empty view.
		if (simpleTopicListBean == null || simpleTopicListBean.list.size() <= 0) {
			if (page == 1){
				refreshLayout.setRefreshing(false);
				loadingView.showEmpty();
			}
		} else {
			loadingView.showContent();

			if (page==1){
				updateList(true, simpleTopicListBean.list);
			}else{
				updateList(false, simpleTopicListBean.list);
			}

			// The footer becomes TheEnd once the rows held reach the server's count. For example,
			// count 25 after pages of 10, 10 and 5 gives 25 and stops paging. Otherwise the footer
			// goes back to Normal for the next scroll.
			if (voiceList.size() >= simpleTopicListBean.count) {
				RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.TheEnd, null);
			} else {
				RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 1, LoadingFooter.State.Normal, null);
			}
		}
	}
}
