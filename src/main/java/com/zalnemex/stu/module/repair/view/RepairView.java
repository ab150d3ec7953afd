/*
 * Declares the repair screen's display methods beyond ParentView: a repair's detail, a page of
 * repair records, plain messages and errors carrying a numeric code.
 */
package com.zalnemex.stu.module.repair.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.bean.rapair.RepairListBean;

public interface RepairView extends ParentView {
    void showDetail(RepairDetailBean detail);

    void showList(RepairListBean list);

    void showMessage(String msg);
    void showErrorCode(String msg,int code);
}
