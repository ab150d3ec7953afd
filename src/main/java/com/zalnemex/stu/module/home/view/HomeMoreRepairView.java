/*
 * View callback that receives the result of loading more repair records.
 */
package com.zalnemex.stu.module.home.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.home.HomeMoreRepairBean;

public interface HomeMoreRepairView extends ParentView {
    void showRepairs(HomeMoreRepairBean homeMoreRepairBean);
}
