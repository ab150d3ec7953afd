/*
 * Binds a list of replies to comment rows showing avatar, author name, a role label, content,
 * floor number and date. Each row is filled from the ReplyBean at the same index, and the holder's
 * views are filled in by its ButterKnife injector. A delete button appears only on rows whose
 * author id matches the user id stored in shared preferences. Its taps go to the
 * OnCommentItemClickListener together with the holder and index.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.supervise.ReplyBean;
import com.zalnemex.stu.presenter.PicassoHelper;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.SP;

import java.util.List;

/**
 * 详情评论的Adapter
 */
public class SuperviseDetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes to the caller's list show up once the adapter is notified; a
     * null list gives zero rows.
     */
    private List<ReplyBean> replies;
    private OnCommentItemClickListener itemClickListener;

    public SuperviseDetailCommentAdapter(List<ReplyBean> list) {
        super();
        replies = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supervise_detail_comment, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) itemView);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && holder instanceof VH) {
            final VH commentHolder = (VH) holder;

            final Context context = commentHolder.userPhoto.getContext();
            ReplyBean reply = replies.get(position);
            if (reply != null) {
                // Without a non-empty avatar URL, the pending load is cancelled first so an
                // earlier avatar request on a recycled row cannot replace the default picture.
                if (reply.getUinfo() != null && !TextUtils.isEmpty(reply.getUinfo().getAvatar())) {
                    PicassoHelper.loadAvatar(context, reply.getUinfo().getAvatar(),
                            commentHolder.userPhoto);
                } else {
                    Picasso.with(context).cancelRequest(commentHolder.userPhoto);
                    commentHolder.userPhoto.setImageResource(R.mipmap.default_avatar);
                }
                //楼主和官方
                if (1 == reply.getUserType()) {
                    commentHolder.role.setText("楼主");
                    commentHolder.role.setVisibility(View.VISIBLE);
                } else if (2 == reply.getUserType()) {
                    commentHolder.role.setText("官方");
                    commentHolder.role.setVisibility(View.VISIBLE);
                } else {
                    commentHolder.role.setVisibility(View.GONE);
                }
                if (reply.getUinfo() != null && !TextUtils.isEmpty(reply.getUinfo().getName()))
                    commentHolder.username.setText(reply.getUinfo().getName());
                // The department line is hidden on every row.
                commentHolder.department.setVisibility(View.GONE);
                commentHolder.content.setText(reply.getContent());

                //显示删除按钮,只能删除自己的
                if (3 == reply.getUspace() && reply.getUinfo() != null &&
                        reply.getUinfo().getUid() ==
                                SP.get(context, "Passport",
                                        SP.UserXml.USER_ID.key, -1)) {
                    commentHolder.deleteView.setVisibility(View.VISIBLE);
                    commentHolder.deleteView.setText("删除");
                } else {
                    commentHolder.deleteView.setVisibility(View.GONE);
                }
                // The listener is read when the row is bound, so one set later only reaches rows
                // bound after that.
                if (itemClickListener != null) {
                    commentHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onCommentClick(commentHolder, position);
                        }
                    });
                }
                // The leading empty string forces string concatenation, so a layerNo of 5 shows as
                // "5楼".
                commentHolder.floorView.setText("" + reply.getLayerNo()+"楼");
                commentHolder.date.setText(reply.getCreateTime());
            }
        }
    }

    @Override
    public int getItemCount() {
        return replies == null ? 0 : replies.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        ImageView userPhoto;
        TextView username;
        TextView role;
        TextView department;
        TextView content;
        TextView date;
        TextView deleteView;
        TextView floorView;
        public VH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public interface OnCommentItemClickListener{
        /**
         * 删除评论
         * @param holder 评论条目的ViewHolder
         * @param position 位置
         */
        void onCommentClick(VH holder, int position);
    }
}
