/*
 * Contract for fetching one page of rates: loadRates takes a page number and size, and
 * MyRateListener receives the list or a failure message.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.model;

import com.zalnemex.stu.base.ParentListener;
import com.zalnemex.stu.module.order.orderlist.myrate.bean.MyRateBean;

import java.util.List;

public interface MyRateModel {
    void loadRates(int page, int psize);

    interface MyRateListener extends ParentListener {
       void onLoadFailed3(String msg);

       void onRatesLoaded(List<MyRateBean.BodyBean.ListBean> listBeen);
   }
}
