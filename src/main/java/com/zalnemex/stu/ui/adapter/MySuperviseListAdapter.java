/*
 * Shows supervise topics in a RecyclerView, with one layout for every row. onCreateViewHolder
 * delegates to inflateViewHolder, which inflates item_supervise, adapts it with AbViewUtil and
 * binds the views through VH. onBindViewHolder fills the state, counts and date from the
 * TopicBean. It shows a three-column photo grid only when the topic has images and builds the
 * title with an optional tag icon in applyTagIcon. A tap on a row goes to the OnItemClickListener
 * with the holder and its position.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.supervise.TopicBean;
import com.zalnemex.stu.ui.views.MyRecycleView;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.Tools;

import java.util.List;

public class MySuperviseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TopicBean> topicList;
    private OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MySuperviseListAdapter(List<TopicBean> list) {
        this.topicList = list;
    }

    public MySuperviseListAdapter.VH inflateViewHolder(ViewGroup parent,
                                                       int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_supervise, parent, false);
        // The cast needs item_supervise to have a ViewGroup root.
        AbViewUtil.adaptViewTree((ViewGroup)view);
        return new MySuperviseListAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        if (holder != null && holder instanceof MySuperviseListAdapter.VH) {
            final MySuperviseListAdapter.VH TopicHolder = (MySuperviseListAdapter.VH) holder;
            // The listener is replaced on each bind and captures that bind's position; with no
            // listener set, taps do nothing.
            TopicHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(TopicHolder,position);
                    }
                }
            });
            TopicBean bean = topicList.get(position);
            Context context = TopicHolder.titleView.getContext();
            TopicHolder.stateView.setText(bean.getReplyStateDesc());
            TopicHolder.contentView.setVisibility(View.GONE);

            TopicHolder.readCountView.setText(String.valueOf(bean.getReadCount()));
            TopicHolder.commentCountView.setText(String.valueOf(bean.getReplyCount()));
            // The creation time is shown exactly as the bean gives it, with no formatting.
            TopicHolder.dateView.setText(bean.getCreateTime());
            // A null image list counts as zero images, which hides the grid.
            int imgCount = bean.getImgList()!=null?bean.getImgList().size():0;
            if (imgCount == 0) {
                TopicHolder.photoList.setVisibility(View.GONE);
            } else {
                TopicHolder.photoList.setVisibility(View.VISIBLE);
                // A fresh grid layout and photo adapter are set on each bind, so a recycled row
                // never keeps another topic's photos; with 3 columns, 5 images fill two rows.
                TopicHolder.photoList.setLayoutManager(new GridLayoutManager(context, 3));
                TopicHolder.photoList.setAdapter(new SuperviseDetailPhotoGridAdapter(context, bean));
            }
            applyTagIcon(context, bean, TopicHolder.titleView);
        }
    }

    // shows the title with the tag's icon in front of it
    private void applyTagIcon(Context context, TopicBean bean, TextView view) {
        // Tags 1 to 4 pick an icon; any other tag leaves drawable null, and the title is shown
        // without an icon.
        Drawable drawable = null;
        switch (bean.getTagId()) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_consult);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_propose);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_dianzan);
                break;
            case 4:
                drawable = context.getResources().getDrawable(R.drawable.lylst_supervise_title_type_shits);
                break;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (drawable != null) {
            // A drawable needs bounds before it can be drawn inside text, so it gets its intrinsic
            // size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ssb.append(Tools.buildLikeIcon(drawable));
        }

        ssb.append(bean.getTitle());
        view.setText(ssb);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return topicList == null ? 0 : topicList.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView stateView;
        TextView contentView;
        MyRecycleView photoList;
        TextView readCountView;
        TextView commentCountView;
        TextView dateView;
        LinearLayout rootLayout;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only replaces the list reference; redrawing the rows is left to the caller.
     */
    public void setTopicList(List<TopicBean> list) {
        topicList = list;
    }

    /**
     * Receives the tapped row's holder and the position captured when that row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(VH holder, int position);
    }
}
