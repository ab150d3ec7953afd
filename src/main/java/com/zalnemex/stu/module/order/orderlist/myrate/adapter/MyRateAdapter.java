/*
 * Fills a RecyclerView with rating entries, one my_rate_item row per MyRateBean.BodyBean.ListBean.
 * The adapter starts with an empty list, and setRates swaps in a new one and redraws everything.
 * onCreateViewHolder inflates rows. onBindViewHolder copies an entry's seller name, logo, quality
 * and delivery stars, comment, time, optional reply and positive and negative tag text into the
 * holder's views.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.express.util.XCRoundImageView;
import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.module.order.orderlist.myrate.bean.MyRateBean;
import com.zalnemex.stu.ui.views.CircleImageTransformation;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null: it starts as an empty ArrayList, and setRates ignores null.
     */
    private List<MyRateBean.BodyBean.ListBean> rates;
    private Context context;

    public MyRateAdapter(Context context) {
        rates = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; a null argument leaves the current list and display
     * unchanged.
     */
    public void setRates(List<MyRateBean.BodyBean.ListBean> rates) {
        if (rates != null) {
            this.rates = rates;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_rate_item, parent, false);
        // The cast requires the layout root to be a ViewGroup.
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.name.setText(rates.get(position).getSellerName() == null ? "" : rates.get(position).getSellerName());
        if (!TextUtils.isEmpty(rates.get(position).getLogo())) {
            // The logo URL is stored as the avatar's tag, and the load below reads it back from
            // there.
            itemViewHolder.avatar.setTag(rates.get(position).getLogo());
            if (itemViewHolder.avatar.getTag() == rates.get(position).getLogo()) {
                // Loads the logo cropped through CircleImageTransformation, showing the
                // placeholder mipmap while loading and on failure.
                Picasso.with(context).
                        load((String) itemViewHolder.avatar.getTag())
                        .transform(new CircleImageTransformation())
                        .placeholder(R.mipmap.zhanweifu_xiangce)
                        .error(R.mipmap.zhanweifu_xiangce)
                        .into(itemViewHolder.avatar);
            }
        } else {
            // A recycled holder may still have a load pending for an earlier row's logo;
            // cancelling it stops that image from replacing the placeholder set next.
            Picasso.with(context).cancelRequest(itemViewHolder.avatar);
            itemViewHolder.avatar.setImageResource(R.mipmap.zhanweifu_xiangce);
        }
        // Scores are divided by ten with integer division, so a qualityScore of 45 gives 4 stars.
        itemViewHolder.ratingBar.setStar(rates.get(position).getQualityScore() / 10);
        int ratingText = rates.get(position).getDeliveryScore() / 10;
        // For example, a deliveryScore of 50 yields 5 and the text 配送 5 星.
        itemViewHolder.ratingText.setText(String.format("配送 %s 星", ratingText));
        itemViewHolder.appraise.setText(TextUtils.isEmpty(rates.get(position).getContent()) ? "暂无评价" : rates.get(position).getContent());
        itemViewHolder.time.setText(rates.get(position).getCreateTime() == null ? "" : rates.get(position).getCreateTime());
        // Any non-zero isReply counts as replied; the else branch hides the block so a recycled
        // row never keeps an earlier row's reply.
        if (rates.get(position).isReply() != 0) {//reply
            itemViewHolder.replyLayout.setVisibility(View.VISIBLE);
            itemViewHolder.replyText.setText(String.format("店家回复：%s", rates.get(position).getReply() == null ? "" : rates.get(position).getReply()));
            itemViewHolder.replyTime.setText(rates.get(position).getUpdateTime() == null ? "" : rates.get(position).getUpdateTime());
        } else {
            itemViewHolder.replyLayout.setVisibility(View.GONE);
        }
        // Each tag line is hidden when its text is null or empty and shown otherwise, which also
        // resets whatever a recycled row had.
        itemViewHolder.msgZan.setVisibility(TextUtils.isEmpty(rates.get(position).getPositiveNames()) ? View.GONE : View.VISIBLE);
        itemViewHolder.msgZan.setText(TextUtils.isEmpty(rates.get(position).getPositiveNames()) ? "" : rates.get(position).getPositiveNames());
        itemViewHolder.msgChaping.setVisibility(TextUtils.isEmpty(rates.get(position).getNegativeNames()) ? View.GONE : View.VISIBLE);
        itemViewHolder.msgChaping.setText(TextUtils.isEmpty(rates.get(position).getNegativeNames()) ? "" : rates.get(position).getNegativeNames());
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        XCRoundImageView avatar;
        TextView name;
        RatingBar ratingBar;
        TextView ratingText;
        TextView appraise;
        TextView time;
        LinearLayout replyLayout;
        TextView replyText;
        TextView replyTime;
        TextView msgZan;
        TextView msgChaping;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
