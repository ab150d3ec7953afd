/*
 * Sits between a MyView and a MyModelImpl: view actions call the model, and the model's listener
 * callbacks are forwarded to the view. attachView must run before any order action, because it
 * both stores the view and creates the model. Until then the actions do nothing.
 */
package com.zalnemex.stu.module.order.common;

import android.content.Context;

import com.zalnemex.stu.base.ParentView;

public class MyPresenterImpl implements MyModel.OrderParentListener, MyPresenter {
    private MyModel model;
    private MyView view;
    private Context context;

    public MyPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ParentView parentView) {
        // Throws ClassCastException if the attached view does not implement MyView.
        view = ((MyView) parentView);
        // The model is recreated on each attach, with this presenter as its listener.
        model = new MyModelImpl(this.context, this);
    }

    @Override
    public void onLoadSuccess(String msg) {
    }

    /**
     * A failed load is shown through setEmptyView; onLoadSuccess and onShowMessage do nothing.
     */
    @Override
    public void onLoadFailed(String msg) {
        if (view != null) {
            view.setEmptyView(msg);
        }
    }

    @Override
    public void onLoadStart() {
        if (view != null) {
            view.setLoading();
        }
    }

    @Override
    public void onShowMessage(String msg) {
    }

    @Override
    public void cancelOrder(int orderId) {
        if (model != null) {
            model.cancelOrder(orderId);
        }
    }

    @Override
    public void acceptOrder(int orderId) {
        if (model != null) {
            model.acceptOrder(orderId);
        }
    }

    @Override
    public void payOrder(int orderId, int chargeWay) {
        if (model != null) {
            model.payOrder(orderId, chargeWay);
        }
    }

    /**
     * Prepay results go to the view unchanged; PayBaseActivity turns them into PayUtils payment
     * calls.
     */
    @Override
    public void onZfbPrepay(String prepay) {
        if (view != null) {
            view.getZfbSucceed(prepay);
        }
    }

    @Override
    public void onWxPrepay(WxPayBean.BodyBean.PrepayBean prepay) {
        if (view != null) {
            view.getWxSucceed(prepay);
        }
    }

    @Override
    public void onPrepayFailed(String msg) {
        if (view != null) {
            view.getPrepayFailed(msg);
        }
    }

    @Override
    public void onCancelSucceeded() {
        if (view != null) {
            view.cancelOrderSucceed();
        }
    }

    @Override
    public void onCancelFailed(String msg) {
        if (view != null) {
            view.cancelOrderFailed(msg);
        }
    }

    @Override
    public void onAcceptSucceeded() {
        if (view != null) {
            view.acceptSucceed();
        }
    }

    @Override
    public void onAcceptFailed(String msg) {
        if (view != null) {
            view.acceptFailed(msg);
        }
    }
}
