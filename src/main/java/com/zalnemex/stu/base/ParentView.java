package com.zalnemex.stu.base;

/**
 * MVP 中各页面 View 的公共部分：加载中、空数据、请求出错
 */
public interface ParentView {
    void setLoading();

    void setEmptyView(String msg);

    void requestError(String msg);
}
