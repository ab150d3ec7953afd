/*
 * RecyclerView adapter that shows each order as a card with seller logo and name, the first item's
 * name and the item count, creation time, total price and status text. It also shows action
 * buttons whose visibility, colours and labels depend on the order's status code. setItems
 * replaces the whole list. Every bind attaches one MyListener, holding the row position and the
 * shared callback, to the row, cancel and confirm views, so the caller decides what each click
 * means. New holders start with the bottom bar and both button cards hidden, and onBindViewHolder
 * shows the ones each status needs.
 */
package com.zalnemex.stu.module.order.orderlist.main.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.express.util.XCRoundImageView;
import com.zalnemex.stu.R;
import com.zalnemex.stu.base.MyListener;
import com.zalnemex.stu.module.order.orderlist.main.bean.OrderListBean;
import com.zalnemex.stu.ui.views.CircleImageTransformation;
import com.zalnemex.stu.utils.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setItems supplies data.
     */
    private List<OrderListBean.BodyBean.ListBean> items = new ArrayList<>();
    private Context context;
    private MyListener.Callback callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type; viewType is not used.
        return createItemViewHolder(parent, viewType);
    }

    public OrderListAdapter(Context context, MyListener.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A null list is ignored and the previous items stay. Otherwise the caller's list itself is
     * kept, so later changes to it reach the adapter without a refresh call.
     */
    public void setItems(List<OrderListBean.BodyBean.ListBean> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) view);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder myViewHolder = (ItemViewHolder) holder;

        // A new listener is made on every bind so a recycled holder reports its current position
        // rather than the one it was first bound to.
        final MyListener listener = new MyListener(position, callback);
        myViewHolder.rootLayout.setOnClickListener(listener);
        myViewHolder.cancelButton.setOnClickListener(listener);
        myViewHolder.sureButton.setOnClickListener(listener);

        // Total is goods fee plus delivery and package fees, for example 1500 + (300 + 100) =
        // 1900, which is passed to formatCents as "1900".
        int deliveryPrice = items.get(position).getDeliveryFee() + items.get(position).getPackageFee();
        int totalPayment = items.get(position).getGoodsFee() + deliveryPrice;
        myViewHolder.price.setText(String.format("￥%s", UnitUtil.formatCents(String.valueOf(totalPayment))));

        // A missing creation time shows as empty text instead of being formatted.
        myViewHolder.time.setText(items.get(position).getCreateTime() == null ? ""
                : DateTimeUtils.formatTime(items.get(position).getCreateTime()));

        OrderListBean.BodyBean.ListBean.SellerInfoBean sellerInfoBean = items.get(position).getSellerInfo();
        if (sellerInfoBean != null) {
            myViewHolder.sellerName.setText(sellerInfoBean.getName() == null ? "" : sellerInfoBean.getName());
            if (!TextUtils.isEmpty(sellerInfoBean.getLogo())) {
                myViewHolder.sellerIcon.setTag(sellerInfoBean.getLogo());
                if (myViewHolder.sellerIcon.getTag() == sellerInfoBean.getLogo()) {
                    // Loads the logo URL stored in the tag with a circular transform, showing the
                    // placeholder while loading and if loading fails.
                    Picasso.with(context).load((String) myViewHolder.sellerIcon.getTag())
                            .transform(new CircleImageTransformation())
                            .placeholder(R.mipmap.zhanweifu_xiangce)
                            .error(R.mipmap.zhanweifu_xiangce)
                            .into(myViewHolder.sellerIcon);
                }
            } else {
                // Cancelling any load still pending from this holder's previous row keeps an old
                // logo from arriving after the placeholder is set.
                Picasso.with(context).cancelRequest(myViewHolder.sellerIcon);
                myViewHolder.sellerIcon.setImageResource(R.mipmap.zhanweifu_xiangce);
            }
        } else {
            myViewHolder.sellerName.setText("");
            Picasso.with(context).cancelRequest(myViewHolder.sellerIcon);
            myViewHolder.sellerIcon.setImageResource(R.mipmap.zhanweifu_xiangce);
        }

        List<OrderListBean.BodyBean.ListBean.GoodsListBean> goodList = items.get(position).getGoodsList();
        if (goodList != null) {
            // Describes the order by its first item plus the total count, for example three goods
            // give "<first name> 等3件商品".
            OrderListBean.BodyBean.ListBean.GoodsListBean bean = goodList.get(0);
            if (bean != null) {
                myViewHolder.goodsDesc.setText(bean.getGoodsName() + " 等" + goodList.size() + "件商品");
            }
        } else {
            myViewHolder.goodsDesc.setText("");
        }
        myViewHolder.orderState.setText(items.get(position).getStatusDesc() == null ? ""
                : items.get(position).getStatusDesc());
        //根据订单状态值显示相应布局样式
        switch (items.get(position).getStatus()) {
            // Unpaid: both buttons show, and the confirm button becomes a solid "立即支付" (pay now)
            // button.
            case 1: //未付款
                myViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                myViewHolder.sureCardView.setVisibility(View.VISIBLE);
                myViewHolder.cancelCardView.setVisibility(View.VISIBLE);
                myViewHolder.sureButton.setBackgroundColor(context.getResources().getColor(R.color.translucent));
                myViewHolder.sureButton.setTextColor(context.getResources().getColor(R.color.white));
                myViewHolder.sureButton.setText("立即支付");
                myViewHolder.orderState.setTextColor(context.getResources().getColor(R.color.orange_ff7854));
                myViewHolder.refundState.setVisibility(View.GONE);
                break;

            // Awaiting confirmation: both buttons show, and the confirm button is outlined with
            // the "联系商户" (contact merchant) label.
            case 2: //等待确认
                myViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                myViewHolder.cancelCardView.setVisibility(View.VISIBLE);
                myViewHolder.sureCardView.setVisibility(View.VISIBLE);
                myViewHolder.sureButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                myViewHolder.sureButton.setTextColor(context.getResources().getColor(R.color.blue_0f9cfe));
                myViewHolder.sureButton.setText("联系商户");
                myViewHolder.orderState.setTextColor(context.getResources().getColor(R.color.orange_ff7854));
                myViewHolder.refundState.setVisibility(View.GONE);
                break;

            // Status 8 falls through and is shown exactly like status 3, with the "确认收货" (confirm
            // receipt) button.
            case 8:
            case 3: //待收货
                myViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                myViewHolder.cancelCardView.setVisibility(View.VISIBLE);
                myViewHolder.sureButton.setBackgroundColor(context.getResources().getColor(R.color.translucent));
                myViewHolder.sureButton.setTextColor(context.getResources().getColor(R.color.white));
                myViewHolder.sureCardView.setVisibility(View.VISIBLE);
                myViewHolder.sureButton.setText("确认收货");
                myViewHolder.refundState.setVisibility(View.GONE);
                myViewHolder.orderState.setTextColor(context.getResources().getColor(R.color.blue_0f9cfe));

                break;

            case 4: //已完成
                // Completed orders hide the whole bottom bar, so neither button can be tapped.
                myViewHolder.bottomLayout.setVisibility(View.GONE);
                myViewHolder.refundState.setVisibility(View.GONE);
                myViewHolder.orderState.setTextColor(context.getResources().getColor(R.color.gray_999999));
                break;

            case 5: //未评价时显示“立即评价”，否则“查看评价”
                // Only the confirm card shows. An isComment of 0 gives a solid "立即评价" (rate now)
                // button, and any other value gives an outlined "查看评价" (view rating) button.
                myViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                myViewHolder.sureCardView.setVisibility(View.VISIBLE);
                myViewHolder.cancelCardView.setVisibility(View.GONE);
                myViewHolder.orderState.setTextColor(context.getResources().getColor(R.color.gray_999999));
                myViewHolder.sureButton.setBackgroundColor(items.get(position).getIsComment() == 0 ?
                        context.getResources().getColor(R.color.translucent) : context.getResources().getColor(R.color.white));
                myViewHolder.sureButton.setTextColor(items.get(position).getIsComment() == 0 ?
                        context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.blue_0f9cfe));
                myViewHolder.sureButton.setText(items.get(position).getIsComment() == 0 ? "立即评价" : "查看评价");
                myViewHolder.refundState.setVisibility(View.GONE);
                break;
            case 6: //已退单
                // Refunded and refunding orders hide the buttons and show the state description in
                // refundState instead, which every other case hides.
                myViewHolder.bottomLayout.setVisibility(View.GONE);
                myViewHolder.orderState.setTextColor(context.getResources().getColor(R.color.gray_999999));
                myViewHolder.refundState.setVisibility(View.VISIBLE);
                myViewHolder.refundState.setText(items.get(position).getStateDesc() == null ? ""
                        : items.get(position).getStateDesc());
                break;

            case 7: //退款中
                myViewHolder.bottomLayout.setVisibility(View.GONE);
                myViewHolder.orderState.setTextColor(context.getResources().getColor(R.color.gray_999999));
                myViewHolder.refundState.setVisibility(View.VISIBLE);
                myViewHolder.refundState.setText(items.get(position).getStateDesc() == null ? ""
                        : items.get(position).getStateDesc());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the stored list directly.
        return items.size();
    }

    /**
     * Holder whose view fields are assigned by its view injector during construction.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        CardView cancelCardView;
        CardView sureCardView;

        LinearLayout rootLayout;
        XCRoundImageView sellerIcon;

        TextView sellerName;
        TextView orderState;
        TextView goodsDesc;
        TextView time;
        TextView price;
        TextView cancelButton;
        TextView sureButton;
        TextView refundState;

        LinearLayout bottomLayout;

        public ItemViewHolder(View view) {
            super(view);
            // inject must run before the lines below, which use the injected fields.
            ButterKnife.inject(this, view);
            // Rows start with all action areas hidden; onBindViewHolder shows them for the
            // statuses that need them.
            bottomLayout.setVisibility(View.GONE);
            sureCardView.setVisibility(View.GONE);
            cancelCardView.setVisibility(View.GONE);
        }

    }
}
