/*
 * Adapter that shows string search tags. When a tag is tapped, it sends the view, the position and
 * the tag text to the RecyclerViewItemSelectListener. Each bind gives the holder's text view a
 * fresh LocalOnclickListener that carries that position, and setData refills the held list in
 * place.
 */
package com.zalnemex.stu.module.order.index.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemSelectListener;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 查询商家界面
 */
public class SearchShopsTagsAdapter extends RecyclerView.Adapter {

    private List<String> tags;
    private LocalOnclickListener clickListener;
    private RecyclerViewItemSelectListener itemSelectListener;

    public SearchShopsTagsAdapter(List<String> data) {
        this.tags = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the layout params on the XML root are not applied to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shops_search_tag, null);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        LocalHoler holder = new LocalHoler(view);
        // This listener is never used, because onBindViewHolder replaces clickListener before any
        // click.
        clickListener = new LocalOnclickListener();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LocalHoler) {
            LocalHoler h = (LocalHoler) holder;
            h.textView.setText(tags.get(position));
            // each item needs its own listener so that it reports its own position
            clickListener = new LocalOnclickListener();
            h.textView.setOnClickListener(clickListener);
            // Setting the position after attaching the listener works because the position is read
            // only when a click happens.
            clickListener.setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    /**
     * Clears and refills the held list, which may be the constructor's list. A null argument makes
     * addAll throw, and no change notification is sent.
     */
    public void setData(List<String> data) {
        if (tags == null) {
            tags = new ArrayList<String>();
        } else {
            tags.clear();
        }
        tags.addAll(data);
    }

    public void setItemSelectListener(RecyclerViewItemSelectListener listener) {
        this.itemSelectListener = listener;
    }


    private class LocalOnclickListener implements View.OnClickListener {
        private int position;

        @Override
        public void onClick(View view) {
            if (itemSelectListener != null) {
                // The tag text is read at click time, so it reflects the list as it is then, not
                // as it was when the row was bound.
                itemSelectListener.onItemSelected(view, position, tags.get(position));
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    private class LocalHoler extends RecyclerView.ViewHolder {
        TextView textView;

        public LocalHoler(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_shops_search_tag);
        }
    }
}
