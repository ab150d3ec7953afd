package com.zalnemex.stu.module.order.index.presenter;

import com.zalnemex.stu.base.ParentPresenter;

/**
 * 搜索 商家列表首页
 *
 */
public interface SearchMerchantPresenter extends ParentPresenter {

}
