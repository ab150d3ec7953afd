/*
 * Feeds a RecyclerView with one summary header row followed by one row per evaluation.
 * getItemViewType maps position 0 to type 1 and every other position to type 2. onCreateViewHolder
 * inflates the matching layout and wraps it in the matching holder. onBindViewHolder reads totals
 * for the header from details, and reads each row from evaluates at position minus one.
 * setEvaluateData replaces or extends the list but makes no notify call, so the RecyclerView only
 * sees the change after the caller notifies it.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.adapter;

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
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.module.order.dishes.evaluate.bean.DishesEvaluateDetailsItemBean;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of dish evaluate list items
 */
public class DishesEvaluateListAdapter extends RecyclerView.Adapter {
    /**
     * This holds the most recent details object passed to setEvaluateData. The header reads count
     * and stat_info from it, and getItemCount reports zero while it is null.
     */
    private DishesEvaluateDetailsItemBean details;

    /**
     * page is only compared with 1, to decide whether the list is cleared before appending.
     */
    private int page;

    /**
     * This list accumulates across pages. The entry at index i is shown at adapter position i + 1.
     */
    private List<DishesEvaluateDetailsItemBean.EvaluateBean> evaluates = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    /**
     * The context is used both for layout inflation and for Picasso.
     */
    private Context context;

