/*
 * Shows a list of repair orders in a RecyclerView, one card per RepairListBean.ListBean.
 * onCreateViewHolder inflates the card and wraps it in a RequireStateHolder whose views
 * ButterKnife binds. onBindViewHolder fills the card from the item at that position and routes its
 * clicks to the listener set through setOnItemClickListener. The items list is shared state that
 * setItems and clearItems replace. Neither one notifies the RecyclerView, so redrawing after a
 * change is left to the caller.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.rapair.RepairListBean;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.interfaces.OnRepairSateListItemClickListener;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.List;

public class RepairFinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setOnItemClickListener is called. It is read when a click happens, not at bind
     * time, so a listener set after binding still receives clicks.
     */
    private OnRepairSateListItemClickListener listener;
    /**
     * May be null; getItemCount then reports 0 and onBindViewHolder returns before touching any
     * view.
     */
    private List<RepairListBean.ListBean> items;


    public RepairFinishAdapter(List<RepairListBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.item_repair_finish_list, parent, false);
        // The inflated tree goes through AbViewUtil.adaptViewTree before the holder binds its
        // views; the cast requires the layout root to be a ViewGroup.
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new RequireStateHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RequireStateHolder) {
            if (position < 0) {
                return;
            }
            if (items == null) {
                return;
            }
            RequireStateHolder requireStateHolder = (RequireStateHolder) holder;
            final RepairListBean.ListBean listBean = items.get(position);
            // Joins the two item names with a dash. Example: names "A" and "B" give "A-B". An
            // empty or null second name gives just "A".
            if (!TextUtils.isEmpty(listBean.getItem_two_name())) {
                requireStateHolder.tvRepairName.setText(String.format("%s-%s", listBean.getItem_one_name(), listBean.getItem_two_name()));
            } else {
                requireStateHolder.tvRepairName.setText(String.format("%s", listBean.getItem_one_name()));
            }

            requireStateHolder.tvRepairState.setText(listBean.getStatus_desc());
            requireStateHolder.tvRepairOddNum.setText(listBean.getOrder_no());
            requireStateHolder.tvRepairCommitTime.setText(listBean.getCreate_time());
            // The appointment time is hidden for every row of this list.
            requireStateHolder.tvRepairAppointmentTime.setVisibility(View.GONE);

            // Both branches set visibility because holders are recycled; a row with no completion
            // time would otherwise keep a previous row's visible text.
            if (TextUtils.isEmpty(listBean.getComplete_time())) {
                requireStateHolder.tvRepairFinishTime.setVisibility(View.GONE);
            } else {
                requireStateHolder.tvRepairFinishTime.setVisibility(View.VISIBLE);
                requireStateHolder.tvRepairFinishTime.setText(listBean.getComplete_time());
            }

            // A repair user shows the person row and the call text. Tapping the call text passes
            // that user's phone to onStateTextClick. Without a user, both views are hidden again
            // for the same recycling reason.
            if (listBean.getRepair_user() != null) {
                requireStateHolder.llRepairPerson.setVisibility(View.VISIBLE);
                requireStateHolder.tvRepairPerson.setText(listBean.getRepair_user().getName());
                requireStateHolder.tvRepairCall.setVisibility(View.VISIBLE);
                requireStateHolder.tvRepairCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStateTextClick(listBean.getRepair_user().getPhone());
                    }
                });
            } else {
                requireStateHolder.llRepairPerson.setVisibility(View.GONE);
                requireStateHolder.tvRepairCall.setVisibility(View.GONE);
            }


            /**
             * 去评价
             */
            if (listBean.getStatus() != 6 && !(listBean.getExtraInfoBean() != null && listBean.getExtraInfoBean().getIs_accept_comment() == 2 && listBean.getIs_cmnted() == 0)) {
                // Reached when the status is not 6 and it is not the case that extra info exists
                // with is_accept_comment 2 while is_cmnted is 0. Example: status 3,
                // is_accept_comment 2, is_cmnted 0 hides the row, while the same item with
                // is_cmnted 1 shows it.
                requireStateHolder.rlRepairCmt.setVisibility(View.VISIBLE);
                //评价状态
                final int repCmtState = listBean.getIs_cmnted();
                // A value of 0 shows the prompt to comment; any other value shows the
                // already-commented label. Both use the same background.
                if (repCmtState == 0) {
                    requireStateHolder.btRepairCmt.setText("去评价");
                    requireStateHolder.btRepairCmt.setBackgroundResource(R.drawable.blue_default_btn);
                    LogUtils.logDebug("维修去评价");
                } else {
                    requireStateHolder.btRepairCmt.setText("已评价");
                    requireStateHolder.btRepairCmt.setBackgroundResource(R.drawable.blue_default_btn);

                }
                // Passes the order id, the bound position and true only when no comment exists
                // yet, so the listener can tell a new comment from viewing an existing one.
                requireStateHolder.btRepairCmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onStateItemChecked(listBean.getId(), position, repCmtState == 0);
                        }
                    }
                });
            } else {
                // Hidden explicitly so a recycled card does not keep the comment row of an earlier
                // item.
                requireStateHolder.rlRepairCmt.setVisibility(View.GONE);
            }

            // A tap anywhere on the card reports the order id and the position captured at bind
            // time.
            requireStateHolder.cvRepair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStateItemAction(listBean.getId(), position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Null items count as an empty list.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnRepairSateListItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only drops the reference; the list object the caller passed in is not emptied.
     */
    public void clearItems() {
        if (items != null) {
            items = null;
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it appear at the next
     * bind.
     */
    public void setItems(List<RepairListBean.ListBean> newItems) {
        this.items = newItems;
    }


    /**
     * Fields are package-private because the matching ViewInjector in this package assigns them
     * directly.
     */
    class RequireStateHolder extends RecyclerView.ViewHolder {
        ImageView ivRepairIcon;
        TextView tvRepairName;
        TextView tvRepairState;
        TextView tvRepairOddNum;
        TextView tvRepairCommitTime;
        TextView tvRepairAppointmentTime;
        TextView tvRepairFinishTime;
        TextView tvRepairPerson;
        Button btRepairCmt;
        CardView cvRepair;
        LinearLayout llRepairPerson;
        RelativeLayout rlRepairCmt;
        TextView tvRepairStopReason;
        LinearLayout llRepairStopReason;
        TextView tvRepairCall;

        public RequireStateHolder(View itemView) {
            super(itemView);
            // Fills every field from itemView; this must finish before the holder is bound.
            ButterKnife.inject(this, itemView);


        }
    }
}
