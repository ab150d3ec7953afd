/*
 * Shows a seller's dish evaluations page by page in a RecyclerView with a loading footer.
 * onCreateView binds the views, wires the adapter and presenter, and requests page 1. Each result
 * arrives in showEvaluateDetails, which reports the score, appends the rows through updateList,
 * advances page, and sets the footer to TheEnd or Normal. Scroll events reach loadNextPage, which
 * asks for the current page only while the footer is Normal, so page and loadedCount carry state
 * across these calls.
 */
package com.zalnemex.stu.module.order.dishes.evaluate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.dishes.evaluate.adapter.DishesEvaluateListAdapter;
import com.zalnemex.stu.module.order.dishes.evaluate.bean.DishesEvaluateDetailsItemBean;
import com.zalnemex.stu.module.order.dishes.evaluate.presenter.DishesEvaluatePresenter;
import com.zalnemex.stu.module.order.dishes.evaluate.presenter.DishesEvaluatePresenterImpl;
import com.zalnemex.stu.module.order.dishes.evaluate.view.DishesEvaluateView;
import com.zalnemex.stu.module.order.dishes.listener.OnUpdateShoppingCartViewListener;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.DividerItemDecoration;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DishesEvaluateFragment extends BaseFragment implements DishesEvaluateListAdapter.OnItemClickListener, DishesEvaluateView {

    RecyclerView recyclerView;
    AloadingView loadingView;

    private DishesEvaluateListAdapter adapter;

    private List<DishesEvaluateDetailsItemBean.EvaluateBean> evaluates = new ArrayList<>();

    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    private DishesEvaluatePresenter presenter;

    private OnUpdateShoppingCartViewListener shoppingCartListener;
    private OnUpdateEvaluateScoresListener scoresListener;
    private int page = 1;
    private int loadedCount;

    private int sellerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_dishes_evaluate);
        ButterKnife.inject(this, view);
        // The fragment must be created with arguments; if the seller_id key is missing,
        // Bundle.getInt reads it as 0.
        sellerId = getArguments().getInt("seller_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(attachedActivity, 1));
        recyclerView.addOnScrollListener(new MyEndlessRecyclerOnScrollListener(true, true));

        adapter = new DishesEvaluateListAdapter(attachedActivity, this);
        // The plain adapter is shown until the first result arrives, when updateList wraps it in
        // headerAdapter.
        recyclerView.setAdapter(adapter);

        presenter = new DishesEvaluatePresenterImpl(attachedActivity);
        presenter.attachView(this);

        presenter.loadEvaluates("http://api.canteen.example/corbie/pelican/uapp/comment/list", sellerId, page);

        return view;
    }

    @Override
    public void startPageTracking() {
        super.startPageTracking();
        // setShoppingCartListener must have been called before page tracking starts.
        shoppingCartListener.onItemRemoved(8);
    }

    @Override
    public void showEvaluateDetails(DishesEvaluateDetailsItemBean itemBean) {
        loadingView.showContent();
        // loadedCount adds up the rows of every page received, so pages of 10 and 7 give 17, and
        // it is compared with the server's total count below.
        loadedCount += itemBean.list.size();
        // integrate_score is divided by 10, so 45 is reported as "4.5"; scoresListener must
        // already be set.
        scoresListener.onScoresChanged(String.valueOf(itemBean.stat_info.integrate_score / 10.0f));
        if (itemBean != null) {
            updateList(itemBean);
            // After this, page names the next page to request, and loadNextPage sends it
            // unchanged.
            page++;
            // A count of 0 never ends the list, so the footer stays Normal; with a count of 17,
            // reaching 17 loaded rows shows TheEnd.
            if (itemBean.count != 0 && loadedCount >= itemBean.count) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.TheEnd, null);
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.Normal, null);
            }
        }
    }

    @Override
    public void setEmptyView(String msg) {
        loadingView.showEmpty();
    }

    @Override
    public void setLoading() {
        loadingView.showLoading(attachedActivity);
    }

    @Override
    public void requestError(String error) {
        loadingView.showError();
    }

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
        LogUtils.logDebug("onLoadNextPage : " + state);
        // Only the Normal footer state starts a request, so scrolls after TheEnd, or while a page
        // is loading, request nothing.
        if (state == LoadingFooter.State.Normal) {
            // Setting Loading before the request is what blocks repeated requests for the same
            // page; showEvaluateDetails later moves the footer to Normal or TheEnd.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.Loading, null);

            presenter.loadEvaluates("http://api.canteen.example/corbie/pelican/uapp/comment/list", sellerId, page);
        }
    }

    /**
     * 更新RecyclerView
     */
    private void updateList(DishesEvaluateDetailsItemBean itemBean) {
        if (itemBean != null) {
            // The first result creates headerAdapter around adapter and installs it, replacing the
            // plain adapter set in onCreateView.
            if (headerAdapter == null) {
                headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
                adapter.setEvaluateData(itemBean, page);
                recyclerView.setAdapter(headerAdapter);
            } else {
                adapter.setEvaluateData(itemBean, page);
                // For page 1 the wrapper is set again as the adapter, which rebuilds the list;
                // later pages only refresh it.
                if (page == 1) recyclerView.setAdapter(headerAdapter);
                else headerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setShoppingCartListener(OnUpdateShoppingCartViewListener shoppingCartListener) {
        this.shoppingCartListener = shoppingCartListener;
    }

    /**
     * Must be set before the first page arrives, because showEvaluateDetails calls it without a
     * null check.
     */
    public void setScoresListener(OnUpdateEvaluateScoresListener scoresListener) {
        this.scoresListener = scoresListener;
    }

    /**
     * Each onLoadNextPage runs the base handling first, then loadNextPage.
     */
    class MyEndlessRecyclerOnScrollListener extends EndlessRecyclerOnScrollListener {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            DishesEvaluateFragment.this.loadNextPage();
        }

        public MyEndlessRecyclerOnScrollListener(Boolean bottomLoadMore, Boolean rightLoadMore) {
            super(bottomLoadMore, rightLoadMore);
        }
    }

    /**
     * Receives the overall score as text, already divided by 10, each time a page of evaluations
     * loads.
     */
    public interface OnUpdateEvaluateScoresListener {
        void onScoresChanged(String newScores);
    }

}
