/*
 * Shows repair orders in a RecyclerView, optionally preceded by a title row. Callers store the
 * orders, the title and the column labels through the setters. The inherited showTitle flag then
 * decides whether adapter position 0 is the title row and whether each data index is the adapter
 * position minus one. Each ItemView remembers its data index, so a tap on the row reports the
 * matching order to the inherited listener.
 */
package com.zalnemex.stu.ui.adapter;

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
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.home.CuckooInfo;
import com.zalnemex.stu.utils.DateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRepairAdapter extends HomeListBaseAdapter {
    private Context context;

    private List<CuckooInfo.OrderListBean> orderList;
    private String title;
    private List<String> titleColumns;

    public HomeRepairAdapter(Context context) {
        this.context = context;
    }

    public void setOrderList(List<CuckooInfo.OrderListBean> orderList) {
        this.orderList = orderList;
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
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_home, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title row needs at least three column labels, and each dash in a label becomes a
        // line break, so "Open-Orders" shows on two lines. The fourth tab is hidden because this
        // list uses only three columns.
        if (showTitle && getItemViewType(position) == 0) {
            TitleView titleView = (TitleView) holder;
            titleView.titleText.setText(title);

            titleView.tab1.setText(titleColumns.get(0).replace("-", "\n"));
            titleView.tab2.setText(titleColumns.get(1).replace("-", "\n"));
            titleView.tab3.setText(titleColumns.get(2).replace("-", "\n"));

            titleView.tab4.setVisibility(View.GONE);

        } else {
            ItemView itemView = (ItemView) holder;
            // the title row takes the first position when it is shown
            itemView.setPosition(showTitle ? position - 1 : position);

            // With the title shown, adapter position 3 reads orderList index 2; without it, index
            // 3.
            CuckooInfo.OrderListBean orderListBean = orderList.get(showTitle ? position - 1 : position);
            if (orderListBean != null) {
                itemView.nameView.setText(orderListBean.uinfo.name);
                itemView.addressView.setText(orderListBean.addressInfo.areaOneName + orderListBean.addressInfo.areaTwoName);
                itemView.dateView.setText(DateTimeUtils.formatTime(orderListBean.createTime));
                itemView.statusView.setText(orderListBean.statusDesc);

                // A null or empty description falls back to the two item names joined with no
                // separator.
                if (TextUtils.isEmpty(orderListBean.desc)) {
                    itemView.contentView.setText(orderListBean.itemOneName + orderListBean.itemTwoName);
                } else {
                    itemView.contentView.setText(orderListBean.desc);
                }

                // Any avatar other than the empty string is handed to Picasso, with the default
                // avatar as both the placeholder and the error image.
                if(!"".equals(orderListBean.uinfo.avatar)){
                    Picasso.with(context).load(orderListBean.uinfo.avatar).placeholder(R.mipmap.default_avatar)
                            .error(R.mipmap.default_avatar).into(itemView.avatarView);
                }
                else{
                    // Cancelling first stops a load started while this holder showed another row
                    // from landing on it after the default image is set.
                    Picasso.with(context).cancelRequest(itemView.avatarView);
                    itemView.avatarView.setImageResource(R.mipmap.default_avatar);
                }

                // Statuses 1, 2, 3 and 7 turn the status text yellow; 4, 5, 6 and any other value
                // turn it green.
                switch (orderListBean.status) {
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                        itemView.statusView.setTextColor(context.getResources().getColor(R.color.yellow_ffb649));
                        break;
                    case 4:
                    case 5:
                    case 6:
                    default:
                        itemView.statusView.setTextColor(context.getResources().getColor(R.color.green_4bda99));
                        break;
                }
            }
        }
    }

    @Override
    int getDataCount() {
        // With the title shown, 5 orders give 6 rows and without it 5; a null list gives 0 rows
        // and no title row.
        return orderList == null ? 0 : showTitle ? orderList.size() + 1 : orderList.size();
    }

    /**
     * The position field holds the index into orderList, not the adapter position, and is
     * refreshed on every bind.
     */
    class ItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        TextView contentView;
        TextView addressView;
        TextView dateView;
        TextView statusView;
        LinearLayout itemLayout;
        CircleImageView avatarView;
        private int position;

        public ItemView(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemLayout.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored; otherwise the order at the stored index is
            // passed on together with that index.
            if (listener != null) {
                listener.onItemClick(this, orderList.get(position), position);
            }
        }
    }
}
