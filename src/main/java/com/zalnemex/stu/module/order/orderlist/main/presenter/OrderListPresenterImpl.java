/*
 * Connects an OrderListView to an OrderListModelImpl by registering itself as the model's listener
 * and forwarding each model callback to the matching view method. Every forward checks that a view
 * is attached, and every request checks that a model exists, so nothing happens before attachView.
 * Load, cancel, accept and pay requests pass straight to the model with their arguments.
 */
package com.zalnemex.stu.module.order.orderlist.main.presenter;

import android.content.Context;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.module.order.common.MyPresenterImpl;
import com.zalnemex.stu.module.order.common.WxPayBean;
import com.zalnemex.stu.module.order.orderlist.main.bean.OrderListBean;
import com.zalnemex.stu.module.order.orderlist.main.model.OrderListModel;
import com.zalnemex.stu.module.order.orderlist.main.model.OrderListModelImpl;
import com.zalnemex.stu.module.order.orderlist.main.view.OrderListView;

import java.util.List;

public class OrderListPresenterImpl extends MyPresenterImpl implements OrderListModel.OrderListListener, OrderListPresenter {
    /**
     * context2 is kept so that attachView can build the model later.
     */
    private Context context2;
    private OrderListModel model;
    private OrderListView view2;

    public OrderListPresenterImpl(Context context) {
        super(context);
        this.context2 = context;
    }

    /**
     * Must run before any request. The cast throws ClassCastException for any ParentView that is
     * not an OrderListView, and each call creates a new model with this presenter as its listener,
     * replacing any earlier one.
     */
    @Override
    public void attachView(ParentView parentView) {
        view2 = (OrderListView) parentView;
        model = new OrderListModelImpl(context2, this);
    }

    @Override
    public void loadOrderList(int page, int psize) {
        if (model != null) {
            model.loadOrderList(page, psize);
        }
    }

    /**
     * onLoadFailed and onLoadFailed2 lead to different view calls: the first shows the empty view
     * and the second calls failed. The model code shown reports request errors through
     * onLoadFailed2.
     */
    @Override
    public void onLoadFailed(String msg) {
        if (view2!=null) {
            view2.setEmptyView(msg);
        }
    }

    @Override
    public void onLoadStart() {
        if (view2!=null) {
            view2.setLoading();
        }
    }

    @Override
    public void onLoadSucceed(List<OrderListBean.BodyBean.ListBean> list) {
        if (view2 != null) {
            view2.succeed(list);
        }
    }

    @Override
    public void onLoadFailed2(String msg) {
        if (view2 != null) {
            view2.failed(msg);
        }
    }

    /**
     * cancelOrder, acceptOrder and payOrder are inherited by OrderListModel from MyModel, and
     * their results come back through the callbacks further down.
     */
    @Override
    public void cancelOrder(int id) {
        if (model != null) {
            model.cancelOrder(id);
        }
    }

    @Override
    public void acceptOrder(int id) {
        if (model != null) {
            model.acceptOrder(id);
        }
    }

    @Override
    public void payOrder(int id, int type) {
        if (model != null) {
            model.payOrder(id, type);
        }
    }

    @Override
    public void onZfbPrepay(String str) {
        if (view2 != null) {
            view2.getZfbSucceed(str);
        }
    }

    @Override
    public void onWxPrepay(WxPayBean.BodyBean.PrepayBean data) {
        if (view2 != null) {
            view2.getWxSucceed(data);
        }
    }

    @Override
    public void onPrepayFailed(String msg) {
        if (view2 != null) {
            view2.getPrepayFailed(msg);
        }
    }

    @Override
    public void onCancelSucceeded() {
        if (view2 != null) {
            view2.cancelOrderSucceed();
        }
    }

    @Override
    public void onCancelFailed(String msg) {
        if (view2 != null) {
            view2.cancelOrderFailed(msg);
        }
    }

    @Override
    public void onAcceptSucceeded() {
        if (view2 != null) {
            view2.acceptSucceed();
        }
    }

    @Override
    public void onAcceptFailed(String msg) {
        if (view2 != null) {
            view2.acceptFailed(msg);
        }
    }
}
