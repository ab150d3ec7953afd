/*
 * Binds the order-detail layout's views to fields of an OrderDetailActivity and sends clicks on
 * four of them to that activity's single onClick(View) method. inject looks up each resource id
 * through the ButterKnife Finder on the given source, casts the view to the field's declared type
 * and stores it on the target. The activity calls ButterKnife.inject right after setContentView,
 * so the lookups run against the inflated layout, and no field may be used before that call. reset
 * later clears every field that inject filled.
 */
package com.zalnemex.stu.module.order.orderdetail.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.MyRecycleView;

public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Fills every view field of target from source. The class's type parameter lets the same
     * binder serve OrderDetailActivity or any subclass of it. The writes work because the fields
     * are package-private and this class shares their package.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the looked-up view when it is needed twice: once to fill a field and once to
        // attach a click listener.
        View view;
        // findRequiredView fails with an exception when the id is missing from source, and
        // castView fails when the view is of another type. The description string names the field
        // in that error, so a layout lacking any of these ids stops inject at the first missing
        // one.
        target.mMyOrderDetail = (MyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.my_order_detail, "field 'mMyOrderDetail'"), R.id.my_order_detail, "field 'mMyOrderDetail'");
        // The description names both the field and the onClick method, because this one view
        // serves both bindings.
        view = (View) finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
        target.mCancel = (Button) finder.castView(view, R.id.cancel, "field 'mCancel'");
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself, so
        // a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click goes to the same handler, which tells the buttons apart by
                // v.getId().
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
        target.mSure = (Button) finder.castView(view, R.id.sure, "field 'mSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining bindings only fill fields. Their order does not matter, but each id is
        // still required.
        target.mOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'"), R.id.order_num, "field 'mOrderNum'");
        target.mDeliveryPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delivery_person, "field 'mDeliveryPerson'"), R.id.delivery_person, "field 'mDeliveryPerson'");
        target.mDeliveryTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delivery_time, "field 'mDeliveryTime'"), R.id.delivery_time, "field 'mDeliveryTime'");
        target.mAddressInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_info, "field 'mAddressInfo'"), R.id.address_info, "field 'mAddressInfo'");
        target.mRemarks = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remarks, "field 'mRemarks'"), R.id.remarks, "field 'mRemarks'");
        target.mDishNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_num, "field 'mDishNum'"), R.id.dish_num, "field 'mDishNum'");
        target.mDishFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_fee, "field 'mDishFee'"), R.id.dish_fee, "field 'mDishFee'");
        target.mBoxNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.box_num, "field 'mBoxNum'"), R.id.box_num, "field 'mBoxNum'");
        target.mBoxFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.box_fee, "field 'mBoxFee'"), R.id.box_fee, "field 'mBoxFee'");
        target.mDeliveryFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delivery_fee, "field 'mDeliveryFee'"), R.id.delivery_fee, "field 'mDeliveryFee'");
        target.mTotalNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_num, "field 'mTotalNum'"), R.id.total_num, "field 'mTotalNum'");
        target.mTotalFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_fee, "field 'mTotalFee'"), R.id.total_fee, "field 'mTotalFee'");
        target.mRemarkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.remark_layout, "field 'mRemarkLayout'"), R.id.remark_layout, "field 'mRemarkLayout'");
        target.mAppraiseLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.appraise_layout, "field 'mAppraiseLayout'"), R.id.appraise_layout, "field 'mAppraiseLayout'");
        // The activity shows and hides these two cards by order status.
        target.mCancelCardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cancel_cardView, "field 'mCancelCardView'"), R.id.cancel_cardView, "field 'mCancelCardView'");
        target.mSureCardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.sure_cardView, "field 'mSureCardView'"), R.id.sure_cardView, "field 'mSureCardView'");
        target.mBottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'"), R.id.bottom_layout, "field 'mBottomLayout'");
        // The activity uses this view for its loading, empty, error and retry states.
        target.mLoadingView = (AloadingView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'"), R.id.loadingView, "field 'mLoadingView'");
        target.mCancelReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel_reason, "field 'mCancelReason'"), R.id.cancel_reason, "field 'mCancelReason'");
        target.mArrowRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.arrow_right, "field 'mArrowRight'"), R.id.arrow_right, "field 'mArrowRight'");
        target.mActivityOrderDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_order_detail, "field 'mActivityOrderDetail'"), R.id.activity_order_detail, "field 'mActivityOrderDetail'");
        target.mOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_state, "field 'mOrderState'"), R.id.order_state, "field 'mOrderState'");
        target.mOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'"), R.id.order_time, "field 'mOrderTime'");
        target.mOrderDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_desc, "field 'mOrderDesc'"), R.id.order_desc, "field 'mOrderDesc'");
        // appraise is a TextView, yet it is made clickable here and, like the buttons, reports to
        // onClick.
        view = (View) finder.findRequiredView(source, R.id.appraise, "field 'mAppraise' and method 'onClick'");
        target.mAppraise = (TextView) finder.castView(view, R.id.appraise, "field 'mAppraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPayInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_info, "field 'mPayInfo'"), R.id.pay_info, "field 'mPayInfo'");
        ((View) finder.findRequiredView(source, R.id.more_state, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // more_state is bound for clicks only. No field keeps it, so reset has nothing to
            // clear for it.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls each field set by inject, so the activity stops holding its views. The click listeners
     * stay on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.mMyOrderDetail = null;
        target.mCancel = null;
        target.mSure = null;
        target.mOrderNum = null;
        target.mDeliveryPerson = null;
        target.mDeliveryTime = null;
        target.mAddressInfo = null;
        target.mRemarks = null;
        target.mDishNum = null;
        target.mDishFee = null;
        target.mBoxNum = null;
        target.mBoxFee = null;
        target.mDeliveryFee = null;
        target.mTotalNum = null;
        target.mTotalFee = null;
        target.mRemarkLayout = null;
        target.mAppraiseLayout = null;
        target.mCancelCardView = null;
        target.mSureCardView = null;
        target.mBottomLayout = null;
        target.mLoadingView = null;
        target.mCancelReason = null;
        target.mArrowRight = null;
        target.mActivityOrderDetail = null;
        target.mOrderState = null;
        target.mOrderTime = null;
        target.mOrderDesc = null;
        target.mAppraise = null;
        target.mPayInfo = null;
    }
}
