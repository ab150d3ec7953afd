/*
 * Contract for loading home data in two steps: loadIndex fetches the index, and loadModeInfo
 * fetches sub-module details for the given ids. Results come back through HomeResultlistener.
 */
package com.zalnemex.stu.module.home.model;

import com.zalnemex.stu.bean.home.HomeIndexInfo;
import com.zalnemex.stu.bean.home.IndexModeInfo;

public interface HomeModel {


    /**
     * 获取首页基本信息
     */
    void loadIndex(String url);

    /**
     * 获取子模块信息
     */
    void loadModeInfo(String url, String ids);

    interface HomeResultlistener {

        void onStart();  //加载开始

        void onIndexSuccess(HomeIndexInfo homeDataBean);  //首页数据获取成功

        void onModeSuccess(IndexModeInfo sparrowDataBean);  //子模块数据获取成功

        void onModeFailure(String message); //子模块失败

        void onIndexFailure(String errorMessage); //首页数据获取失败
    }


}
