/*
 * Declares the create-repair data calls: one loads dormitory repair addresses by seller id, one
 * queries a user's addresses for a seller, and results come back through the nested listener.
 */
package com.zalnemex.stu.module.repair.create_repair.model;

import com.zalnemex.stu.base.ParentListener;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;

import java.util.List;

/**
 * 报修:创建订单Model
 */

public interface CreateRepairModel {
    //加载宿舍地址
    void loadRepairAddresses(int sellerId);

    //查询地址列表
    void queryAddress(String uid, String seller);

    interface CreateRepairResultlistener extends ParentListener {

        //加载宿舍地址接口回调
        void onRepairAddressesLoaded(List<RepairAddressBean> beanList);

        //查询生活地址接口回调
        void onAddressesLoaded(List<AddressItem> datas);
    }
}
