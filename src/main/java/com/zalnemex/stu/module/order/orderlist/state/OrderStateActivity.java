/*
 * Shows the tracking history of one order and lets the user rate it or view the rating. onCreate
 * reads ORDER_ID from the intent, asks the presenter for the order detail, and sets up the action
 * bar's call button, the list and the retry handler. The presenter answers through succeed, failed
 * and setEmptyView, which switch the loading view and copy trace entries, goods, seller id, phone
 * and rate flag into fields. openRatePage and the call button read those fields, so before a
 * successful load they act on the defaults. onActivityResult updates the rate flag when the rating
 * form returns.
 */
package com.zalnemex.stu.module.order.orderlist.state;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.common.WxPayBean;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;
import com.zalnemex.stu.module.order.orderdetail.presener.OrderDetailPresenter;
import com.zalnemex.stu.module.order.orderdetail.presener.OrderDetailPresenterImpl;
import com.zalnemex.stu.module.order.orderdetail.view.OrderDetailView;
import com.zalnemex.stu.module.order.orderlist.addrate.view.AddRateActivity;
import com.zalnemex.stu.module.order.orderlist.myrate.view.MyRateActivity;
import com.zalnemex.stu.module.order.orderlist.state.adapter.OrderStateAdapter;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class OrderStateActivity extends BaseActivity implements OrderDetailView {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    AloadingView loadingView;
    Button singleButton;
    LinearLayout singleLayout;
    String title = "订单状态";
    private OrderStateAdapter adapter;
    /**
     * succeed replaces this with the response's goods list, which openRatePage checks for null
     * before passing it on.
     */
    private List<OrderDetailBean.BodyBean.GoodsListBean> goodsList = new ArrayList<>();
    // 0 means the order has not been rated yet
    private int rateStatus = 0;
    /**
     * Order id from the launching intent, 0 if absent; it is reused for retries and passed to the
     * rating form.
     */
    private int orderId = 0;
    private int sellerId = 0;
    /**
     * Stays null until a load brings seller info; after that it is never null, because an absent
     * phone becomes an empty string. The call button's null check therefore only covers the
     * not-yet-loaded case.
     */
    private String phoneNumber;
    private OrderDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
        ButterKnife.inject(this);
        // Pull-to-refresh is disabled; after the first request, a reload happens only through the
        // loading view's retry button.
        swipeRefreshLayout.setEnabled(false);
        // The rate bar stays hidden until succeed sees a status of 5.
        singleLayout.setVisibility(View.GONE);
        // The presenter is attached before the first request so that its callbacks can reach this
        // view.
        presenter = new OrderDetailPresenterImpl(mContext);
        presenter.attachView(this);
        orderId = getIntent().getIntExtra("ORDER_ID", 0);
        presenter.acceptOrder2(orderId);
        // The title is non-empty, so 0 is passed as the title resource and the text title follows.
        // The second setRightIcon replaces the first.
        new BaseFragmentActivity.ActionBarBuilder()
                .setRightIcon(0)
                .setTitle(TextUtils.isEmpty(title) ? R.string.app_name : 0)
                .setTitle(title)
                .setRightIcon(R.mipmap.nav_button_dianhua)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (phoneNumber == null) {
                            showMsg(getString(R.string.phone_no));
                        } else {
                            DialogUtil.showCustomDialog(
                                    mContext,
                                    phoneNumber
                                    , "呼叫", "取消"
                                    , new DialogUtil.WisdomCDialogButtonListener() {
                                        @Override
                                        public void clickOk() {
                                            Tools.callPhone(mContext, phoneNumber);
                                        }

                                        @Override
                                        public void clickCancel() {
                                            showMsg("取消");
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderStateAdapter(mContext);
        recyclerView.setAdapter(adapter);

        // Retry re-requests the same order id. Only the failed state offers retry (its true flag);
        // the empty states pass false.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.acceptOrder2(orderId);
            }
        });
    }

    // Opens the rating form if the order is not rated yet, otherwise shows the existing rating
    public void openRatePage() {
        // Case 0 starts AddRateActivity for a result with request code 1000. It carries the goods,
        // the logo and name from this activity's own launching intent, the order id and the seller
        // id. Any other status opens MyRateActivity with only the seller phone.
        Intent intent = new Intent();
        switch (rateStatus) {
            case 0:
                if (goodsList == null) {
                    showMsg(getString(R.string.commodity_no));
                    return;
                }
                intent.putParcelableArrayListExtra("good_list_detail", (ArrayList) goodsList);
                intent.setClass(mContext, AddRateActivity.class);
                intent.putExtra("logo", getIntent().getStringExtra("logo"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("ORDER_ID", orderId);
                intent.putExtra("seller_id", sellerId);
                startActivityForResult(intent, 1000);
                break;
            default:
                intent.putExtra("seller_phone", phoneNumber);
                intent.setClass(mContext, MyRateActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The payment, cancel and accept callbacks are left empty; this screen only reacts to loading,
     * empty, success and failure.
     */
    @Override
    public void requestError(String errorMessage) {
    }

    @Override
    public void getZfbSucceed(String data) {

    }

    @Override
    public void getWxSucceed(WxPayBean.BodyBean.PrepayBean data) {

    }

    @Override
    public void getPrepayFailed(String errorMessage) {

    }

    @Override
    public void cancelOrderSucceed() {

    }

    @Override
    public void cancelOrderFailed(String errorMessage) {

    }

    /**
     * emptyMessage is ignored; the fixed no-data text is shown, without a retry button.
     */
    @Override
    public void setEmptyView(String emptyMessage) {
        loadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, false);
    }

    @Override
    public void setLoading() {
        loadingView.showLoading(mContext);
    }

    @Override
    public void acceptSucceed() {

    }

    @Override
    public void acceptFailed(String msg) {

    }

    @Override
    public void succeed(OrderDetailBean.BodyBean data) {
        // A null body shows the no-data state. Otherwise content is shown, but goods, seller, rate
        // bar and rate status are updated only when the trace list is non-null. A body without
        // traces therefore leaves an empty list and the earlier field values.
        if (data == null) {
            loadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, false);
        } else {
            loadingView.showContent();
            List<OrderDetailBean.BodyBean.TraceListBean> traceListBeen = data.getTraceList();
            if (traceListBeen != null) {
                adapter.setTraceList(traceListBeen);
                goodsList = data.getGoodsList();
                OrderDetailBean.BodyBean.SellerInfoBean sellerInfoBean = data.getSellerInfo();
                if (sellerInfoBean != null) {
                    sellerId = sellerInfoBean.getId();
                    phoneNumber = sellerInfoBean.getPhone() == null ? "" : sellerInfoBean.getPhone();
                }
                // For example, status 5 with is_cmnt 0 shows the bar with the first label, so the
                // button opens the rating form. Status 5 with is_cmnt 1 shows the second label,
                // and the button opens the existing rating.
                singleLayout.setVisibility(data.getStatus() == 5 ? View.VISIBLE : View.GONE);
                rateStatus = data.getIsCmnt();
                singleButton.setText(rateStatus == 0 ? "立即评价" : "查看评价");
            }
        }
    }

    @Override
    public void failed(String data) {
        loadingView.showError(getResources().getString(R.string.loading_fail), R.mipmap.fail_to_load, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 745 is handled, whatever the requestCode. The returned is_cmnt, 0 if
        // missing, becomes the new rate status. This switches the button label and openRatePage's
        // branch without reloading the order.
        switch (resultCode) {
            case 745:
                if (data != null) {
                    rateStatus = data.getIntExtra("is_cmnt", 0);
                    singleButton.setText(rateStatus == 0 ? "立即评价" : "查看评价");
                }
                break;
        }
    }
}
