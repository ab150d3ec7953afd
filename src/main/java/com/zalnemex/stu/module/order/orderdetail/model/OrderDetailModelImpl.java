/*
 * Fetches one order's detail over HTTP and forwards the outcome to a listener. loadOrderDetail
 * posts the id, and the anonymous callback maps request start, success and failure onto
 * onLoadStart, onDetailLoaded and onDetailError.
 */
package com.zalnemex.stu.module.order.orderdetail.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.module.order.common.MyModelImpl;
import com.zalnemex.stu.module.order.orderdetail.bean.OrderDetailBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class OrderDetailModelImpl extends MyModelImpl implements OrderDetailModel {
    /**
     * Kept alongside the values passed to super because the request and its callbacks below read
     * these fields.
     */
    private Context context;
    private OrderDetailListener listener;

    public OrderDetailModelImpl(Context context, OrderDetailListener listener) {
        super(context,listener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadOrderDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a decimal string under order_id, e.g. 42 becomes "42".
        params.put("order_id",String.valueOf(id));
        // The TypeToken describes the whole reply as an HttpResult wrapping a BodyBean, while
        // onSuccess is typed to receive the BodyBean itself.
        HttpHelper.post(context, "https://api.schoolshop.example/corbie/pelican/uapp/order/info/detail", params, new HttpJsonCallback<OrderDetailBean.BodyBean>(new TypeToken<HttpResult<OrderDetailBean.BodyBean>>(){}) {
            @Override
            public void onFailure(String e, int httpCode) {
                listener.onDetailError(e);
            }

            @Override
            public void onSuccess(OrderDetailBean.BodyBean result, int httpCode) {
                listener.onDetailLoaded(result);
            }

            @Override
            public void onRequestStart(Request requesest, int httpCode) {
                // onLoadStart is inherited by OrderDetailListener through OrderParentListener.
                listener.onLoadStart();
            }
        });
    }
}
