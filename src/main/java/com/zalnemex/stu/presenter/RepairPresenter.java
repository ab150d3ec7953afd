package com.zalnemex.stu.presenter;

import com.zalnemex.stu.model.RepairManager;
import com.zalnemex.stu.presenter.callback.IRepairModify;
import com.zalnemex.stu.ui.BaseFragmentActivity;

import java.util.List;

/**
 * 报修相关业务逻辑
 *
 */
public class RepairPresenter {

    private IRepairModify repairModifyCallback; //修改回调

    public RepairPresenter(IRepairModify repairModifyCallback) {
        this.repairModifyCallback = repairModifyCallback;
    }

    /**
     * 加载报修地址可选的维修项目
     * @param activity BaseFragmentActivity
     * @param repairId 报修地址 Id
     */
    public void loadRepairTerms(BaseFragmentActivity activity, int repairId) {
        RepairManager.getInstance().queryRepairItems(activity.getApplicationContext(),
                repairId, repairModifyCallback);
    }

    /**
     * 修改报修
     *
     * @param activity    BaseFragmentActivity
     * @param repairId    报修 Id
     * @param title       报修标题
     * @param content     报修内容
     * @param contact     联系方式
     * @param imgs        照片
     * @param validStatus 有效状态
     */
    public void modifyRepair(BaseFragmentActivity activity,
                             String repairId, String title, String content,
                             String contact, List<String> imgs, int validStatus) {
        RepairManager.getInstance().submitRepair(activity, repairId, title,
                content, contact, imgs, validStatus, repairModifyCallback);
    }
}
