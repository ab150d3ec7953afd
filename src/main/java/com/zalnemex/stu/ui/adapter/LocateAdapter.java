/*
 * Lists places in a RecyclerView in one of two layouts fixed at construction: search mode shows
 * each place's name and detailed address, and the normal mode shows only the name.
 * onCreateViewHolder picks the layout and holder from searchMode, and onBindViewHolder tells them
 * apart by holder class, so every row in one adapter shares a layout. Tapping a row hands its
 * LocalBean to the listener given to setOnItemClickListener.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.LocalBean;
import com.zalnemex.stu.ui.interfaces.OnLocationAdapterItemClickListener;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

public class LocateAdapter extends RecyclerView.Adapter {
    private List<LocalBean> localList;
    private OnLocationAdapterItemClickListener itemClickListener;
    private boolean searchMode;

    public LocateAdapter(List<LocalBean> localList, boolean searchMode) {
        this.localList = localList;
        this.searchMode = searchMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (searchMode) {
            // Inflated against the parent without attaching, so the layout_ attributes on the
            // layout root are turned into layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locate_search, parent, false);
            // Both item layouts need a ViewGroup root, or this cast and the one in the other
            // branch throw.
            AbViewUtil.adaptViewTree((ViewGroup) view);
            viewHolder = new LocalSearchHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locate, parent, false);
            AbViewUtil.adaptViewTree((ViewGroup) view);
            viewHolder = new LocalHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LocalHolder) {
            LocalHolder contentHolder = (LocalHolder) holder;
            contentHolder.nameView.setText(localList.get(position).getLocalName());
            // A new click listener is set on every bind and captures the position of that bind.
            // setOnItemClickListener must have been called before any tap, because the click calls
            // the listener directly.
            contentHolder.holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onLocationSelected(localList.get(position));
                }
            });
        } else if (holder instanceof LocalSearchHolder) {
            LocalSearchHolder contentHolder = (LocalSearchHolder) holder;
            contentHolder.nameView.setText(localList.get(position).getLocalName());
            // Search rows also show the detailed address under the name.
            contentHolder.addressView.setText(localList.get(position).getDetailedAddress());
            contentHolder.holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onLocationSelected(localList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return localList == null ? 0 : localList.size();
    }

    public void setOnItemClickListener(OnLocationAdapterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holder for the name-only layout; holderView is the tap target.
     */
    private class LocalHolder extends RecyclerView.ViewHolder {
        View holderView;
        TextView nameView;

        public LocalHolder(View itemView) {
            super(itemView);
            holderView = itemView.findViewById(R.id.tv_locate_holder);
            nameView = (TextView) itemView.findViewById(R.id.tv_locate_name);
        }
    }

    /**
     * Holder for the search layout, with an address view added.
     */
    private class LocalSearchHolder extends RecyclerView.ViewHolder {
        View holderView;
        TextView nameView;
        TextView addressView;

        public LocalSearchHolder(View itemView) {
            super(itemView);
            holderView = itemView.findViewById(R.id.tv_locate_search_holder);
            nameView = (TextView) itemView.findViewById(R.id.tv_locate_search_name);
            addressView = (TextView) itemView.findViewById(R.id.tv_locate_address_name);
        }
    }

}
