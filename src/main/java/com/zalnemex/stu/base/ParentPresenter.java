package com.zalnemex.stu.base;

/**
 * MVP 中 Presenter 的公共部分：绑定 View
 */
public interface ParentPresenter<V extends ParentView> {
    void attachView(V view);
}
