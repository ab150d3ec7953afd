/*
 * Fetches a dish's details by POSTing its goods id to the given URL through HttpHelper. It relays
 * the HttpJsonCallback events to the listener passed at construction: request start becomes
 * onLoading, a parsed result becomes onSuccess, and a failure becomes onError with its message.
 * The response code is dropped in every case.
 */
package com.zalnemex.stu.module.order.dishes.detail.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.module.order.dishes.detail.bean.DishesDetailsBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class DishesDetailModelImpl implements DishesDetailModel {
    private DishesDetailListener listener;

    private Context context;

    public DishesDetailModelImpl(Context context, DishesDetailListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadDetails(String url, int goodsId) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as a string form value, so goods id 42 is posted as "42" under goods_id.
        params.put("goods_id", String.valueOf(goodsId));

        HttpHelper.post(context, url, params, new HttpJsonCallback<DishesDetailsBean>(new TypeToken<HttpResult<DishesDetailsBean>>() {
        }) {
            @Override
            public void onFailure(String message, int code) {
                DishesDetailModelImpl.this.listener.onError(message);
            }

            @Override
            public void onSuccess(DishesDetailsBean bean, int code) {
                DishesDetailModelImpl.this.listener.onSuccess(bean);
            }

            @Override
            public void onRequestStart(Request request, int code) {
                DishesDetailModelImpl.this.listener.onLoading();
            }

        });

    }
}
