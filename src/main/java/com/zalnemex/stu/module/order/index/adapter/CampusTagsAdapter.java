/*
 * Adapter that shows campus tags as item_campus rows. The row at position 0 is never clickable or
 * styled as selected. Every later row forwards taps with its position and shows the selected look
 * when its checked value is 1. The constructor keeps the given list itself, and setData later
 * refills that same list object.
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
import com.zalnemex.stu.module.order.index.ui.bean.TagsBean;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemClicklistener;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 校区label adapter
 */

public class CampusTagsAdapter extends RecyclerView.Adapter {
    private Context context;
    private RecyclerViewItemClicklistener itemClickListener;
    private List<TagsBean> tags;

    public CampusTagsAdapter(Context context, List<TagsBean> data) {
        this.context = context;
        this.tags = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context stored at construction instead of the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_campus, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position >= 0) {
            if (holder instanceof VH) {
                if (tags != null) {
                    VH vh = (VH) holder;
                    TagsBean tag = tags.get(position);
                    // An empty tag leaves the text from the holder's previous binding in place.
                    if (!TextUtils.isEmpty(tag.tag))
                        vh.textView.setText(Html.fromHtml(tag.tag));
                    LogUtils.logDebug("mCampusList ssss " + position + " : " + tags.size());
                    // Within the bound range the upper check always holds, so only position 0
                    // takes the else branch.
                    if (position > 0 && position < tags.size()) {
                        // setOnClickListener also makes the row clickable again, which undoes
                        // setClickable(false) from an earlier binding at position 0.
                        vh.linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(view, position);
                                }
                            }
                        });
                        // Only checked == 1 counts as selected. Focusable, pressed and selected
                        // are set together so a recycled holder keeps no earlier state.
                        if (tag.checked == 1) {//选中
                            vh.textView.setFocusable(true);
                            vh.textView.setPressed(true);
                            vh.textView.setSelected(true);
                        } else {
                            vh.textView.setFocusable(false);
                            vh.textView.setPressed(false);
                            vh.textView.setSelected(false);
                        }
                    } else {//非clickable
                        vh.linearLayout.setClickable(false);
                        vh.textView.setFocusable(false);
                        vh.textView.setPressed(false);
                        vh.textView.setSelected(false);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    /**
     * Clears and refills the held list, which is the caller's list when it came through the
     * constructor. Passing the list already held clears it before the copy, so it ends up empty,
     * and a null argument makes addAll throw. No change notification is sent.
     */
    public void setData(List<TagsBean> data) {
        if (tags == null) {
            tags = new ArrayList<>();
        } else {
            tags.clear();
        }
        tags.addAll(data);
    }


    public void setItemClickListener(RecyclerViewItemClicklistener clickListener) {
        this.itemClickListener = clickListener;
    }


    static class VH extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout linearLayout;

        VH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
