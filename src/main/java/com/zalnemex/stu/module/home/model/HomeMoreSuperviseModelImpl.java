/*
 * Topic list model that posts a paged request through HttpHelper and passes every callback on to
 * its listener. Request start maps to onStart, a parsed SimpleTopicListBean to onSuccess, and a
 * failure message to onError.
 */
package com.zalnemex.stu.module.home.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.supervise.SimpleTopicListBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class HomeMoreSuperviseModelImpl implements HomeMoreSuperviseModel {
    private Context context;
    private HomeMoreSuperviseListener listener;

    public HomeMoreSuperviseModelImpl(Context context, HomeMoreSuperviseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadTopics(String url, int page) {

        Map<String, String> params = new HashMap<>();
        // Both values go out as strings with a fixed page size, so page 1 sends page=1 and
        // psize=10.
        params.put("page", String.valueOf(page));
        params.put("psize", String.valueOf(10));
        // The anonymous TypeToken holds the generic HttpResult<SimpleTopicListBean> type at
        // runtime, which a class literal cannot express.
        HttpHelper.post(context, url, params, new HttpJsonCallback<SimpleTopicListBean>(
                new TypeToken<HttpResult<SimpleTopicListBean>>() {
                }) {
                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        // Only the message is forwarded, and errorCode is not passed on.
                        listener.onError(errorMessage);

                    }

                    @Override
                    public void onSuccess(SimpleTopicListBean response, int code) {
                        listener.onSuccess(response);

                    }

                    @Override
                    public void onRequestStart(Request request, int id) {
                        listener.onStart();

                    }
                });

    }
}
