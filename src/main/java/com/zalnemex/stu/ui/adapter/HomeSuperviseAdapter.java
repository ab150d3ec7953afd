/*
 * Shows supervise posts in a RecyclerView below a title row that is always present, whatever the
 * inherited showTitle flag says. Adapter position 0 is the title, and every later position p binds
 * voiceList index p - 1. Each post title is built as spannable text that can start with a tag icon
 * from addTypeIcon. The holder stores its data index, so a tap reports the matching post to the
 * inherited listener. Callers set the list, the title and four column labels through the setters
 * before binding.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.SparrowInfo;
import com.zalnemex.stu.utils.DateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeSuperviseAdapter extends HomeListBaseAdapter {
    private Context context;

    private List<SparrowInfo.VoiceListBean> voiceList;
    private String title;
    private List<String> titleColumns;

    public HomeSuperviseAdapter(Context context) {
        this.context = context;
    }

    public void setVoiceList(List<SparrowInfo.VoiceListBean> voiceList) {
        this.voiceList = voiceList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColumns(List<String> titleColumns) {
        this.titleColumns = titleColumns;
    }

    @Override
    RecyclerView.ViewHolder createItemView(View view) {
        return new ItemView(view);
    }

    @Override
    View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supervise_home, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            TitleView titleView = (TitleView) holder;
            titleView.titleText.setText(title);

            // Four column labels are required here, and each dash in a label is shown as a line
            // break.
            titleView.tab1.setText(titleColumns.get(0).replace("-", "\n"));
            titleView.tab2.setText(titleColumns.get(1).replace("-", "\n"));
            titleView.tab3.setText(titleColumns.get(2).replace("-", "\n"));
            titleView.tab4.setText(titleColumns.get(3).replace("-", "\n"));
        } else {
            ItemView itemView = (ItemView) holder;
            // Position 1 binds voiceList index 0, and position 4 binds index 3.
            itemView.setPosition(position - 1);
            SparrowInfo.VoiceListBean voiceListBean = voiceList.get(position - 1);
            if (voiceListBean != null) {
                // This context comes from the row's view rather than the constructor, and it is
                // the one used for the icon spans and Picasso below.
                Context context = itemView.titleView.getContext();

                SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
                SpannableString nameString = new SpannableString(voiceListBean.title);
                titleBuilder.append(nameString);

                int tagId = voiceListBean.tagId;
                // Only tags 1 to 4 get an icon, so addTypeIcon's switch always finds a span. A tag
                // of 0, a negative tag or a larger one leaves the plain title.
                if (tagId > 0 && tagId <= 4) {
                    titleBuilder = addTypeIcon(context, titleBuilder, tagId);
                }

                itemView.titleView.setText(titleBuilder);
                itemView.readCountView.setText(voiceListBean.readCount + "");
                itemView.commentCountView.setText(voiceListBean.replyCount + "");
                itemView.dateView.setText(DateTimeUtils.formatTime(voiceListBean.createTime));
                itemView.nameView.setText(voiceListBean.uinfo.nickName);

                // Any avatar except the empty string goes to Picasso. The other branch cancels a
                // load still pending from this holder's previous row before showing the default
                // avatar.
                if (!"".equals(voiceListBean.uinfo.avatar)) {
                    Picasso.with(context).load(voiceListBean.uinfo.avatar).placeholder(R.mipmap.default_avatar)
                            .error(R.mipmap.default_avatar).into(itemView.avatarView);
                } else {
                    Picasso.with(context).cancelRequest(itemView.avatarView);
                    itemView.avatarView.setImageResource(R.mipmap.default_avatar);
                }
            }
        }
    }

    // puts the tag icon as an image span in front of the title
    private SpannableStringBuilder addTypeIcon(Context context, SpannableStringBuilder builder, int tagId) {
        // The inserted space at index 0 is the character the image span covers, so the title
        // "Road" becomes " Road" and the icon draws in place of that space. The builder is changed
        // in place and then returned.
        builder.insert(0, " ");
        ImageSpan span = null;
        switch (tagId) {
            case 1:
                // ALIGN_BASELINE sets the icon's bottom on the text baseline.
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_consult, ImageSpan.ALIGN_BASELINE);
                break;
            case 2:
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_propose, ImageSpan.ALIGN_BASELINE);
                break;
            case 3:
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_dianzan, ImageSpan.ALIGN_BASELINE);
                break;
            case 4:
                span = new ImageSpan(context, R.drawable.lylst_supervise_title_type_shits, ImageSpan.ALIGN_BASELINE);
                break;
        }
        builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    int getDataCount() {
        // Counts one extra row for the title, so 3 posts give 4 rows; a null list gives 0 rows and
        // hides the title too.
        return voiceList == null ? 0 : voiceList.size() + 1;
    }

    /**
     * position holds the voiceList index and is refreshed on every bind.
     */
    class ItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView dateView;
        TextView readCountView;
        TextView commentCountView;
        LinearLayout rootLayout;
        CircleImageView avatarView;
        TextView nameView;
        private int position;


        public ItemView(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            rootLayout.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Passes the post at the stored index together with that index.
            listener.onItemClick(this, voiceList.get(position), position);
        }
    }
}
