/*
 * Home model that posts two kinds of request through HttpHelper and forwards the outcomes to the
 * listener given at construction. loadIndex reports start, success and failure for the index.
 * loadModeInfo reports only success and failure, because its start callback is empty, so onStart
 * fires for index loads alone.
 */
package com.zalnemex.stu.module.home.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.home.HomeIndexInfo;
import com.zalnemex.stu.bean.home.IndexModeInfo;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class HomeModelImpl implements HomeModel {
    private Context context;
    private HomeResultlistener listener;

    public HomeModelImpl(Context context, HomeResultlistener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadModeInfo(String url, String ids) {
        // The ids string is sent unchanged as the single app_ids parameter.
        Map<String, String> params = new HashMap<>();
        params.put("app_ids", ids);
        // The anonymous TypeToken subclass keeps the full generic type HttpResult<IndexModeInfo>
        // at runtime for the callback, which a plain class literal could not carry.
        HttpHelper.post(context, url, params, new HttpJsonCallback<IndexModeInfo>(
                new TypeToken<HttpResult<IndexModeInfo>>() {
                }) {
                    @Override
                    public void onRequestStart(Request request, int id) {
                        //加载没有
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        listener.onModeFailure(errorMessage);
                    }

                    @Override
                    public void onSuccess(IndexModeInfo response, int code) {
                        listener.onModeSuccess(response);

                    }
                });
    }


    @Override
    public void loadIndex(String url) {
        // The index request carries no parameters, but an empty map is still passed.
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.post(context, url, params, new HttpJsonCallback<HomeIndexInfo>(
                new TypeToken<HttpResult<HomeIndexInfo>>() {
                }) {
                    @Override
                    public void onRequestStart(Request request, int id) {
                        // Only this request signals onStart to the listener.
                        listener.onStart();
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        listener.onIndexFailure(errorMessage);
                    }

                    @Override
                    public void onSuccess(HomeIndexInfo response, int code) {
                        listener.onIndexSuccess(response);
                    }
                });
    }
}
