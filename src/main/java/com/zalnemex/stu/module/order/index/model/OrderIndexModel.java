/*
 * Declares the request for one page of shops near a latitude and longitude, and the listener that
 * receives the loaded shop list.
 */
package com.zalnemex.stu.module.order.index.model;

import com.zalnemex.stu.base.ParentListener;
import com.zalnemex.stu.bean.order.index.ShopItemBean;

import java.util.List;

/**
 * 商家列表首页
 *
 */
public interface OrderIndexModel {

    void loadShopList(String lat, String lng , int page, int pageSize);

    interface OrderIndexListener extends ParentListener {
        void onShopListLoaded(List<ShopItemBean> shopItemBeanList);
    }
}
