/*
 * Fetches one page of orders by posting page and psize through HttpHelper, then reports back
 * through the OrderListListener given to the constructor. The reply is parsed as HttpResult of
 * BodyBean, and control moves from request start to either a failure message or the list of
 * orders.
 */
package com.zalnemex.stu.module.order.orderlist.main.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.module.order.common.MyModelImpl;
import com.zalnemex.stu.module.order.orderlist.main.bean.OrderListBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OrderListModelImpl extends MyModelImpl implements OrderListModel {
    private Context context;
    private OrderListListener listener;
    /**
     * The context and listener go to MyModelImpl and are also kept here, so the callbacks below
     * can reach the list-specific listener methods.
     */
    public OrderListModelImpl(Context context, OrderListListener listener) {
        super(context, listener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadOrderList(int page, int psize) {
        // Both values are sent as strings; for example, page 2 and psize 10 become "2" and "10".
        Map<String, String> paramsMap = new HashMap<String,String>();
        paramsMap.put("page",String.valueOf(page));
        paramsMap.put("psize",String.valueOf(psize));
        HttpHelper.post(context, "http://api.campus.example/corbie/pelican/uapp/order/info/list", paramsMap,
                new HttpJsonCallback<OrderListBean.BodyBean>(new TypeToken<HttpResult <OrderListBean.BodyBean>>() {}) {
            @Override
            public void onRequestStart(Request request, int tag) {
                listener.onLoadStart();
            }

            @Override
            public void onFailure(String error, int tag) {
                listener.onLoadFailed2(error);
            }

            @Override
            public void onSuccess(OrderListBean.BodyBean data, int tag) {
                // When data or its list is null, no listener method runs, so the listener is told
                // neither success nor failure for that reply.
                if (data != null) {
                    List<OrderListBean.BodyBean.ListBean> list = data.getList();
                    if (list != null) {
                        listener.onLoadSucceed(list);
                    }
                }
            }
        });
    }
}
