/*
 * Feeds a RecyclerView with project rows under one title row from HomeListBaseAdapter. Row 0 is
 * bound as the title, and every other row reads projects at position minus one. The row title is
 * built as a spannable: the text is prefixed with a type icon by addTypeIcon, then addTopIcon
 * appends a top marker. The two helpers must run in that order, because addTopIcon places its span
 * on the last character present at that point. Each ItemView keeps its list index so a tap passes
 * the matching project to the listener.
 */
package com.zalnemex.stu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.PeckerInfo;

import java.util.List;

public class HomeEmploymentAdapter extends HomeListBaseAdapter {

    /**
     * Null means zero rows; otherwise getDataCount adds one row for the title.
     */
    private List<PeckerInfo.ProjectListBean> projects;
    private String title;

    @Override
    RecyclerView.ViewHolder createItemView(View view) {
        return new ItemView(view);
    }

    @Override
    View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employment_home, parent, false);
    }

    @Override
    int getDataCount() {
        return projects == null ? 0 : projects.size() + 1;
    }

    public void setProjects(List<PeckerInfo.ProjectListBean> projects) {
        this.projects = projects;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TITLE) {
            TitleView viewH = (TitleView) holder;
            viewH.titleText.setText(title);
            viewH.selectTabLayout.setVisibility(View.GONE);
        } else {
            ItemView items = (ItemView) holder;
            // Row 1 maps to projects index 0, and onClick reuses this index.
            items.setPosition(position - 1);
            PeckerInfo.ProjectListBean item = projects.get(position - 1);
            if (item != null) {
                // The context comes from the bound view because this adapter takes no context in a
                // constructor.
                Context context = items.titleText.getContext();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Worked example for title "Job", type 2, isTop 1: this gives " Job" (4 chars);
                // addTypeIcon makes it 6 chars with the type-2 image on index 0; addTopIcon makes
                // it 7 chars with the top image on index 6.
                SpannableString spannableString = new SpannableString(" " + item.title);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder = addTypeIcon(context, spannableStringBuilder, item.type);
                spannableStringBuilder = addTopIcon(context, spannableStringBuilder, item.isTop);
                items.titleText.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Inserts a space at index 0 and covers it with the image for type 1 to 4, so the title starts
     * after the original leading space; then it appends a trailing space as a gap before any top
     * marker.
     */
    private SpannableStringBuilder addTypeIcon(Context context, SpannableStringBuilder spannableStringBuilder, int type) {
        spannableStringBuilder.insert(0, " ");
        ImageSpan icon = null;
        switch (type) {
            case 1:
                icon = new ImageSpan(context, R.mipmap.iv_employment_type1, ImageSpan.ALIGN_BASELINE);
                break;
            case 2:
                icon = new ImageSpan(context, R.mipmap.iv_employment_type2, ImageSpan.ALIGN_BASELINE);
                break;
            case 3:
                icon = new ImageSpan(context, R.mipmap.iv_employment_type3, ImageSpan.ALIGN_BASELINE);
                break;
            case 4:
                icon = new ImageSpan(context, R.mipmap.iv_employment_type4, ImageSpan.ALIGN_BASELINE);
                break;
        }
        spannableStringBuilder.setSpan(icon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" ");
        return spannableStringBuilder;
    }


    /**
     * Appends one space and, when isTop is 1, places the top image over that final character; with
     * any other value the space stays blank text.
     */
    private SpannableStringBuilder addTopIcon(Context context, SpannableStringBuilder spannableStringBuilder, int isTop) {
        spannableStringBuilder.append(" ");
        ImageSpan icon = null;
        if (isTop == 1) {
            icon = new ImageSpan(context, R.mipmap.iv_is_top, ImageSpan.ALIGN_BASELINE);
        }
        // The span covers exactly the last character, the space appended just above.
        spannableStringBuilder.setSpan(icon, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    class ItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleText;
        RelativeLayout root;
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
            // Passes the project at the index stored during binding, together with that index.
            if (listener != null) {
                listener.onItemClick(this, projects.get(position), position);
            }
        }
    }

}
