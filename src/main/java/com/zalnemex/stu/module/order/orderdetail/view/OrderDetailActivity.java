/*
 * Shows a single order and offers actions that depend on the order's status code. onCreate binds
 * the views, attaches an OrderDetailPresenter with this activity as its view, and asks it to load
 * the order named by the ORDER_ID extra. The presenter answers through succeed, failed,
 * setEmptyView, cancelOrderSucceed and acceptSucceed. succeed stores the loaded body and seller
 * info, and onClick then reads them to pick an action from the tapped view's id and the status.
 * Each way out of the screen calls setResult with code 12 and a status extra before finishing: the
 * back key, the action-bar back button, a confirmed receipt or a finished payment.
 */
package com.zalnemex.stu.module.order.orderdetail.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.common.PayBaseActivity;
import com.zalnemex.stu.module.order.orderdetail.adapter.OrderDetailAdapter;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;
import com.zalnemex.stu.module.order.orderdetail.presener.OrderDetailPresenter;
import com.zalnemex.stu.module.order.orderdetail.presener.OrderDetailPresenterImpl;
import com.zalnemex.stu.module.order.orderlist.addrate.view.AddRateActivity;
import com.zalnemex.stu.module.order.orderlist.myrate.view.MyRateActivity;
import com.zalnemex.stu.module.order.orderlist.state.OrderStateActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.MyRecycleView;
import com.zalnemex.stu.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends PayBaseActivity implements OrderDetailView {
    MyRecycleView mMyOrderDetail;
    Button mCancel;
    Button mSure;
    TextView mOrderNum;
    TextView mDeliveryPerson;
    TextView mDeliveryTime;
    TextView mAddressInfo;
    TextView mRemarks;
    TextView mDishNum;
    TextView mDishFee;
    TextView mBoxNum;
    TextView mBoxFee;
    TextView mDeliveryFee;
    TextView mTotalNum;
    TextView mTotalFee;
    LinearLayout mRemarkLayout;
    LinearLayout mAppraiseLayout;
    CardView mCancelCardView;
    CardView mSureCardView;
    LinearLayout mBottomLayout;
    AloadingView mLoadingView;
    TextView mCancelReason;
    ImageView mArrowRight;
    LinearLayout mActivityOrderDetail;
    TextView mOrderState;
    TextView mOrderTime;
    TextView mOrderDesc;
    TextView mAppraise;
    TextView mPayInfo;
    /**
     * Falls back to 0 when the ORDER_ID extra is absent. The same id is used for loading,
     * reloading, cancelling, accepting and paying.
     */
    private int order_id = 0;
    /**
     * Stays null until succeed receives seller info. While it is null, onClick refuses every click
     * with a message.
     */
    private OrderDetailBean.BodyBean.SellerInfoBean sellerInfoBean;
    /**
     * Phone number used by clickOk and by the action-bar call dialog. It is refreshed from the
     * seller both on load and on the call and contact clicks.
     */
    private String phone;
    /**
     * The last custom dialog shown. The action-bar dialog's confirm handler cancels it through
     * this field.
     */
    Dialog mDialog;
    private OrderDetailBean.BodyBean mBodyBean;
    /**
     * A value of 0 makes the appraise click open AddRateActivity, and any other value opens
     * MyRateActivity. It is set on load, updated by result 745 and returned to the caller on back.
     */
    private int is_cmnt = 0;
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Starts as an empty ArrayList and is replaced by the loaded goods list, which can be null.
     */
    private List<OrderDetailBean.BodyBean.GoodsListBean> goodsLists = new ArrayList<>();
    private OrderDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.inject(this);

        // The back arrow only finishes when nothing has loaded. Otherwise it returns result 12
        // with the loaded status; unlike onKeyDown, it adds no is_cmnt extra.
        new BaseFragmentActivity.ActionBarBuilder()
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBodyBean == null) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("status", mBodyBean.getStatus());
                            setResult(12, intent);
                            finish();
                        }
                    }
                })
                .build();
        // The view is attached before the first request, so the presenter's callbacks have a view
        // to reach.
        mPresenter = new OrderDetailPresenterImpl(mContext);
        mPresenter.attachView(this);
        // The appraise row stays hidden until succeed sees status 5.
        mAppraiseLayout.setVisibility(View.GONE);
        mMyOrderDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderDetailAdapter = new OrderDetailAdapter(mContext);
        mMyOrderDetail.setAdapter(mOrderDetailAdapter);
        order_id = getIntent().getIntExtra("ORDER_ID", 0);
        mPresenter.acceptOrder2(order_id);
        // Retry repeats the same load. failed enables the retry button, while the empty and
        // no-data states do not.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.acceptOrder2(order_id);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The same intent is reused by whichever branch starts another activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // sellerInfoBean is set only inside succeed, after mBodyBean. Once this guard passes,
        // mBodyBean is therefore non-null too, and the branches below may use it. The payment
        // buttons of the popup also pass through this guard.
        if (sellerInfoBean == null) {
            showMsg(getString(R.string.business_no));
            return;
        }
        switch (view.getId()) {
            case R.id.more_state://点击查看订单状态
                // With no trace entries the click does nothing, matching the hidden arrow set in
                // succeed.
                if (mBodyBean.getTraceList() == null || mBodyBean.getTraceList().size() == 0) {
                    return;
                } else {
                    intent.putExtra("logo", mBodyBean.getSellerInfo().getLogo());
                    intent.putExtra("name", mBodyBean.getSellerInfo().getName());
                    intent.putExtra("ORDER_ID", mBodyBean.getId());
                    intent.setClass(mContext, OrderStateActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sure:
                // Status 2 offers a call to the seller, 3 or 8 confirm receipt through
                // acceptOrder, and 1 opens the payment popup anchored on the root layout. Any
                // other status ignores the tap.
                switch (mBodyBean.getStatus()) {
                    case 2://点击电话按钮
                        // mFlag true makes clickOk dial the phone. This activity is passed as the
                        // dialog listener, so the dialog's confirm reaches clickOk.
                        mFlag = true;
                        phone = sellerInfoBean.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            mDialog = DialogUtil.showCustomDialog(this, phone, "呼叫", "取消", this);
                            mDialog.show();
                        } else {
                            showMsg(getString(R.string.phone_no));
                        }
                        break;
                    case 3://点击确认收货
                    case 8:
                        mPresenter.acceptOrder(order_id);
                        break;
                    case 1://点击确认订单
                        showPopWindow(mActivityOrderDetail);
                        break;
                }
                break;
            case R.id.cancel:
                // In status 3 or 8 the cancel button cannot cancel directly; its dialog leads to
                // calling the seller. Every other status sets mFlag false, so confirming runs
                // cancelOrder instead.
                switch (mBodyBean.getStatus()) {
                    case 3://点击联系商户按钮
                    case 8:
                        mFlag = true;
                        if (sellerInfoBean == null) {
                            showMsg(getString(R.string.business_no));
                            return;
                        }

                        phone = sellerInfoBean.getPhone();
                        // This path checks only for null, while the sure path above also rejects
                        // an empty number.
                        if (phone == null) {
                            showMsg(getString(R.string.phone_no));
                            return;
                        }
                        mDialog = DialogUtil.showCustomDialog(this, "订单已确认，如需取消请联系商户", "联系商户", "不取消了", this);
                        mDialog.show();
                        break;
                    default://点击取消订单按钮
                        mFlag = false;
                        cancelOrderDialog(false, "确认要取消订单", "确认", "不取消了");
                        break;
                }
                break;
            case R.id.appraise:
                // The cast to ArrayList holds only while goodsLists really is an ArrayList. The
                // rating screen's answer comes back to onActivityResult, which matches on result
                // code 745 rather than request code 1000.
                switch (is_cmnt) {
                    case 0:
                        if (goodsLists == null) {
                            showMsg(getString(R.string.commodity_no));
                            return;
                        }
                        intent.putParcelableArrayListExtra("good_list_detail", (ArrayList<? extends Parcelable>)
                                goodsLists);
                        intent.setClass(mContext, AddRateActivity.class);
                        intent.putExtra("ORDER_ID", mBodyBean.getId());
                        intent.putExtra("seller_id", sellerInfoBean.getId());
                        intent.putExtra("logo", sellerInfoBean.getLogo());
                        intent.putExtra("name", sellerInfoBean.getName());
                        startActivityForResult(intent, 1000);
                        break;
                    default:
                        intent.putExtra("seller_phone", sellerInfoBean.getPhone());
                        intent.setClass(mContext, MyRateActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            // Both payment buttons close the popup, mark the chosen button and start payment for
            // this order. The channel code passed is 2 for wx_pay and 1 for zfb_pay.
            case R.id.wx_pay:
                dismissPopWindow();
                updatePopBtn(true, false);
                startPay(order_id, 2);
                break;
            case R.id.zfb_pay:
                dismissPopWindow();
                updatePopBtn(false, true);
                startPay(order_id, 1);
                break;
        }
    }

    @Override
    public void requestError(String params) {
    }

    /**
     * params is ignored. It shows the same no-data state as a null body in succeed, without retry.
     */
    @Override
    public void setEmptyView(String params) {
        mLoadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, false);
    }

    @Override
    public void setLoading() {
        mLoadingView.showLoading(mContext);
    }

    @Override
    public void cancelOrderSucceed() {
        // The order is reloaded so that the status, buttons and cancel reason reflect the
        // cancellation.
        mPresenter.acceptOrder2(order_id);
        showMsg("取消订单成功");
    }

    @Override
    public void acceptSucceed() {
        Intent intent = new Intent();
        intent.putExtra("is_cmnt", is_cmnt);
        // The caller is told status 5, the status for which succeed shows the appraise row.
        intent.putExtra("status", 5);
        setResult(12, intent);
        finish();
    }

    @Override
    public void succeed(OrderDetailBean.BodyBean bodyBean) {
        if (bodyBean == null) {
            mLoadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, false);
        } else {
            mLoadingView.showContent();
            mBodyBean = bodyBean;
            is_cmnt = mBodyBean.getIsCmnt();
            // The cancel reason line appears only when the reason is non-empty. Its text is
            // guarded separately against null.
            mCancelReason.setVisibility(TextUtils.isEmpty(bodyBean.getReasonDesc()) ? View.GONE : View.VISIBLE);
            mCancelReason.setText(bodyBean.getReasonDesc() == null ? "" : String.format("取消原因：%s", bodyBean
                    .getReasonDesc()));
            List<OrderDetailBean.BodyBean.TraceListBean> traceListBean = bodyBean.getTraceList();
            if (traceListBean != null && traceListBean.size() != 0) {
                OrderDetailBean.BodyBean.TraceListBean trace = traceListBean.get(traceListBean.size() - 1);
                if (trace != null) {
                    mOrderState.setText(trace.getRemark() == null ? "" : trace.getRemark());
                    mOrderTime.setText(trace.getCreateTime() == null ? "" : DateTimeUtils.formatDateTime(trace.getCreateTime()));
                    mOrderDesc.setText(trace.getExtra() == null ? "" : trace.getExtra());
                }
            }
            mOrderNum.setText(bodyBean.getOrderNo() == null ? "" : bodyBean.getOrderNo());
            mPayInfo.setText(bodyBean.getChargeWayDesc() == null ? "" : bodyBean.getChargeWayDesc());
            mDishFee.setText(String.format("￥%s", UnitUtil.formatCents(String.valueOf(bodyBean.getGoodsFee()))));
            mBoxFee.setText(String.format("￥%s", UnitUtil.formatCents(String.valueOf(bodyBean.getPackageFee()))));
            mDeliveryFee.setText(String.format("￥%s", UnitUtil.formatCents(String.valueOf(bodyBean.getDeliveryFee()))));
            sellerInfoBean = bodyBean.getSellerInfo();
            if (sellerInfoBean != null) {
                String name;
                if (mBodyBean.getSellerInfo().getName() == null) {
                    name = "详情页";
                } else {
                    name = mBodyBean.getSellerInfo().getName();
                }
                phone = sellerInfoBean.getPhone();
                // The action bar is rebuilt with the seller's name, or a fixed fallback when the
                // name is null, plus a phone icon.
                new BaseFragmentActivity.ActionBarBuilder()
                        .setTitle(TextUtils.isEmpty(name) ? R.string.app_name : 0)
                        .setTitle(name)
                        .setRightIcon(R.mipmap.nav_button_dianhua)
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // phone is read when the icon is tapped, so it reflects the latest
                                // value set by load or by onClick. This dialog has its own
                                // listener, so it leaves mFlag and clickOk out.
                                if (phone == null) {
                                    showMsg(getString(R.string.phone_no));
                                } else {
                                    mDialog = DialogUtil.showCustomDialog(mContext, phone, "呼叫", "取消", new DialogUtil
                                            .WisdomCDialogButtonListener() {
                                        @Override
                                        public void clickOk() {
                                            mDialog.cancel();
                                            Tools.callPhone(mContext, phone);
                                        }

                                        @Override
                                        public void clickCancel() {
                                            showMsg("取消");
                                        }
                                    });
                                    mDialog.show();
                                }
                            }
                        })
                        .build();
                mDeliveryPerson.setText(sellerInfoBean.getName() == null ? "" : sellerInfoBean.getName());
            }
            // isAppoint 0 shows a fixed immediate-delivery label; any other value shows the
            // formatted delivery time.
            if (mBodyBean.getIsAppoint() == 0) {
                mDeliveryTime.setText("立即配送");
            } else {
                mDeliveryTime.setText(bodyBean.getDeliveryTime() == null ? "" : DateTimeUtils.formatDateTime(bodyBean.getDeliveryTime
                        ()));
            }
            mRemarks.setText(bodyBean.getRemark() == null ? "" : bodyBean.getRemark());
            mTotalFee.setText(String.format("￥%s", UnitUtil.formatCents(String.valueOf(bodyBean.getGoodsFee() +
                    bodyBean.getPackageFee() + bodyBean.getDeliveryFee()))));
            goodsLists = bodyBean.getGoodsList();
            if (goodsLists != null) {
                mOrderDetailAdapter.setGoodsList(goodsLists);
                // The item counts are summed into both count views; for example, counts 2 and 3
                // give 5. When the goods list is null, the adapter and both counts keep their
                // previous contents.
                int totalNum = 0;
                for (int i = 0; i < goodsLists.size(); i++) {
                    totalNum += goodsLists.get(i).getCount();
                }
                mDishNum.setText(String.valueOf(totalNum));
                mTotalNum.setText(String.valueOf(totalNum));
            }
            OrderDetailBean.BodyBean.AddrInfoBean addrInfo = bodyBean.getAddrInfo();
            if (addrInfo != null) {
                // Name, phone and GPS address are joined with spaces, and the detail address
                // follows with no separator.
                mAddressInfo.setText((addrInfo.getName() == null ? "" : addrInfo.getName()) + " "
                        + (addrInfo.getPhone() == null ? "" : addrInfo.getPhone()) + " "
                        + (addrInfo.getGpsAddr() == null ? "" : addrInfo.getGpsAddr())
                        + (addrInfo.getDetailAddr() == null ? "" : addrInfo.getDetailAddr()));
            }
            // Each branch sets only the views it names, so a reload keeps whatever visibility the
            // other views had before. Statuses not listed change nothing.
            switch (bodyBean.getStatus()) {
                case 1:
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mCancelCardView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mCancelCardView.setVisibility(View.VISIBLE);
                    mSureCardView.setVisibility(View.GONE);
                    break;
                case 3:
                case 8:
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mCancelCardView.setVisibility(View.VISIBLE);
                    mSure.setText("确认收货");
                    break;
                case 4:
                case 6:
                    mBottomLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    mAppraiseLayout.setVisibility(View.VISIBLE);
                    mAppraise.setText(mBodyBean.getIsCmnt() == 0 ? "立即评价" : "查看评价");
                    break;
                case 7:
                    mBottomLayout.setVisibility(View.GONE);
                    break;
            }
            List<OrderDetailBean.BodyBean.TraceListBean> traceList = mBodyBean.getTraceList();
            // The arrow is shown only when there are trace entries, matching the guard on the
            // more_state click.
            mArrowRight.setVisibility(traceList == null || traceList.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void failed(String params) {
        // Unlike the empty state, this error offers retry, which reloads through the listener set
        // in onCreate.
        mLoadingView.showError(getResources().getString(R.string.loading_fail), R.mipmap.fail_to_load, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This matches on resultCode alone, whatever request started the activity. When the data
        // intent is missing, nothing changes.
        switch (resultCode) {
            case 745:
                if (data != null) {
                    is_cmnt = data.getIntExtra("is_cmnt", 0);
                    mAppraise.setText(is_cmnt == 0 ? "立即评价" : "查看评价");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and returns both is_cmnt and the loaded status with code 12. Other
        // keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBodyBean == null) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("is_cmnt", is_cmnt);
                intent.putExtra("status", mBodyBean.getStatus());
                setResult(12, intent);
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Confirm handler for the dialogs shown with this activity as listener. mFlag chooses between
     * dialing phone and cancelling the order, which then reports back through cancelOrderSucceed.
     */
    @Override
    public void clickOk() {
        if (mFlag) {
            Tools.callPhone(mContext, phone);
        } else {
            mPresenter.cancelOrder(order_id);
        }
    }

    @Override
    public void paySuccess(String code) {
        // The base handling runs first. The caller then gets status 3, the status whose sure
        // button confirms receipt.
        super.paySuccess(code);
        Intent intent = new Intent();
        intent.putExtra("is_cmnt", is_cmnt);
        intent.putExtra("status", 3);
        setResult(12, intent);
        finish();
    }
}
