/*
 * Sends one POST request per loadRates call through HttpHelper and turns its callbacks into
 * MyRateListener calls. Request start becomes onLoadStart, a failed request becomes onLoadFailed3,
 * and a parsed body becomes either onRatesLoaded or onLoadFailed.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.module.order.orderlist.myrate.bean.MyRateBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyRateModelImpl implements MyRateModel {
    /**
     * Every callback calls this without a null check, so it must be non-null.
     */
    private MyRateListener listener;
    private Context context;
    public MyRateModelImpl(Context context, MyRateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadRates(int page, int psize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("psize", String.valueOf(psize));
        // The anonymous TypeToken keeps the generic HttpResult<BodyBean> type at runtime, so the
        // reply is read into a BodyBean.
        HttpHelper.post(context, "https://api.school.example/corbie/pelican/uapp/comment/history", params, new HttpJsonCallback<MyRateBean.BodyBean>(new TypeToken<HttpResult<MyRateBean.BodyBean>>() {
        }) {
            @Override
            public void onFailure(String msg, int code) {
                listener.onLoadFailed3(msg);
            }

            @Override
            public void onSuccess(MyRateBean.BodyBean data, int code) {
                // A missing body or a missing list reports the no_data string as a load failure.
                // An empty but present list still goes to onRatesLoaded.
                List<MyRateBean.BodyBean.ListBean> rates = data != null ? data.getList() : null;
                if (rates == null)
                    listener.onLoadFailed(context.getResources().getString(R.string.no_data));
                else
                    listener.onRatesLoaded(rates);
            }

            @Override
            public void onRequestStart(Request request, int code) {
                listener.onLoadStart();
            }
        });
    }
}
