/*
 * View callbacks for the home screen: index data, the enabled modules and a message string.
 */
package com.zalnemex.stu.module.home.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.home.HomeIndexInfo;
import com.zalnemex.stu.bean.home.IndexModeInfo;

public interface HomeView extends ParentView {

    void showHomeIndex(HomeIndexInfo paramIndexInfo);

    //    启用模块
    void showIndexMode(IndexModeInfo paramIndexModeInfo);

    void showHomeMessage(String paramMessageInfo);
}
