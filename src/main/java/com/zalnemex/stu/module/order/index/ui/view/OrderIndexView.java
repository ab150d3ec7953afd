/*
 * Display contract, extending ParentView, through which a list of shops is handed over for
 * showing.
 */
package com.zalnemex.stu.module.order.index.ui.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.order.index.ShopItemBean;

import java.util.List;

public interface OrderIndexView extends ParentView{
    void showShops(List<ShopItemBean> shopItemBeen);
}
