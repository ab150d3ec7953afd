package com.zalnemex.stu.ui.adapter;

import android.app.Activity;

import com.zalnemex.stu.bean.repair.RepairAddressCollectionBean;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.module.repair.adapter.RepairAddressManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修地址列表 for AddressManagerActivity: the repair address list of RepairAddressManagerAdapter,
 * fed with one plain list. The screen's "type" is not used by the list.
 */
public class AddressManagerAdapter extends RepairAddressManagerAdapter {

    public AddressManagerAdapter(Activity activity, int type, int id) {
        super(activity, id);
    }

    public int getSelectedId() {
        return getCheckedId();
    }

    public void setSelectedId(int selectedId) {
        setCheckedId(selectedId);
    }

    public RepairAddressBean getSelectedAddress() {
        return getCheckedData();
    }

    public void setData(List<RepairAddressBean> addresses) {
        RepairAddressCollectionBean collection = new RepairAddressCollectionBean();
        collection.setUsavailableAddress(addresses);
        collection.setInvalidAddress(new ArrayList<RepairAddressBean>());
        setData(collection);
    }
}
