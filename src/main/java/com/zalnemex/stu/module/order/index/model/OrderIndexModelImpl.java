/*
 * Sends a shop-list request for a position and a page, and reports each stage of it to the
 * listener passed to the constructor. loadShopList puts the four values into a parameter map and
 * posts it through HttpHelper. The anonymous HttpJsonCallback uses the TypeToken to parse the
 * reply as an HttpResult of ShopListBody. Start goes to onLoadStart, a parsed body's list goes to
 * onShopListLoaded, and failure text goes to onLoadSuccess.
 */
package com.zalnemex.stu.module.order.index.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.order.index.ShopListBody;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 *  商家列表首页
 *
 *
 */
public class OrderIndexModelImpl implements OrderIndexModel {

    Context context;
    private OrderIndexListener listener;

    /**
     * Both references are kept for every later request, and the listener receives every callback
     * from loadShopList.
     */
    public OrderIndexModelImpl(Context context, OrderIndexListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void loadShopList(String latitude, String longitude, int page, int psize) {
        //  获取商家信息
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("longitude", longitude);
        paramMap.put("latitude", latitude);
        // Paging values are sent as decimal strings, so page 2 with psize 10 posts "2" and "10".
        paramMap.put("page", String.valueOf(page));
        paramMap.put("psize", String.valueOf(psize));

        HttpHelper.post(context, "http://api.ordering.example/corbie/pelican/uapp/seller/info/list", paramMap,
                new HttpJsonCallback<ShopListBody>(new TypeToken<HttpResult<ShopListBody>>() {
                }) {
                    @Override
                    public void onFailure(String res, int code) {
                        // The failure text takes the onLoadSuccess path, which the presenter turns
                        // into view.requestError.
                        listener.onLoadSuccess(res);
                    }

                    @Override
                    public void onSuccess(final ShopListBody bean, int code) {
                        // The list is passed on without a null check; OrderIndexActivity.showShops
                        // treats a null list the same as an empty one.
                        listener.onShopListLoaded(bean.getList());
                    }

                    @Override
                    public void onRequestStart(Request request, int code) {
                        listener.onLoadStart();

                    }
                });
    }
}
