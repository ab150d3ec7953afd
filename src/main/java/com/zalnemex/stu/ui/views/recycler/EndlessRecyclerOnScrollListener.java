package com.zalnemex.stu.ui.views.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Calls onLoadNextPage when the list comes to rest with its last row shown: at the bottom of a
 * vertical list when bottomLoadMore is set, at the right end of a horizontal one when
 * rightLoadMore is set.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean bottomLoadMore;
    private boolean rightLoadMore;
    private int lastVisibleItemPosition;

    public EndlessRecyclerOnScrollListener(boolean bottomLoadMore, boolean rightLoadMore) {
        this.bottomLoadMore = bottomLoadMore;
        this.rightLoadMore = rightLoadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = lastPositions[0];
            for (int position : lastPositions) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        boolean enabled = layoutManager.canScrollHorizontally() ? rightLoadMore : bottomLoadMore;
        if (enabled && layoutManager.getChildCount() > 0
                && lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Override to fetch the next page; view is the list.
     */
    public void onLoadNextPage(View view) {
    }
}
