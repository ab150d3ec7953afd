package com.zalnemex.stu.module.order.index.presenter;

import com.zalnemex.stu.base.ParentPresenter;

/**
 * 商家列表首页
 *
 */
public interface OrderIndexPresenter extends ParentPresenter {
}
