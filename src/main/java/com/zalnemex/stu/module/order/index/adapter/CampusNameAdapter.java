/*
 * Adapter that lists campus names as item_campus rows. Each row forwards taps to the
 * RecyclerViewItemClicklistener together with its adapter position. setData only swaps the list,
 * so the caller must notify the adapter of the change.
 */
package com.zalnemex.stu.module.order.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemClicklistener;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

/**
 * 校区adapter
 */

public class CampusNameAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> data;
    private RecyclerViewItemClicklistener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so that the row gets layout params from it, and false keeps
        // RecyclerView in charge of attaching the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position >= 0) {
            if (holder instanceof VH) {
                if (data != null) {
                    VH vh = (VH) holder;
                    String campusName = data.get(position);
                    // An empty name clears the text from the holder's previous binding. Names are
                    // parsed as HTML.
                    if (!TextUtils.isEmpty(campusName))
                        vh.textView.setText(Html.fromHtml(campusName));
                    else
                        vh.textView.setText("");
                    // A new listener is set on every bind, replacing the one from the holder's
                    // earlier binding. The listener captures the bound position, and it reads
                    // itemClickListener at click time, so a listener set after binding still
                    // receives clicks.
                    vh.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemClickListener!=null) {
                                itemClickListener.onItemClick(view, position);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not reached with null data.
        return data == null ? 0 : data.size();
    }

    public void setData(List<String> data) {
        if (data == null) {
            this.data = null;
        } else {
            this.data = data;
        }
    }


    public void setItemClickListener(RecyclerViewItemClicklistener clickListener) {
        this.itemClickListener = clickListener;
    }


    static class VH extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout linearLayout;

        VH(View itemView) {
            super(itemView);
            // Fills textView and linearLayout through the generated
            // CampusNameAdapter$VH$$ViewInjector.
            ButterKnife.inject(this, itemView);
        }
    }

}
