/*
 * Renders a parcel's tracking history as a vertical timeline in a RecyclerView, one row per entry
 * of info.tarce_list. onBindViewHolder picks the look from the row position: the first row is the
 * newest entry, with a large highlighted dot, the order header and a link to the order detail
 * screen; the last row ends the line; rows in between draw both connector segments. setInfo
 * supplies the data together with the company name and order number shown in the header, and
 * dpToPx and pxToSp convert sizes against the device's display metrics.
 */
package com.zalnemex.express.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.express.entity.ExpressSearchInfo;
import com.zalnemex.express.ui.receive.ReceiveExpressDetailActivity;
import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.AbViewUtil;

/**
 * 物流信息列表 适配器
 */
public class ExpLogisiticsAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Holds tarce_list and the optional order; it may be null, which getItemCount treats as no
     * rows.
     */
    private ExpressSearchInfo info;
    private String expressName;
    private String orderId;

    public ExpLogisiticsAdapter(Activity activity, ExpressSearchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(activity).inflate(R.layout.act_express_logistics_detail_list_item, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) item);
        return new ExpVH(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Because holders are recycled, every branch sets the same visibility, indicator, size,
        // colour and text-size properties, so no row keeps the look of the item it showed before.
        if (viewHolder instanceof ExpVH && position >= 0) {
            ExpressSearchInfo.Trarce trarce = info.tarce_list.get(position);
            final ExpressSearchInfo.Order order = info.order;
            ExpVH evh = (ExpVH) viewHolder;
            // The first-row test comes before the last-row test, so a list of one entry takes this
            // branch: with one item the top line is hidden and, through getItemCount() == 1, the
            // middle line is hidden too.
            if (position == 0) {

                evh.llViewExpressInfo.setVisibility(View.VISIBLE);
                evh.expressNameView.setVisibility(View.VISIBLE);
                evh.viewTopLine.setVisibility(View.GONE);
                evh.ivIndicator.setImageResource(R.mipmap.express_order_status_latest);
                ViewGroup.LayoutParams layoutParams = evh.ivIndicator.getLayoutParams();
                // At density 2.0 the 16 dp dot becomes (int)(16 * 2.0 + 0.5) = 32 px, against 20
                // px for the 10 dp dot of the other rows.
                layoutParams.width = dpToPx(activity, 16);
                layoutParams.height = dpToPx(activity, 16);
                evh.ivIndicator.setLayoutParams(layoutParams);
                evh.orderStatusTime.setTextColor(activity.getResources().getColor(R.color.eggplant));
                evh.orderStatusDesc.setTextColor(activity.getResources().getColor(R.color.eggplant));
                // pxToSp turns 26 into a whole sp value for setTextSize: at scaledDensity 2.0,
                // (int)(26 / 2.0 + 0.5) = 13 sp, while the other rows' 24 gives 12 sp.
                evh.orderStatusDesc.setTextSize(pxToSp(activity, 26));

                if (1 == getItemCount()) {
                    evh.viewMiddleLine.setVisibility(View.GONE);
                } else {
                    evh.viewMiddleLine.setVisibility(View.VISIBLE);
                }
                // Without an order there is nothing to open, so the header link is hidden and no
                // click listener is attached.
                if (order == null) {
                    evh.llViewExpressInfo.setVisibility(View.GONE);
                } else {
                    evh.llViewExpressInfo.setVisibility(View.VISIBLE);
                    // Opens the order detail screen and passes the order id as an int under
                    // "ORDER_ID".
                    evh.logisticsInfoHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read from the order captured when this row was bound.
                            Intent intent = new Intent(activity, ReceiveExpressDetailActivity.class);
                            intent.putExtra("ORDER_ID", order.id);
                            activity.startActivity(intent);
                        }
                    });
                }
            } else if (getItemCount() - 1 == position) {
                evh.llViewExpressInfo.setVisibility(View.GONE);
                evh.viewTopLine.setVisibility(View.VISIBLE);
                evh.viewMiddleLine.setVisibility(View.GONE);
                evh.expressNameView.setVisibility(View.GONE);
                evh.ivIndicator.setImageResource(R.mipmap.express_order_status_normal);
                ViewGroup.LayoutParams layoutParams = evh.ivIndicator.getLayoutParams();
                layoutParams.width = dpToPx(activity, 10);
                layoutParams.height = dpToPx(activity, 10);
                evh.ivIndicator.setLayoutParams(layoutParams);
                evh.orderStatusTime.setTextColor(activity.getResources().getColor(R.color.gray_333333));
                evh.orderStatusDesc.setTextColor(activity.getResources().getColor(R.color.gray_333333));
                evh.orderStatusDesc.setTextSize(pxToSp(activity, 24));
            } else {
                evh.expressNameView.setVisibility(View.GONE);
                evh.llViewExpressInfo.setVisibility(View.GONE);
                evh.viewTopLine.setVisibility(View.VISIBLE);
                evh.viewMiddleLine.setVisibility(View.VISIBLE);
                evh.ivIndicator.setImageResource(R.mipmap.express_order_status_normal);
                ViewGroup.LayoutParams layoutParams = evh.ivIndicator.getLayoutParams();
                layoutParams.width = dpToPx(activity, 10);
                layoutParams.height = dpToPx(activity, 10);
                evh.ivIndicator.setLayoutParams(layoutParams);
                evh.orderStatusTime.setTextColor(activity.getResources().getColor(R.color.gray_333333));
                evh.orderStatusDesc.setTextColor(activity.getResources().getColor(R.color.gray_333333));
                evh.orderStatusDesc.setTextSize(pxToSp(activity, 24));
            }
            evh.orderStatusTime.setText(trarce.accept_time);
            evh.orderStatusDesc.setText(trarce.accept_station);
            // Set on every row, although only the first row leaves this view visible.
            evh.expressNameView.setText(expressName+"  订单号："+orderId);
        }
    }

    @Override
    public int getItemCount() {
        if (info == null || info.tarce_list == null)
            return 0;
        return info.tarce_list.size();
    }

    /**
     * Replaces the data and header strings without notifying the RecyclerView; the caller
     * refreshes it.
     */
    public void setInfo(ExpressSearchInfo info,String expressName,String orderId) {
        this.info = info;
        this.expressName = expressName;
        this.orderId = orderId;
    }

    static class ExpVH extends RecyclerView.ViewHolder {
        View viewTopLine;

        ImageView ivIndicator;

        View viewMiddleLine;

        RelativeLayout llIndicatorLine;

        ImageView ivViewExpressInfoArrow;

        LinearLayout llViewExpressInfo;

        TextView orderStatusDesc;

        TextView expressNameView;

        TextView orderStatusTime;

        RelativeLayout logisticsInfoHolder;

        ExpVH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static int pxToSp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive input to the nearest whole number.
        return (int) (px / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
