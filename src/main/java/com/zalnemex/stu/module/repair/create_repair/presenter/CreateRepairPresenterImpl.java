/*
 * Connects CreateRepairView to CreateRepairModelImpl. View requests are forwarded to the model,
 * and the presenter is itself the model's listener, turning each result or status callback into
 * one view call. attachView must run before loadRepairAddresses or queryAddress, because the model
 * is created only there and is null until then.
 */
package com.zalnemex.stu.module.repair.create_repair.presenter;

import android.content.Context;

import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.module.repair.create_repair.model.CreateRepairModel;
import com.zalnemex.stu.module.repair.create_repair.model.CreateRepairModelImpl;
import com.zalnemex.stu.module.repair.create_repair.view.CreateRepairView;

import java.util.List;

public class CreateRepairPresenterImpl implements CreateRepairModel.CreateRepairResultlistener, CreateRepairPresent {
    private CreateRepairView view;
    private CreateRepairModel model;
    private Context context;

    public CreateRepairPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(final CreateRepairView view) {
        this.view = view;
        // Passes itself as listener so model callbacks land in the methods below; the empty
        // anonymous subclass behaves as CreateRepairModelImpl. Calling attachView again replaces
        // both the view and the model.
        this.model = new CreateRepairModelImpl(context, this) {};
    }

    @Override
    public void onLoadSuccess(String msg) {
        // Model failure messages arrive here, so they are shown through requestError.
        view.requestError(msg);
    }

    @Override
    public void onLoadFailed(String msg) {
        // Shown through the view's empty state rather than as an error message.
        view.setEmptyView(msg);
    }

    @Override
    public void onLoadStart() {
        view.setLoading();
    }

    @Override
    public void onShowMessage(String msg) {
        view.requestError(msg);
    }

    @Override
    public void onAddressesLoaded(List<AddressItem> datas) {
        view.showAddresses(datas);
    }

    @Override
    public void onRepairAddressesLoaded(List<RepairAddressBean> beanList) {
        view.showRepairAddresses(beanList);
    }

    @Override
    public void loadRepairAddresses(int sellerId) {
        model.loadRepairAddresses(sellerId);
    }

    @Override
    public void queryAddress(String uid, String seller) {
        model.queryAddress(uid, seller);
    }

}
