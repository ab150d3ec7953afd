/*
 * Loads a seller's goods by category over HTTP and routes the callbacks to the listener given at
 * construction. It posts the seller id as a form field. The response is parsed into a list of
 * CategroyGoodsInfo, and the request-start, success and failure events are forwarded to the
 * listener.
 */
package com.zalnemex.stu.module.order.dishes.goods.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.module.order.dishes.goods.bean.CategroyGoodsInfo;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DishesGoodsModelImpl implements DishesGoodsModel {
    private Context context;
    private DishesListener listener;
    public DishesGoodsModelImpl(Context context, DishesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadGoodsList(String url, int id) {
        Map<String, String> map = new HashMap<>();
        // The int id is sent as its decimal string under the seller_id key, for example 12 becomes
        // "12".
        map.put("seller_id", String.valueOf(id));
        // The TypeToken describes the whole HttpResult envelope, but onSuccess receives only the
        // inner List of categories.
        HttpHelper.post(context, url, map, new HttpJsonCallback<List<CategroyGoodsInfo>>(
                new TypeToken<HttpResult<List<CategroyGoodsInfo>>>() {}) {
            @Override
            public void onFailure(String errorMsg, int flag) {
                listener.onFailure(errorMsg);
            }

            @Override
            public void onSuccess(List<CategroyGoodsInfo> result, int flag) {
                listener.onSuccess(result);

            }
            // The start of the request is reported as onError, which the presenter turns into a
            // loading state on the view.
            @Override
            public void onRequestStart(Request request, int flag) {
                listener.onError();
            }

        });

    }
}
