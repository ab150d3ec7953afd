/*
 * Feeds a RecyclerView with notice rows, optionally preceded by the single title row that
 * HomeListBaseAdapter creates. Callers set the list and title, and the base class then uses
 * getDataCount for the row count and getItemViewType for each position. onBindViewHolder turns a
 * row position into a list index by skipping the title row. Each ItemView keeps that index, so a
 * tap on its root passes the matching notice to the listener shared through the base class.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.PloverInfo;

import java.util.List;

/**
 * 首页公告的Adapter
 *
 */
public class HomeBulletinAdapter extends HomeListBaseAdapter {

    /**
     * Backing data; while it is null the adapter reports zero rows, title included.
     */
    private List<PloverInfo.NoticeListBean> notices;
    private String title;
    /**
     * Used only as the Picasso context for banner images.
     */
    private Context context;

    public HomeBulletinAdapter(Context context) {
        this.context = context;
    }

    public void setNotices(List<PloverInfo.NoticeListBean> notices) {
        this.notices = notices;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    RecyclerView.ViewHolder createItemView(View view) {
        return new ItemView(view);
    }

    @Override
    View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulletin_home, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (showTitle && getItemViewType(position) == TYPE_TITLE) {
            TitleView viewH = (TitleView) holder;
            viewH.titleText.setText(title);
            viewH.selectTabLayout.setVisibility(View.GONE);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            ItemView items = (ItemView) holder;
            // skip the title row when it is shown
            position = showTitle ? --position : position;
            // Stored so that onClick reports the same index; with the title shown, row 2 binds and
            // clicks notices index 1.
            items.setPosition(position);
            PloverInfo.NoticeListBean item = notices.get(position);
            if (item != null) {
                items.titleText.setText(item.title);
                items.readCountText.setText(item.readCount);
                // A non-empty banner URL is loaded with the placeholder shown while loading and on
                // error; an empty one hides the image so the row shows text only.
                if (!"".equals(item.bannerImg)) {
                    items.image.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(item.bannerImg)
                            .placeholder(R.mipmap.zhanweifu_xiangce)
                            .error(R.mipmap.zhanweifu_xiangce)
                            .into(items.image);
                } else {
                    items.image.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    int getDataCount() {
        // The title row is counted only when showTitle is set: three notices give four rows with
        // the title and three without it.
        return notices == null ? 0 : showTitle ? notices.size() + 1 : notices.size();
    }

    class ItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleText;
        TextView readCountText;
        ImageView image;
        LinearLayout root;
        private int position;

        public ItemView(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            root.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The click is ignored unless both a listener and a list are present.
            if (listener != null && notices != null) {
                listener.onItemClick(this, notices.get(position), position);
            }
        }
    }

}
