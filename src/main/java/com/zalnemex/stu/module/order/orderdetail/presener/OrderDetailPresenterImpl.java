/*
 * Mediates between an order-detail screen and its model: requests from the screen are passed to an
 * OrderDetailModelImpl, and the model's callbacks are relayed to matching OrderDetailView methods.
 * attachView must run first, because it both stores the view and builds the model with this object
 * as listener; until then every request is dropped by the null-model checks. Each callback checks
 * the view for null before forwarding.
 */
package com.zalnemex.stu.module.order.orderdetail.presener;

import android.content.Context;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.module.order.common.WxPayBean;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;
import com.zalnemex.stu.module.order.orderdetail.model.OrderDetailModel;
import com.zalnemex.stu.module.order.orderdetail.model.OrderDetailModelImpl;
import com.zalnemex.stu.module.order.orderdetail.view.OrderDetailView;

public class OrderDetailPresenterImpl implements OrderDetailModel.OrderDetailListener,OrderDetailPresenter {

    private Context context;

    private OrderDetailModel model;
    private OrderDetailView view;

    public OrderDetailPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ParentView view) {
        // The cast throws ClassCastException if the attached view is not an OrderDetailView.
        this.view = (OrderDetailView) view;
        // A new model is built on every attach, with this presenter registered as its listener so
        // the callbacks below reach the view.
        model = new OrderDetailModelImpl(context,this);
    }

    @Override
    public void acceptOrder2(int order_id) {
        if(model !=null){
            // This request loads the order's details, and the result comes back through
            // onDetailLoaded or onDetailError.
            model.loadOrderDetail(order_id);
        }
    }

    @Override
    public void cancelOrder(int orderid) {
        if(model !=null){
            model.cancelOrder(orderid);
        }
    }

    @Override
    public void acceptOrder(int orderid) {
        if(model !=null){
            model.acceptOrder(orderid);
        }
    }

    @Override
    public void payOrder(int orderid, int payType) {
        if(model !=null){
            model.payOrder(orderid,payType);
        }
    }

    @Override
    public void onLoadSuccess(String success) {

    }

    @Override
    public void onLoadFailed(String error) {
        if(view !=null){
            // General load failures replace the screen content with an empty view showing the
            // error, while detail-specific errors go to failed instead.
            view.setEmptyView(error);
        }
    }

    @Override
    public void onLoadStart() {
        if(view !=null){

            view.setLoading();
        }
    }

    @Override
    public void onShowMessage(String message) {

    }

    @Override
    public void onDetailLoaded(OrderDetailBean.BodyBean detail) {
        if(view!=null){
            view.succeed(detail);
        }
    }

    @Override
    public void onDetailError(String error) {
        if(view!=null){
            view.failed(error);
        }
    }

    @Override
    public void onZfbPrepay(String body) {
        if(view!=null){
            // The prepay string body is passed unchanged to the view, whereas the Wx variant below
            // passes a parsed prepay bean.
            view.getZfbSucceed(body);
        }
    }

    @Override
    public void onWxPrepay(WxPayBean.BodyBean.PrepayBean body) {
        if(view!=null){
            view.getWxSucceed(body);
        }
    }

    @Override
    public void onPrepayFailed(String error) {
        if(view!=null){
            view.getPrepayFailed(error);
        }
    }

    @Override
    public void onCancelSucceeded() {
        if(view!=null){
            view.cancelOrderSucceed();
        }
    }

    @Override
    public void onCancelFailed(String error) {
        if(view!=null){
            view.cancelOrderFailed(error);
        }
    }

    @Override
    public void onAcceptSucceeded() {
        if(view!=null){
            view.acceptSucceed();
        }
    }

    @Override
    public void onAcceptFailed(String error) {
        if(view!=null){
            view.acceptFailed(error);
        }
    }
}
