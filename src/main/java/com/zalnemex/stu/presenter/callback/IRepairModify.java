/*
 * Receives the result of a request: a success string, a list of RepairTermBean items, an error
 * message or a network-error message.
 */
package com.zalnemex.stu.presenter.callback;

import com.zalnemex.stu.bean.RepairTermBean;

import java.util.List;

public interface IRepairModify {
    void onSuccess(String result);

    void onItemsLoaded(List<RepairTermBean.ItemListBean> list);

    void onError(String msg);

    void onNetworkError(String msg);
}
