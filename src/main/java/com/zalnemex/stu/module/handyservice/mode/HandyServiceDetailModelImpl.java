/*
 * Posts to the URL the caller supplies through HttpHelper and parses the response as an HttpResult
 * wrapping an AnnounceDetailBean. Each request callback is passed to the listener given at
 * construction.
 */
package com.zalnemex.stu.module.handyservice.mode;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;

import okhttp3.Request;

public class HandyServiceDetailModelImpl implements HandyServiceDetailModel {

    private HandyServiceListener listener;
    private Context context;

    public HandyServiceDetailModelImpl(Context context, HandyServiceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadDetail(String url , int noticeId) {
        // The POST carries no parameters and noticeId is not used, so the url alone decides what
        // is fetched.
        HashMap<String,String> params = new HashMap<>();
        HttpHelper.post(context, url, params, new HttpJsonCallback<AnnounceDetailBean>(new TypeToken<HttpResult<AnnounceDetailBean>>(){}) {
            @Override
            public void onFailure(String errorMsg, int msgType) {
                // The listener is called without a null check, so the constructor must receive
                // one.
                listener.onError(errorMsg);
            }

            @Override
            public void onSuccess(AnnounceDetailBean response, int id) {
                listener.onDetailLoaded(response);
            }

            @Override
            public void onRequestStart(Request request, int id) {
                listener.onLoading();
            }
        });
    }
}
