/*
 * Contract for loading supervision topics page by page, with start, success and error reported
 * through HomeMoreSuperviseListener.
 */
package com.zalnemex.stu.module.home.model;

import com.zalnemex.stu.bean.supervise.SimpleTopicListBean;

public interface HomeMoreSuperviseModel {

    void loadTopics(String url, int page);

    interface HomeMoreSuperviseListener {

        void onStart();

        void onSuccess(SimpleTopicListBean simpleTopicListBean);

        void onError(String errorMessage);
    }
}
