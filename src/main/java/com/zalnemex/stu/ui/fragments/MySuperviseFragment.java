/*
 * Shows a paged, pull-to-refresh list of topics fetched from one of two endpoints, chosen by the
 * boolean argument mIsMyCreatedTopic. refreshData resets to page 1 and loadNextPage advances the
 * page; both call requestTopics. Its HTTP callback feeds showTopics, which replaces or appends to
 * the topics list that the adapter renders. The same callbacks switch the loading view, the swipe
 * spinner and the list footer state. The first load starts in startPageTracking, and a RESULT_OK
 * from the detail screen reloads page 1.
 */
package com.zalnemex.stu.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.supervise.TopicBean;
import com.zalnemex.stu.bean.supervise.TopicListBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.activities.SuperviseDetailActivity;
import com.zalnemex.stu.ui.adapter.MySuperviseListAdapter;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySuperviseFragment extends BaseFragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    AloadingView loadingView;

    private MySuperviseListAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * The one list shared with the adapter and the item click handler; showTopics changes it in
     * place instead of replacing it, so all three keep seeing the same items.
     */
    private List<TopicBean> topics;
    /**
     * Read once from the arguments; it picks the endpoint in requestTopics and is sent to the
     * detail screen as the "tag" extra.
     */
    private boolean myCreatedTopic;

    /**
     * Page of the latest request: after a refresh and two scroll loads it is 3.
     */
    private int page = 1; // 当前页
    private int pageSize = 10; // 页面大小

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.frag_my_supervise, container);
        ButterKnife.inject(this, view);
        // getArguments() must have been set before the view is created, because its result is used
        // directly.
        myCreatedTopic = getArguments().getBoolean("mIsMyCreatedTopic", false);
        // Retry on the error layout reloads from page 1.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        setupRefresh();
        setupList();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUserVisibleHint(myCreatedTopic);
    }

    /**
     * Inflates without attaching to the parent, because the returned view is attached by the
     * fragment framework, then adapts the whole tree with AbViewUtil.
     */
    protected View inflateLayout(int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; a response arriving later sees loadingView as null and returns
        // early.
        ButterKnife.reset(this);
    }

    /**
     * 设置刷新相关
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * 设置列表相关
     */
    private void setupList() {
        // The list must exist before the adapter is built over it.
        topics = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new MySuperviseListAdapter(topics);
        adapter.setOnItemClickListener(new MySuperviseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MySuperviseListAdapter.VH vh, int position) {
                // Opens the detail screen with request code 1, which onActivityResult matches to
                // reload page 1 when the result is RESULT_OK.
                TopicBean topic = topics.get(position);
                Intent intent = new Intent(getContext(), SuperviseDetailActivity.class);
                intent.putExtra("tag",myCreatedTopic);
                intent.putExtra("topicId",topic.getId());
                startActivityForResult(intent,1);
            }
        });
        // The wrapping adapter carries the footer whose state RecyclerViewStateUtils reads and
        // sets on recyclerView.
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
        adapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {

            @Override
            public void onLoadNextPage(View bottomView) {
                tryLoadMore();
            }

        });
    }

    /**
     * 尝试加载更多
     */
    private void tryLoadMore() {
        // Only a Normal footer starts a request, and it switches to Loading first, so later scroll
        // callbacks only take the second branch until showTopics sets Normal again; TheEnd and
        // other states request nothing.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
        if (state == LoadingFooter.State.Normal) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 1, LoadingFooter.State.Loading, null);
            refreshLayout.setRefreshing(false);
            loadNextPage();
        }
        if (state == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 1, LoadingFooter.State.Loading, null);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示咨询
     */
    public void showTopics(boolean refresh, List<TopicBean> list) {

        // Resetting the footer to Normal lets the next scroll to the bottom request another page;
        // the empty-response path then overrides it with TheEnd.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 1, LoadingFooter.State.Normal, null);

        // refresh=true replaces the items and false appends them; a null list adds nothing, so
        // refresh=true with null leaves the list empty.
        if (refresh) {
            topics.clear();
        }

        if (list != null) {
            topics.addAll(list);
        }

        adapter.setTopicList(topics);
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        page = 1;
        requestTopics(page, pageSize);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // The field is incremented before the request, so the callback sees the page that was just
        // asked for.
        page++;
        requestTopics(page, pageSize);
    }

    /**
     * 请求咨询
     */
    private void requestTopics(final int page, int pageSize) {
        // 构造查询条件
        Map<String, String> param = new HashMap<>();
        // Values are sent as strings, for example page 2 with size 10 gives page=2 and psize=10.
        param.put("page", page + "");
        param.put("psize", pageSize + "");
        // 路径
        String url;
        // Both endpoints take the same parameters, and both responses are parsed as
        // HttpResult<TopicListBean>.
        if (myCreatedTopic) {// 我发起的咨询
            url = "http://api.campus.example/corbie/sparrow/uapp/voice/list";
        } else {
            url = "http://api.campus.example/corbie/sparrow/uapp/voice/ireply_list";
        }
        // 执行查询
        HttpHelper.post(getContext(), url, param, new HttpJsonCallback<TopicListBean>(new TypeToken<HttpResult<TopicListBean>>() {
        }) {
            // Skips all view work when onDestroyView has already reset the views. Otherwise it
            // stops the spinner and shows the error layout.
            @Override
            public void onFailure(String errorInfo, int id) {
                LogUtils.logDebug("onFailed=" + errorInfo + ", id=" + id);
                if (loadingView == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                loadingView.hideLoading();
                loadingView.showError();
            }

            @Override
            public void onSuccess(TopicListBean data, int id) {
                LogUtils.logDebug("onSuccess=" + data + ", id=" + id);
                if (loadingView == null) {
                    return;
                }
                loadingView.showContent();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // A missing or empty list keeps the items already shown when the page is later
                // than 1 and clears them on page 1. The footer then shows TheEnd if items remain;
                // otherwise the empty layout is shown. For example, an empty page 3 after 20 items
                // ends the list, while an empty page 1 shows the empty layout.
                if (data == null || data.getList().size() <= 0) {
                    // This page is the captured parameter of requestTopics, not the field, so it
                    // is the page this response answers.
                    if (page == 1) {
                        showTopics(true, null);
                    } else {
                        showTopics(false, null);
                    }
                    if (topics.size() > 0) {
                        RecyclerViewStateUtils.setFooterViewState(MySuperviseFragment.this.getActivity(), recyclerView, 1, LoadingFooter.State.TheEnd, null);
                    } else {
                        loadingView.showEmpty();
                    }
                } else {
                    if (page == 1) {
                        showTopics(true, data.getList());
                    } else {
                        showTopics(false, data.getList());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    refreshData();
                    break;
            }
        }

    }

    /**
     * Shows the loading dialog and loads page 1; this is the only first-load trigger in this
     * class.
     */
    @Override
    public void startPageTracking() {
        super.startPageTracking();
        loadingView.showLoading(this.getActivity());
        refreshData();
    }

}
