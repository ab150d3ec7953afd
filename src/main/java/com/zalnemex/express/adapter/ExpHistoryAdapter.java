/*
 * Shows picked-up parcels in a RecyclerView: each ExpressDetailedInfo becomes a row with company
 * logo, name, tracking code and pick-up time. Rows are inflated from listview_yiub_item, adapted
 * by AbViewUtil, and bound through HistoryVH, whose views ButterKnife fills. A click on a row's
 * duein button is forwarded, with the bound position, to the listener given to setListener.
 */
package com.zalnemex.express.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.express.util.StringUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

/**
 * 已取件列表的适配器
 */
public class ExpHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<ExpressDetailedInfo> infos;

    public interface OnHistoryItemListemer{
        void onItemClick(int position);
    }
    private OnHistoryItemListemer listener;

    public ExpHistoryAdapter(Activity activity, List<ExpressDetailedInfo> infos) {
        this.activity = activity;
        this.infos = infos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(activity).inflate(R.layout.listview_yiub_item, viewGroup, false);
        AbViewUtil.adaptViewTree((ViewGroup)item);
        return new HistoryVH(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (position >= 0 && viewHolder instanceof HistoryVH){
            HistoryVH hvh = (HistoryVH) viewHolder;
            ExpressDetailedInfo info = infos.get(position);
            // The two branches are complements: with a logo URL Picasso loads it; otherwise any
            // pending load into this recycled ImageView is cancelled before the launcher icon is
            // set, so an earlier row's logo cannot appear later.
            if (info.express_info != null && !StringUtil.isEmpty(info.express_info.img))
                Picasso.with(activity).load(info.express_info.img).into(hvh.logo);
            else if (info.express_info == null|| StringUtil.isEmpty(info.express_info.img)) {
                Picasso.with(activity).cancelRequest(hvh.logo);
                hvh.logo.setImageResource(R.mipmap.ic_launcher);
            }



            hvh.companyName.setText(info.express_info != null ? info.express_info.name : null);
            hvh.expCode.setText(info.exp_code);
            // Appends a fixed picked-up label to out_time.
            hvh.addr.setText(info.out_time+"已取件");
            // A new listener is set on every bind, replacing the one left by the previous item; it
            // reports the position captured at bind time, and does nothing while no listener is
            // set.
            hvh.dueinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)listener.onItemClick(position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return infos == null?0:infos.size();
    }

    public void setListener(OnHistoryItemListemer listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; the RecyclerView is not notified here.
     */
    public void setInfos(List<ExpressDetailedInfo> infos) {
        this.infos = infos;
    }

    static class HistoryVH extends RecyclerView.ViewHolder{

        ImageView logo;

        TextView companyName;

        TextView expCode;

        TextView addr;

        LinearLayout dueinInfo;

        LinearLayout dueinButton;

        HistoryVH(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
