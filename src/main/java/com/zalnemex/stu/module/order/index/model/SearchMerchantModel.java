/*
 * Declares a merchant search by position, paging strings and query text, and the listener that
 * receives the matching shops.
 */
package com.zalnemex.stu.module.order.index.model;

import com.zalnemex.stu.base.ParentListener;
import com.zalnemex.stu.bean.order.index.ShopItemBean;

import java.util.List;

/**
 * 商家列表首页
 *
 */
public interface SearchMerchantModel {

    void searchMerchants(String lat, String lng , String page, String psize, String content);

    interface OrderIndexListener extends ParentListener {
        void onShopListLoaded(List<ShopItemBean> shopItemBeanList);
    }
}
