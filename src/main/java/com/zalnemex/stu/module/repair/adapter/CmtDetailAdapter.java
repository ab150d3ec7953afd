/*
 * Builds the rows for a repair comment from one detail object. Score rows come first, one per
 * entry in its score list, followed by one text row if the comment is non-empty. Counts and view
 * types are recomputed from detail on every call, so a null detail or null score list gives zero
 * score rows.
 */
package com.zalnemex.stu.module.repair.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairCmtDetailBean;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.utils.AbViewUtil;

/**
 * 查看报修评价: one row per rated item (label and its stars, read-only), then the written comment
 * when there is one.
 */
public class CmtDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SCORE = 0;
    private static final int TYPE_CONTENT = 1;

    private Context context;
    private RepairCmtDetailBean detail;

    public CmtDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; the rows reflect it once RecyclerView next asks for counts and
     * bindings.
     */
    public void setData(RepairCmtDetailBean detail) {
        this.detail = detail;
    }

    private int getScoreCount() {
        return detail == null || detail.getScore_list() == null ? 0 : detail.getScore_list().size();
    }

    private boolean hasContent() {
        return detail != null && !TextUtils.isEmpty(detail.getContent());
    }

    @Override
    public int getItemCount() {
        // Three scores and a comment give four rows, while no scores and an empty comment give
        // none.
        return getScoreCount() + (hasContent() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to scoreCount−1 are score rows, so with three scores, position 3 is the
        // comment.
        return position < getScoreCount() ? TYPE_SCORE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            TextView contentView = new TextView(context);
            contentView.setPadding(12, 12, 12, 12);
            contentView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created. The
            // padding values are raw pixels.
            return new RecyclerView.ViewHolder(contentView) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_rating_show, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new ScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScoreHolder) {
            // Score rows come first, so the position indexes the score list directly.
            RepairCmtDetailBean.ScoreListBean score = detail.getScore_list().get(position);
            ((ScoreHolder) holder).label.setText(score.getLabel());
            ((ScoreHolder) holder).rating.setStar(score.getScore());
        } else {
            ((TextView) holder.itemView).setText(detail.getContent());
        }
    }

    private static class ScoreHolder extends RecyclerView.ViewHolder {
        TextView label;
        RatingBar rating;

        ScoreHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_cmt_lable);
            rating = (RatingBar) itemView.findViewById(R.id.rating_rb);
            // A disabled RatingBar passes touches on to the default View handling, so the stars
            // only display the score.
            rating.setEnabled(false);
        }
    }
}
