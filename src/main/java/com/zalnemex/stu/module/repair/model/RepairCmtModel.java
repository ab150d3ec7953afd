/*
 * Declares the repair-order rating calls: fetching the rating terms for an order, submitting text
 * plus per-term scores, and fetching an existing rating, each answered through the nested
 * listener.
 */
package com.zalnemex.stu.module.repair.model;

import com.zalnemex.stu.base.ParentListener;
import com.zalnemex.stu.bean.CmtLableBean;
import com.zalnemex.stu.bean.RepairCmtDetailBean;

import java.util.List;

public interface RepairCmtModel {
    void loadCmtTerms(int id);
    //提交评价
    void submitComment(int id,String content, List<CmtLableBean> ratingLables);
    //获取已评价详情
    void loadCmtDetail(int id);

    interface CmtResultListener extends ParentListener{
        void onCmtSubmitted(String msg);
        void onCmtTermsLoaded(List<CmtLableBean> maintItemBeen);
        void onCmtDetailLoaded(RepairCmtDetailBean bean);

    }


}
