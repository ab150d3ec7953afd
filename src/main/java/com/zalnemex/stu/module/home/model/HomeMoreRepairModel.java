/*
 * Contract for loading repair orders one page at a time, with start, success and error reported
 * through HomeMoreRepairListener.
 */
package com.zalnemex.stu.module.home.model;

import com.zalnemex.stu.bean.home.HomeMoreRepairBean;

public interface HomeMoreRepairModel {


    void loadRepairs(String url, int page);

    interface HomeMoreRepairListener {

        void onStart();

        void onSuccess(HomeMoreRepairBean homeMoreRepairBean);

        void onError(String errorMessage);
    }
}
