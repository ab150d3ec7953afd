/*
 * Submits an order rating by POSTing form fields through HttpHelper and relays the outcome to an
 * AddRateListener. The request start goes to onLoadStart, success goes to onSucceed, and failure
 * goes to onFailed with its message.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AddRateModelImpl implements AddRateModel {

    private Context context;
    private AddRateListener listener;

    public AddRateModelImpl(Context context, AddRateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void addRate(int orderId, int sellerId, int score_1, int score_2, String goodTags,
                        String badTags, String comment) {

        Map<String, String> map = new HashMap<>();
        // The int arguments are sent as decimal strings, and the tag strings and comment are put
        // into the map as given, nulls included.
        map.put("order_id", String.valueOf(orderId));
        map.put("seller_id", String.valueOf(sellerId));
        map.put("delivery_score", String.valueOf(score_1));
        map.put("quality_score", String.valueOf(score_2));
        map.put("positive_ids", goodTags);
        map.put("negative_ids", badTags);
        map.put("content", comment);
        String url = "http://api.campusapp.example/corbie/pelican/uapp/comment/submit";
        // The anonymous TypeToken subclass captures the generic type HttpResult<Object> for the
        // callback. onSuccess ignores the response value and only signals success.
        HttpHelper.post(context, url, map, new HttpJsonCallback<Object>(new TypeToken<HttpResult<Object>>() {
        }) {

            @Override
            public void onFailure(String error, int id) {
                listener.onFailed(error);
            }

            @Override
            public void onSuccess(Object response, int id) {
                listener.onSucceed();
            }

            @Override
            public void onRequestStart(Request request, int id) {
                listener.onLoadStart();
            }
        });

    }
}