    public DishesEvaluateListAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemHolder stays null for a viewType other than 1 or 2, but getItemViewType returns only
        // those two values.
        RecyclerView.ViewHolder itemHolder = null;
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.dishes_evaluate_header, parent, false);
                // The whole tree is handed to AbViewUtil when the root is a ViewGroup; otherwise
                // only the single view is passed.
                if (view instanceof ViewGroup) {
                    AbViewUtil.adaptViewTree((ViewGroup) view);
                } else {
                    AbViewUtil.adaptView(view);
                }
                // The HeaderHolder constructor binds its fields, so the holder is ready for
                // onBindViewHolder as soon as it is created.
                itemHolder = new HeaderHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate, parent, false);
                if (view instanceof ViewGroup) {
                    AbViewUtil.adaptViewTree((ViewGroup) view);
                } else {
                    AbViewUtil.adaptView(view);
                }
                itemHolder = new EvaluateHolder(view);
                break;
            }
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is always the header, because getItemViewType gives it type 1, so this cast
        // matches the holder that was created for it.
        if (position == 0) {
            //对页头数据进行渲染
            HeaderHolder headerHolder = (HeaderHolder) holder;
            //总分
            headerHolder.scoresView.setText(UnitUtil.formatTenths(details.stat_info.integrate_score));
            headerHolder.serviceScoresView.setText(UnitUtil.formatTenths(details.stat_info.delivery_score));
            // The star value is quality_score divided by 10 as a float, so 45 gives 4.5. When the
            // score is 0, setStar is skipped and the bar keeps whatever star it already had.
            headerHolder.ratingBar.setClickable(false);
            //商品质量得分，不为0时才设置星级
            if (details.stat_info.quality_score != 0 && details.stat_info.quality_score != 0.0f)
                headerHolder.ratingBar.setStar((float) details.stat_info.quality_score / 10);
            //评价总人数
            headerHolder.peopleCountView.setText("商品质量" + details.count + "人评价");
            //全部、好、中、差评的数量
            headerHolder.allCountView.setText("全部(" + details.count + ")");
            // The good, moderate and poor counts come from stat_info, while the total in the label
            // above comes from details.count.
            headerHolder.goodCountView.setText("好评(" + details.stat_info.positive_count + ")");
            headerHolder.moderateCountView.setText("中评(" + details.stat_info.moderate_count + ")");
            headerHolder.poorCountView.setText("差评(" + details.stat_info.negative_count + ")");
        } else {
            //对填充内容进行渲染
            EvaluateHolder itemHolder = (EvaluateHolder) holder;
            // One is subtracted because the header occupies position 0. For example, position 3
            // shows evaluates.get(2).
            DishesEvaluateDetailsItemBean.EvaluateBean bean = evaluates.get(position - 1);
            // A null entry leaves the recycled row unchanged. In the delivery label, the division
            // runs before string concatenation, so a delivery_score of 40 renders as 配送4星.
            if (bean != null) {
                //手机号码
                itemHolder.phoneView.setText(bean.user_info.phone);
                //配送星级
                itemHolder.deliveryScoreView.setText("配送" + bean.delivery_score / 10 + "星");
                itemHolder.ratingBar.setClickable(false);
                //商品质量得分，为0时显示0颗星
                if (bean.quality_score != 0) {
                    // Each branch sets a star, so a recycled holder never keeps the previous row's
                    // rating. A score of 0 explicitly resets it to zero stars.
                    itemHolder.ratingBar.setStar(bean.quality_score / 10);
                } else {
                    itemHolder.ratingBar.setStar(0);
                }
                //喜欢的部分
                if ("".equals(bean.positive_names)) {
                    // A section is hidden only when its field equals the empty string. A null
                    // value takes the visible branch. Both branches set visibility because holders
                    // are reused across rows.
                    itemHolder.positiveNamesHolder.setVisibility(View.GONE);
                } else {
                    itemHolder.positiveNamesHolder.setVisibility(View.VISIBLE);
                    itemHolder.positiveNamesView.setText(bean.positive_names);
                }
                //讨厌的部分
                if ("".equals(bean.negative_names)) {
                    itemHolder.negativeNamesHolder.setVisibility(View.GONE);
                } else {
                    itemHolder.negativeNamesHolder.setVisibility(View.VISIBLE);
                    itemHolder.negativeNamesView.setText(bean.negative_names);
                }
                //评论发表时间
                if ("".equals(bean.create_time)) {
                    itemHolder.createTimeHolder.setVisibility(View.GONE);
                } else {
                    itemHolder.createTimeHolder.setVisibility(View.VISIBLE);
                    itemHolder.createTimeView.setText(bean.create_time);
                }
                //评论内容
                if ("".equals(bean.content)) {
                    // For the content, the TextView itself is hidden rather than a wrapping
                    // layout.
                    itemHolder.contentView.setVisibility(View.GONE);
                } else {
                    itemHolder.contentView.setVisibility(View.VISIBLE);
                    itemHolder.contentView.setText(bean.content);
                }
                //商家回复的评论
                if ("".equals(bean.reply)) {
                    itemHolder.merchantReplyHolder.setVisibility(View.GONE);
                } else {
                    itemHolder.merchantReplyHolder.setVisibility(View.VISIBLE);
                    itemHolder.merchantReplyView.setText("店家回复：" + bean.reply);
                    // The reply time comes from update_time, whereas the comment's own time uses
                    // create_time.
                    itemHolder.replyTimeView.setText(bean.update_time);
                }
                // When an avatar URL is present, Picasso loads it and shows the default avatar
                // while loading and on error. Otherwise any pending request on this reused
                // ImageView is cancelled first, so an earlier load cannot later replace the
                // default.
                if (!"".equals(bean.user_info.avatar)) {
                    Picasso.with(context).load(bean.user_info.avatar)
                            .error(R.mipmap.default_avatar)
                            .placeholder(R.mipmap.default_avatar)
                            .into(itemHolder.avatarView);
                } else {
                    Picasso.with(context).cancelRequest(itemHolder.avatarView);
                    itemHolder.avatarView.setImageResource(R.mipmap.default_avatar);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero until details has been set. After that it is the list size plus one
        // for the header, so a page with no evaluations still shows the header.
        return details == null || evaluates == null ? 0 : evaluates.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // These two values must stay in step with the cases in onCreateViewHolder.
        return position == 0 ? 1 : 2;
    }

    /**
     * Page 1 clears the list and later pages append to it. For example, page 1 with 10 items and
     * page 2 with 10 items leave 20 entries and an item count of 21. details.list is passed
     * straight to addAll, so it must not be null.
     */
    public void setEvaluateData(DishesEvaluateDetailsItemBean details, int page) {
        this.details = details;
        this.page = page;
        if (this.page == 1) {
            this.evaluates.clear();
        }
        this.evaluates.addAll(details.list);
    }

    /**
     * The fields are package-private so that HeaderHolder$$ViewInjector can assign them during
     * ButterKnife.inject.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        //总分
        TextView scoresView;
        //服务分
        TextView serviceScoresView;
        //商品质量
        RatingBar ratingBar;
        //评价总数
        TextView allCountView;
        //好评数
        TextView goodCountView;
        //中评数
        TextView moderateCountView;
        //差评数
        TextView poorCountView;
        //评价总人数
        TextView peopleCountView;

        HeaderHolder(View view) {
            super(view);
            // Injection runs in the constructor, so every field is set before the first
            // onBindViewHolder call reads it.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The fields are filled by EvaluateHolder$$ViewInjector. Binding sets visibility on the holder
     * layouts and on contentView for each row.
     */
    static class EvaluateHolder extends RecyclerView.ViewHolder {
        //用户手机号
        TextView phoneView;
        //用户头像
        ImageView avatarView;
        //商品质量星级
        RatingBar ratingBar;
        //用户的点评内容
        TextView contentView;
        //喜欢的部分
        TextView positiveNamesView;
        //不喜欢的部分
        TextView negativeNamesView;
        //发表评论的时间
        TextView createTimeView;
        //配送星级
        TextView deliveryScoreView;
        //喜欢的部分，布局
        LinearLayout positiveNamesHolder;
        //不喜欢的部分，布局
        LinearLayout negativeNamesHolder;
        //发表评论时间的布局
        LinearLayout createTimeHolder;
        //商家回复评论的布局
        LinearLayout merchantReplyHolder;
        //商家回复内容
        TextView merchantReplyView;
        //商家回复时间
        TextView replyTimeView;


        EvaluateHolder(View view) {
            super(view);
            // As with the header, all fourteen fields are bound here before the holder is first
            // bound to data.
            ButterKnife.inject(this, view);
        }
    }
}
