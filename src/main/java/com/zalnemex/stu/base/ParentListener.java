package com.zalnemex.stu.base;

/**
 * MVP 中 Model 回调 Presenter 的公共部分
 */
public interface ParentListener {
    void onLoadStart();

    void onLoadSuccess(String msg);

    void onLoadFailed(String msg);

    void onShowMessage(String msg);
}
