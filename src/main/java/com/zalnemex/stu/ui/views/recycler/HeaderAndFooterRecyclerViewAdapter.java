/*
 * Presents the header views, then every row of the wrapped adapter, then the footer views, as one
 * adapter. Positions and view types fall into three bands: header i gets a type counted up from
 * the lowest int, footer j one counted up from half of it, and every other type and position goes
 * to the inner adapter with the header count taken off. An observer on the inner adapter
 * re-announces its changes shifted by the header count, while adding a header or footer refreshes
 * the whole list. In a grid or a staggered grid the header and footer rows span the full width.
 */
package com.zalnemex.stu.ui.views.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views before its rows and footer views after them.
 * Changes the inner adapter announces are passed on with the header rows added to the positions,
 * so callers may keep notifying the inner adapter.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets type MIN_VALUE + i; the inner adapter's own view types must stay outside this
     * range and the footer range, or onCreateViewHolder would build a header or footer holder for
     * them.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    /**
     * Footer j gets MIN_VALUE / 2 + j, so the header and footer ranges overlap only with about a
     * billion headers.
     */
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE / 2;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    /**
     * Without this observer, changes notified on the inner adapter would never reach the list,
     * since the list only watches this wrapper.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The shift uses the header count at the time of the call: with two headers, 3 rows
            // inserted at inner position 5 are announced at 7.
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is announced as a full refresh instead of a shifted move.
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // Every position after the new view moves, so the whole list is refreshed rather than
        // announcing one insert.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    /**
     * The first footer, or null when there is none.
     */
    public View getFooterView() {
        // Only the first footer is returned, even when several were added.
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + innerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 inner rows and 1 footer: positions 0 and 1 give MIN_VALUE and
        // MIN_VALUE + 1, positions 2 to 6 give the inner types of rows 0 to 4, and position 7
        // gives MIN_VALUE / 2.
        int innerCount = innerAdapter.getItemCount();
        if (position < getHeaderViewsCount()) {
            return TYPE_HEADER_VIEW + position;
        } else if (position < getHeaderViewsCount() + innerCount) {
            return innerAdapter.getItemViewType(position - getHeaderViewsCount());
        }
        return TYPE_FOOTER_VIEW + position - getHeaderViewsCount() - innerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_VIEW && viewType < TYPE_HEADER_VIEW + getHeaderViewsCount()) {
            // The type maps back to the list index: MIN_VALUE + 1 gives headerViews.get(1), the
            // same view each time.
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER_VIEW));
        } else if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + getFooterViewsCount()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER_VIEW));
        }
        // Any type outside both fixed ranges belongs to the inner adapter, which builds its
        // holder.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - getHeaderViewsCount();
        // Inner rows are bound at their inner position; header and footer rows have nothing to
        // bind.
        if (innerPosition >= 0 && innerPosition < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, innerPosition);
        } else {
            // Header and footer views fill the whole row, also in a staggered grid.
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Only staggered grid layout params have a full-span flag, so other layouts skip this.
            if (params instanceof android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) {
                ((android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // In a grid, header and footer rows take all columns.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the grid: with one header and a 3-column
            // grid, position 0 takes 3 columns and each inner row takes 1.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int innerPosition = position - getHeaderViewsCount();
                    boolean fixed = innerPosition < 0 || innerPosition >= innerAdapter.getItemCount();
                    return fixed ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Holder that only carries a header or footer view; nothing is ever bound to it.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
