/*
 * Holds one growing list of announcements. clearData and addData change it without redrawing, so
 * callers notify the adapter themselves. Each bind fills a row and wires a tap that opens
 * AnnounceDetailActivity for that announcement.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.ui.activities.AnnounceDetailActivity;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园公告列表的Adapter: the same row as the home notices (title, read count, banner picture).
 * Pages are appended with addData; a tap opens the announcement's detail.
 */
public class AnnounceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Only clearData and addData change this list, and addData appends, so each new page lands
     * after the ones already shown.
     */
    private List<AnnounceDetailBean> announces = new ArrayList<>();

    public AnnounceAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        announces.clear();
    }

    public void addData(List<AnnounceDetailBean> list) {
        // The given items are copied into this list, so later changes to the caller's list do not
        // show here.
        announces.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulletin_home, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemView item = (ItemView) holder;
        final AnnounceDetailBean bean = announces.get(position);
        item.titleText.setText(bean.title);
        item.readCountText.setText(bean.read_count);
        // Rows are recycled, so the picture is hidden again when this notice has none.
        if (!TextUtils.isEmpty(bean.banner_img)) {
            item.image.setVisibility(View.VISIBLE);
            // Picasso shows the placeholder while loading and the same image if loading fails.
            // Calling into on a recycled ImageView replaces any earlier request for it.
            Picasso.with(context)
                    .load(bean.banner_img)
                    .placeholder(R.mipmap.zhanweifu_xiangce)
                    .error(R.mipmap.zhanweifu_xiangce)
                    .into(item.image);
        } else {
            item.image.setVisibility(View.GONE);
        }
        // Rebuilt on each bind so a recycled row opens the announcement it now shows.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnnounceDetailActivity.class);
                // The detail screen receives only the id, under the ORDER_ID key.
                intent.putExtra("ORDER_ID", bean.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return announces.size();
    }

    private static class ItemView extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView readCountText;
        ImageView image;

        ItemView(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            readCountText = (TextView) itemView.findViewById(R.id.tv_read);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
