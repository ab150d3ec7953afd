/*
 * A RecyclerView adapter for one column of text choices, drawn as radio-style rows. It remembers a
 * single selected index. A row tap stores that index, rebinds every row so only that row shows the
 * selected icon and color, then passes the holder and index to the listener. onCreateViewHolder
 * and onBindViewHolder only delegate to the typed helpers.
 */
package com.zalnemex.stu.ui.views.multilistdialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;

import java.util.List;

public class MultiPagerListAdapter extends RecyclerView.Adapter {

    private List<String> items;
    /**
     * -1 never equals a row index, so no row is highlighted until the first tap.
     */
    private int selectedPosition = -1;
    private OnChoiceItemClickListener listener;

    public MultiPagerListAdapter(List<String> items) {
        this.items = items;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.view_multilistview_item, null);
        return new ItemViewHolder(root);
    }

    public void bindItem(final ItemViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position));

        // Both branches set the icon and the color, because a recycled holder keeps whatever the
        // previous row left on it.
        if (selectedPosition == position) {
            holder.symbolView.setImageResource(R.mipmap.radio_select);
            holder.titleView.setTextColor(0xFF209EFA);
        } else {
            holder.symbolView.setImageResource(R.mipmap.radio_default);
            holder.titleView.setTextColor(0xFF666666);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. notifyDataSetChanged
                // rebinds all rows, which moves the highlight and refreshes every captured
                // position.
                selectedPosition = position;
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onChoiceItemClick(holder, selectedPosition);
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        // Reads the given list each time, so changes to it appear after a notify.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout root;
        private TextView titleView;
        private ImageView symbolView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // ll_root is the view that bindItem makes clickable for the whole row.
            root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            titleView = (TextView) itemView.findViewById(R.id.tv_choice_title);
            symbolView = (ImageView) itemView.findViewById(R.id.iv_symbol);
        }
    }


    /**
     * 设置单个item被点击得接口
     */
    public void setOnChoiceItemClickListener(OnChoiceItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceItemClickListener {
        /**
         * item 被点击回调接口
         *
         * @param itemViewHolder viewHolder
         * @param choicePosition choice item position
         */
        void onChoiceItemClick(ItemViewHolder itemViewHolder, int choicePosition);
    }
}
