/*
 * Lists supervise posts showing a title with an optional type icon, read and reply counts, a date
 * and the poster's avatar, and reports row taps to an optional listener. createHolder inflates
 * item_supervise_home and injects a VH. onBindViewHolder fills the holder from the item at the
 * same index and, for tag ids 1 to 4, passes the title through addTypeIcon to prefix an icon. Each
 * click reads the listener field when it fires, so the listener can be set or replaced after rows
 * are bound.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.SparrowInfo;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.List;

public class PublicSuperviseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SparrowInfo.VoiceListBean> items;
    private OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Receives the tapped holder and the position that was captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(VH holder, int position);
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supervise_home, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        VH holder = new VH(view);
        return holder;
    }


    public PublicSuperviseAdapter(List<SparrowInfo.VoiceListBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VH) {
            final VH superviseHolder = (VH) holder;
            final SparrowInfo.VoiceListBean data = items.get(position);
            // A null item leaves the reused holder showing its previous text, avatar and click
            // handler.
            if (data != null) {
                final int pos = position;
                superviseHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) listener.onItemClick(superviseHolder, pos);
                    }
                });

                Context context = superviseHolder.tvTitle.getContext();
                int tagId = data.tagId;
                // The title is copied into a builder so that addTypeIcon can insert a leading
                // character in front of it.
                SpannableString titleText = new SpannableString(data.title);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(titleText);
                // Only ids 1 to 4 have icons; any other value, including 0 or a negative number,
                // shows the plain title.
                if (tagId > 0 && tagId <= 4) {
                    builder = addTypeIcon(context, builder, tagId);
                }
                superviseHolder.tvTitle.setText(builder);
                // Appending an empty string turns the int into text, because setText given a bare
                // int treats it as a string resource id.
                superviseHolder.tvRead.setText(data.readCount + "");
                superviseHolder.tvComment.setText(data.replyCount + "");
                superviseHolder.tvDate.setText(data.createTime);
                // Only the exact empty string counts as no avatar. The else branch first cancels
                // any pending load for this reused view so that an older request cannot overwrite
                // the default image.
                if (!"".equals(data.uinfo.avatar)) {
                    Picasso.with(context).load(data.uinfo.avatar).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(superviseHolder.ivAvatar);
                } else {
                    Picasso.with(context).cancelRequest(superviseHolder.ivAvatar);
                    superviseHolder.ivAvatar.setImageResource(R.mipmap.default_avatar);
                }


            }
        }
    }

    /**
     * Callers must pass 1 to 4, which the guard in onBindViewHolder ensures, because any other id
     * leaves span null.
     */
    private SpannableStringBuilder addTypeIcon(Context context, SpannableStringBuilder builder, int tagId) {
        // A space is inserted at index 0, and the span over 0..1 draws the icon in its place. For
        // example, the title "Hi" becomes " Hi", and its first character shows as the icon.
        builder.insert(0, " ");
        ImageSpan span = null;
        switch (tagId) {
            case 1://资讯
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_consult, DynamicDrawableSpan.ALIGN_BASELINE);
                break;
            case 4://吐槽
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_shits, DynamicDrawableSpan.ALIGN_BASELINE);
                break;
            case 2://建议
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_propose, DynamicDrawableSpan.ALIGN_BASELINE);
                break;
            case 3://点赞
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_dianzan, DynamicDrawableSpan.ALIGN_BASELINE);
                break;

        }
        // INCLUSIVE_EXCLUSIVE lets text inserted at index 0 join the span, while text typed just
        // after the icon stays outside it.
        builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvRead;
        TextView tvComment;
        LinearLayout llRoot;
        ImageView ivAvatar;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
