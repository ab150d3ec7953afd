/*
 * Shows the user's orders as a paged, pull-to-refresh list and routes taps on each order to
 * detail, payment, phone call, accept, cancel and rating actions. onCreate binds the views, wires
 * the list and presenter, and requests page 1. The presenter reports back through succeed, failed,
 * setEmptyView, setLoading and the accept and cancel callbacks. mPage and isRefresh are shared
 * between the refresh path, which resets them to replace the list, and the scroll listener, which
 * advances them to append a page. Accept, cancel, payment and some child-screen results all reload
 * from page 1.
 */
package com.zalnemex.stu.module.order.orderlist.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.base.MyListener;
import com.zalnemex.stu.module.order.common.PayBaseActivity;
import com.zalnemex.stu.module.order.orderdetail.view.OrderDetailActivity;
import com.zalnemex.stu.module.order.orderlist.addrate.view.AddRateActivity;
import com.zalnemex.stu.module.order.orderlist.main.adapter.OrderListAdapter;
import com.zalnemex.stu.module.order.orderlist.main.bean.OrderListBean;
import com.zalnemex.stu.module.order.orderlist.main.presenter.OrderListPresenter;
import com.zalnemex.stu.module.order.orderlist.main.presenter.OrderListPresenterImpl;
import com.zalnemex.stu.module.order.orderlist.myrate.view.MyRateActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.DividerItemDecoration;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends PayBaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyListener.Callback, OrderListView {
    RecyclerView mMyRecycleView;
    SwipeRefreshLayout mSwipeItem;
    AloadingView mLoadingView;
    LinearLayout mActivityOrderList;
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1 and each load-more step adds
     * one.
     */
    private int mPage = 1;
    private int mPsize = 10;
    /**
     * 0 means the current load replaces the list (first load or refresh), 1 means it appends a
     * page; succeed and setLoading branch on it.
     */
    private int isRefresh = 0;
    private OrderListPresenter mPresenter;
    private OrderListAdapter mOrderListAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Id of the order last tapped in click; the pay buttons in onClick and the cancel branch of
     * clickOk act on this value, so click must set it first.
     */
    private int order_id = 0;
    /**
     * Rows from every loaded page in display order; the pos passed to click indexes into this
     * list, so it must match the adapter's items.
     */
    private List<OrderListBean.BodyBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * Seller phone picked in click and dialed by clickOk when mFlag is true.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must follow setContentView so the bound views exist; it fills the four view fields
        // above.
        ButterKnife.inject(this);
        String title = getString(R.string.order_title);
        new BaseFragmentActivity.ActionBarBuilder()
                .setBackIcon(0)
                .setTitle(TextUtils.isEmpty(title) ? R.string.app_name : 0)
                .setTitle(title)
                .build();
        mPresenter = new OrderListPresenterImpl(mContext);
        // Attached before the first load request at the end of onCreate, so the results have a
        // view to reach.
        mPresenter.attachView(this);
        mSwipeItem.setColorSchemeResources(R.color.blue_0f9cfe);
        mSwipeItem.setOnRefreshListener(this);
        mMyRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // A zero change duration makes row change animations instant when notifyDataSetChanged
        // rebinds rows.
        mMyRecycleView.getItemAnimator().setChangeDuration(0);
        mMyRecycleView.addItemDecoration(new DividerItemDecoration(mContext, OrientationHelper.VERTICAL));
        mOrderListAdapter = new OrderListAdapter(this,this);
        // The RecyclerView observes the wrapper, so onDataReady gives data to mOrderListAdapter
        // but sends the change notice to the wrapper.
        adapter = new HeaderAndFooterRecyclerViewAdapter(mOrderListAdapter);
        mMyRecycleView.setAdapter(adapter);
        mMyRecycleView.addOnScrollListener(new MyRecyclerOnScrollListener(true, true));
        // Retry on the loading view behaves like a pull-to-refresh: page 1, replacing the list.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mPresenter.loadOrderList(mPage, mPsize);
    }

    /**
     * Handles a tap on a row or one of its buttons at position pos. For the confirm button the row
     * status picks the action: 1 opens the payment popup, 2 offers a call to the seller, 3 and 8
     * accept the order, 5 leads to rating, and 0 and 4 do nothing.
     */
    @Override
    public void click(View v, int pos) {
        // Stored before the switch so that a payment started later from the status 1 popup pays
        // for this order.
        order_id = mListBeen.get(pos).getId();
        OrderListBean.BodyBean.ListBean.SellerInfoBean sb = mListBeen.get(pos).getSellerInfo();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (v.getId()) {
            // A tap on the row root opens the detail screen; onActivityResult reloads the list if
            // it returns result 12 or 745 with data.
            case R.id.activity_order_list:
                intent.putExtra("ORDER_ID", order_id);
                intent.setClass(this, OrderDetailActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.sure:
                switch (mListBeen.get(pos).getStatus()) {
                    case 0:
                        break;
                    case 1:
                        // The popup is anchored on the root layout; its pay buttons come back
                        // through onClick.
                        showPopWindow(mActivityOrderList);
                        break;
                    case 2:
                        // mFlag true makes clickOk dial phone instead of cancelling the order.
                        mFlag = true;
                        if(sb==null){
                            showMsg(getString(R.string.business_no));
                            break;
                        }
                        phone = sb.getPhone();
                        if(phone==null){
                            showMsg(getString(R.string.phone_no));
                            break;
                        }
                        // This activity is passed as the dialog callback; its clickOk then dials
                        // phone because mFlag was set above.
                        mDialog = DialogUtil.showCustomDialog(this, phone, "呼叫", "取消", this);
                        mDialog.show();
                        break;
                    case 3:
                    case 8:
                        mPresenter.acceptOrder(order_id);
                        break;
                    case 4:
                        break;
                    case 5:
                        // isComment 0 opens the rating form with the order, seller and goods; any
                        // other value opens MyRateActivity with the seller's phone.
                        switch (mListBeen.get(pos).getIsComment()) {
                            case 0:
                                if(mListBeen!=null) {
                                    List<OrderListBean.BodyBean.ListBean.GoodsListBean> gb = mListBeen.get(pos).getGoodsList();
                                    if(gb==null){
                                        showMsg(getString(R.string.business_no));
                                        break;
                                    }
                                    if(sb==null){
                                        showMsg(getString(R.string.business_no));
                                        break;
                                    }
                                    intent.putExtra("ORDER_ID", mListBeen.get(pos).getId());
                                    intent.putExtra("seller_id", sb.getId());
                                    intent.putExtra("logo", sb.getLogo());
                                    intent.putExtra("name", sb.getName());
                                    // Sent as a parcelable list extra, so the goods list must be
                                    // an ArrayList at runtime for this cast to succeed.
                                    intent.putParcelableArrayListExtra("good_list", (ArrayList) gb);
                                    intent.setClass(mContext, AddRateActivity.class);
                                    startActivityForResult(intent, 1000);
                                }
                                break;
                            default:
                                if(sb==null){
                                    showMsg(getString(R.string.business_no));
                                    break;
                                }
                                intent.putExtra("seller_phone", sb.getPhone());
                                intent.setClass(mContext, MyRateActivity.class);
                                startActivity(intent);
                                break;
                        }
                        break;
                }
                break;
            // For status 3 or 8 the dialog offers to contact the seller, and its confirm dials the
            // seller. For any other status mFlag is cleared, so confirming calls the presenter's
            // cancelOrder.
            case R.id.cancle:
                if (mListBeen.get(pos).getStatus() == 3||mListBeen.get(pos).getStatus() == 8) {
                    mFlag = true;
                    if(sb==null){
                        showMsg(getString(R.string.business_no));
                        break;
                    }
                    phone = sb.getPhone();
                    if(phone==null){
                        showMsg(getString(R.string.phone_no));
                        break;
                    }
                    mDialog = DialogUtil.showCustomDialog(this, "订单已确认，如需取消请联系商户", "联系商户", "不取消了", this);
                    mDialog.show();
                } else {
                    mFlag = false;
                    cancelOrderDialog(false, "确认要取消订单", "确认", "不取消了");
                }
                break;
        }
    }

    /**
     * Stops the swipe spinner at once; with isRefresh back at 0, setLoading can show the
     * full-screen loader instead. The footer returns to Normal so load-more works again, and page
     * 1 is requested so that succeed replaces the list.
     */
    @Override
    public void onRefresh() {
        if (mSwipeItem != null) {
            mSwipeItem.setRefreshing(false);
        }
        RecyclerViewStateUtils.setFooterViewState(this, mMyRecycleView, mPage, LoadingFooter.State.Normal, null);
        isRefresh = 0;
        mPage = 1;
        mPresenter.loadOrderList(mPage, mPsize);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setEmptyView(String msg) {
        // Posted to the UI thread, so callers may invoke it from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSwipeItem != null) {
                    mSwipeItem.setRefreshing(false);
                }
                mLoadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, false);
            }
        });
    }

    @Override
    public void setLoading() {
        // Only the first load or a refresh covers the screen; appended pages show progress in the
        // footer instead.
        if(isRefresh==0){
            mLoadingView.showLoading(mContext);
        }
    }

    @Override
    public void requestError(String msg) {
        mLoadingView.showContent();
    }

    @Override
    public void succeed(List<OrderListBean.BodyBean.ListBean> list) {
        if(isRefresh == 0&&list.size()==0){
            mLoadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, false);
        }else {
            mLoadingView.showContent();
            if (isRefresh == 0) {
                mListBeen.clear();
            }
            if (list.size() == 0) {
                if (isRefresh == 0) {
                    mLoadingView.showError(getResources().getString(R.string.no_data), R.mipmap.no_result, true);
                    RecyclerViewStateUtils.setFooterViewState(this, mMyRecycleView, mPage, LoadingFooter.State.Normal, null);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(this, mMyRecycleView, mPage, LoadingFooter.State.TheEnd, null);
                }
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, mMyRecycleView, mPage, LoadingFooter.State.Normal, null);
            }
            mListBeen.addAll(list);
            onDataReady(mListBeen);
        }
    }

    /**
     * Passes the whole accumulated list to the inner adapter and redraws all rows, not only the
     * new ones.
     */
    private void onDataReady(List<OrderListBean.BodyBean.ListBean> mList) {
        if (mList == null)
            return;
        if(adapter == null){
            adapter = new HeaderAndFooterRecyclerViewAdapter(mOrderListAdapter);
        }
        mOrderListAdapter.setItems(mList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void failed(String msg) {
        showMsg(msg);
        // Shows the message and the failure screen, whose retry listener from onCreate reloads
        // page 1.
        mLoadingView.showError(getResources().getString(R.string.loading_fail), R.mipmap.fail_to_load, true);
    }

    @Override
    public void cancelOrderSucceed() {
        // Reloads from page 1 so the cancelled order's new status appears.
        onRefresh();
    }

    @Override
    public void acceptSucceed() {
        // Reloads from page 1 so the accepted order's new status appears.
        onRefresh();
    }

    /**
     * Load-more trigger for the list. The two flags are passed straight to the base listener.
     */
    private class MyRecyclerOnScrollListener extends EndlessRecyclerOnScrollListener {
        private MyRecyclerOnScrollListener(Boolean cacheInMemory, Boolean cacheOnDisk) {
            super(cacheInMemory, cacheOnDisk);
        }

        @Override
        public void onLoadNextPage(View refreshView) {
            super.onLoadNextPage(refreshView);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mMyRecycleView);
            // Only a Normal footer starts a request, so a page still loading (Loading) or a list
            // that has ended (TheEnd) triggers nothing.
            if (state == LoadingFooter.State.Normal) {
                // Example: with pages 1 and 2 shown, mPage becomes 3 and isRefresh 1, so succeed
                // appends page 3's rows.
                mPage = mPage + 1;
                isRefresh = 1;
                // The footer goes to Loading before the request, which blocks repeat triggers
                // until succeed sets it back to Normal or to TheEnd.
                RecyclerViewStateUtils.setFooterViewState(OrderListActivity.this, mMyRecycleView, mPage, LoadingFooter.State.Loading, null);
                mPresenter.loadOrderList(mPage, mPsize);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored; the checks below look only at the result code, not at
        // the request code 1000.
        if (data == null)
            return;
        switch (resultCode) {
            case 12:
                onRefresh();
                break;
            case 745:
                onRefresh();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The payment popup closes first; updatePopBtn marks the chosen method, and startPay
        // receives 2 for wx_pay or 1 for zfb_pay along with the order_id from click.
        dismissPopWindow();
        switch (view.getId()) {
            case R.id.wx_pay:
                updatePopBtn(true, false);
                startPay(order_id, 2);
                break;
            case R.id.zfb_pay:
                updatePopBtn(false, true);
                startPay(order_id, 1);
                break;
        }
    }

    @Override
    public void clickOk() {
        // mFlag, set in click, picks the action. True closes the dialog and dials phone; false
        // cancels order_id, and cancelOrderSucceed then reloads the list.
        if(mFlag){
            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            Tools.callPhone(mContext, phone);
        }else {
            mPresenter.cancelOrder(order_id);
        }
    }

    @Override
    public void paySuccess(String msg) {
        // The parent's success handling runs first, then page 1 is reloaded to show the paid
        // order's new status.
        super.paySuccess(msg);
        onRefresh();
    }
}
