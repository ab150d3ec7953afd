/*
 * Sends the two create-repair address requests through HttpHelper.post and forwards each callback
 * to the listener given at construction. Each request reports onLoadStart when it begins, hands
 * the decoded list to its own listener method on success, and passes failure messages to
 * onLoadSuccess. The TypeToken in each callback names the HttpResult envelope around the list type
 * that onSuccess receives.
 */
package com.zalnemex.stu.module.repair.create_repair.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CreateRepairModelImpl implements CreateRepairModel {
    /**
     * Used by every callback without a null check, so a null listener would throw when a request
     * starts or a response arrives.
     */
    private final CreateRepairResultlistener resultListener;
    private Context context;

    public CreateRepairModelImpl(Context context, CreateRepairResultlistener listener) {
        this.context = context;
        this.resultListener = listener;
    }

    @Override
    public void loadRepairAddresses(int id) {
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.post(context, "https://api.campus.example/corbie/cuckoo/uapp/address/list", params, new HttpJsonCallback<List<RepairAddressBean>>(new TypeToken<HttpResult<List<RepairAddressBean>>>() {
        }) {
            @Override
            public void onSuccess(List<RepairAddressBean> bean, int id) {
                resultListener.onRepairAddressesLoaded(bean);
            }

            @Override
            public void onFailure(String msg, int code) {
                resultListener.onLoadSuccess(msg);
            }

            @Override
            public void onRequestStart(Request request, int id) {
                resultListener.onLoadStart();
            }
        });
    }

    //获取地址列表
    @Override
    public void queryAddress(String uid, String sellerId) {
        // Both values go into the map as given, under uid and seller_id; HashMap accepts null, so
        // a null argument is put into the map unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("seller_id", sellerId);
        HttpHelper.post(context, "https://api.campus.example/corbie/pelican/uapp/addr/query", params, new HttpJsonCallback<List<AddressItem>>(new TypeToken<HttpResult<List<AddressItem>>>() {
        }) {
            @Override
            public void onSuccess(List<AddressItem> bean, int id) {
                // The decoded AddressItem list goes to onAddressesLoaded, which the presenter
                // turns into view.showAddresses.
                resultListener.onAddressesLoaded(bean);
            }

            @Override
            public void onFailure(String msg, int code) {
                resultListener.onLoadSuccess(msg);
            }

            @Override
            public void onRequestStart(Request request, int id) {
                resultListener.onLoadStart();
            }
        });
    }
}
