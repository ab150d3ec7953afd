/*
 * Posts a merchant search through HttpHelper and forwards each stage of the request to the
 * listener given at construction. The parameter map holds the caller's coordinates, query text and
 * paging strings, plus a fixed radius. The reply is parsed as an HttpResult of ShopListBody
 * through the TypeToken. Start goes to onLoadStart, failure text goes to onLoadSuccess, and a
 * non-null list goes to onShopListLoaded.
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
public class SearchMerchantModelImpl implements SearchMerchantModel {

    Context context;
    private OrderIndexListener listener;

    public SearchMerchantModelImpl(Context context, OrderIndexListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void searchMerchants(String latitude, String longitude, String page, String psize, String content) {
        //  获取商家信息
        Map<String, String> paramMap = new HashMap<String, String>();
        // The radius is "3" for every search, and callers have no parameter to change it.
        paramMap.put("radius", "3");
        paramMap.put("longitude", longitude);
        paramMap.put("latitude", latitude);
        paramMap.put("content", content);
        // Page and psize are sent exactly as the caller formatted them, with no parsing or range
        // check.
        paramMap.put("page", page);
        paramMap.put("psize", psize);

        HttpHelper.post(context, "http://api.ordering.example/corbie/pelican/uapp/seller/info/search", paramMap,
                new HttpJsonCallback<ShopListBody>(new TypeToken<HttpResult<ShopListBody>>() {
                }) {
                    @Override
                    public void onFailure(String res, int code) {
                        // The failure text travels through onLoadSuccess, which the presenter
                        // shows via view.requestError.
                        listener.onLoadSuccess(res);
                    }

                    @Override
                    public void onSuccess(final ShopListBody bean, int code) {
                        // When the body's list is null, no listener method is called for this
                        // reply, so the view keeps whatever it showed at request start.
                        if (bean.getList() != null) {
                            listener.onShopListLoaded(bean.getList());
                        }
                    }

                    @Override
                    public void onRequestStart(Request request, int code) {
                        listener.onLoadStart();
                    }
                });
    }
}
