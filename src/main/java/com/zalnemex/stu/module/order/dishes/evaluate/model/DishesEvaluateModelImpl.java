/*
 * Posts a paged evaluation request through HttpHelper and passes each stage to the listener given
 * at construction. The request's start becomes onLoading, a parsed result becomes onLoadSuccess,
 * and a failure becomes onLoadError with the error string. The callback parses the response as an
 * HttpResult wrapping a DishesEvaluateDetailsItemBean, so the listener receives only the unwrapped
 * bean. Any status code the callbacks receive is dropped.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.module.order.dishes.evaluate.bean.DishesEvaluateDetailsItemBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class DishesEvaluateModelImpl implements DishesEvaluateModel {

    private Context context;
    private DishesListener listener;


    public DishesEvaluateModelImpl(Context context, DishesListener listener) {

        this.context = context;
        this.listener = listener;

    }

    @Override
    public void loadEvaluates(String url, int seller_id, int page) {

        // Form parameters for the post. psize is fixed at 10, so the caller chooses only seller_id
        // and page.
        final Map<String,String> params = new HashMap<>();
        params.put("seller_id",String.valueOf(seller_id));
        params.put("page",String.valueOf(page));
        params.put("psize",String.valueOf(10));

        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<DishesEvaluateDetailsItemBean> available at runtime for parsing, which type
        // erasure would otherwise lose.
        HttpHelper.post(context,url,params,new HttpJsonCallback<DishesEvaluateDetailsItemBean>(new TypeToken<HttpResult<DishesEvaluateDetailsItemBean>>() {
        }) {
            @Override
            public void onFailure(String error, int code) {
                listener.onLoadError(error);
            }

            @Override
            public void onSuccess(DishesEvaluateDetailsItemBean result, int code) {
                listener.onLoadSuccess(result);
            }

            @Override
            public void onRequestStart(Request request, int code) {
                listener.onLoading();
            }
        });

    }


}
