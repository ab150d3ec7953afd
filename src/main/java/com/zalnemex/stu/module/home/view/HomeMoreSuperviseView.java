/*
 * View callback that receives a loaded page of topics; PublicSuperviseActivity implements it.
 */
package com.zalnemex.stu.module.home.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.supervise.SimpleTopicListBean;

public interface HomeMoreSuperviseView extends ParentView {
    void showTopics(SimpleTopicListBean simpleTopicListBean);
}
