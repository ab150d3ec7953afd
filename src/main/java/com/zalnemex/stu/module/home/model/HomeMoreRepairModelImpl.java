/*
 * Repair list model that posts a paged request through HttpHelper and passes each callback
 * straight to its listener. onRequestStart becomes onStart, and the request then ends in either
 * onSuccess with the parsed HomeMoreRepairBean or onError with the message.
 */
package com.zalnemex.stu.module.home.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.home.HomeMoreRepairBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class HomeMoreRepairModelImpl implements HomeMoreRepairModel {

    private Context context;
    private HomeMoreRepairListener listener;

    public HomeMoreRepairModelImpl(Context context, HomeMoreRepairListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadRepairs(String url, int page) {

        Map<String, String> params = new HashMap<>();
        // Page and size are sent as strings. Page 3 gives page=3 and psize=10, so every call asks
        // for pages of ten.
        params.put("page", String.valueOf(page));
        params.put("psize", String.valueOf(10));
        // The TypeToken keeps the generic HttpResult<HomeMoreRepairBean> type for the callback.
        HttpHelper.post(context, url, params, new HttpJsonCallback<HomeMoreRepairBean>(
                new TypeToken<HttpResult<HomeMoreRepairBean>>() {
                }) {
                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        // The error code is dropped, and only the message reaches the listener.
                        listener.onError(errorMessage);

                    }

                    @Override
                    public void onSuccess(HomeMoreRepairBean response, int code) {
                        listener.onSuccess(response);

                    }

                    @Override
                    public void onRequestStart(Request request, int id) {
                        listener.onStart();

                    }
                });

    }
}
