/*
 * Screen contract for creating a repair: besides ParentView's status methods, it receives the
 * dormitory repair addresses and the user's address list from the presenter.
 */
package com.zalnemex.stu.module.repair.create_repair.view;

import com.zalnemex.stu.base.ParentView;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;

import java.util.List;

public interface CreateRepairView extends ParentView {
    void showRepairAddresses(List<RepairAddressBean> beanList);

    void showAddresses(List<AddressItem> bean);
}
