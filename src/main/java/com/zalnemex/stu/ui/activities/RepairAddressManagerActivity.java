/*
 * Lists the logged-in user's repair addresses, split into valid and invalid groups, and returns
 * the adapter's checked address when the user backs out. onCreate wires the presenter and adapter
 * and requests addresses for the type passed in the intent. The presenter reports back through the
 * CreateRepairView callbacks, which switch loadView between loading, content, empty and error.
 * Results from the address editor trigger a reload.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.repair.RepairAddressCollectionBean;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.repair.adapter.RepairAddressManagerAdapter;
import com.zalnemex.stu.module.repair.create_repair.presenter.CreateRepairPresent;
import com.zalnemex.stu.module.repair.create_repair.presenter.CreateRepairPresenterImpl;
import com.zalnemex.stu.module.repair.create_repair.view.CreateRepairView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairAddressManagerActivity extends BaseActivity implements CreateRepairView {

    RecyclerView addressManagerList;

    AloadingView loadView;


    UserInfo userInfo;

    private RepairAddressManagerAdapter adapter;

    private CreateRepairPresent presenter;
    /**
     * onCreate replaces this with the intent extra, or 1 when the extra is missing; every reload
     * passes it to the presenter.
     */
    private int addressType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login is checked before setContentView, so a user who is not logged in never reaches the
        // view binding or the userInfo read below.
        if (!UserManager.getInstance().requireLogin(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_address_manager);
        // inject has to run after setContentView so that the list and loading view exist when they
        // are looked up.
        ButterKnife.inject(this);
        new BaseFragmentActivity.ActionBarBuilder().setBackVisibility(0).setTitle(R.string.address_manager).build();
        presenter = new CreateRepairPresenterImpl(mContext);
        presenter.attachView(this);
        Intent intent = getIntent();
        addressType = intent.getIntExtra("address_type", 1);
        // This is -1 when the caller sends no address id, and it goes straight into the adapter's
        // constructor.
        int addressId = intent.getIntExtra("address_id", -1);
        adapter = new RepairAddressManagerAdapter(this, addressId);
        addressManagerList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressManagerList.setAdapter(adapter);
        userInfo = UserManager.getInstance().getUserInfo();
        LogUtils.logWithTag("getUserAddress", "getUserAddress " + userInfo.toString());
        // When there is no network, no request is made and the error state is shown; the retry
        // listener below sends the same load again.
        if (NetUtils.isNetworkAvailable(this)) {
            presenter.loadRepairAddresses(addressType);
        } else {
            loadView.showError();
        }
        loadView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRepairAddresses(addressType);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 comes from openAddressEditor; any RESULT_OK for it reloads the list so the
        // adapter shows the saved address.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            //新建或更新了地址项
            presenter.loadRepairAddresses(addressType);
        } else if (requestCode == 716) {
            switch (resultCode) {
                case RESULT_OK://新建或更新了地址项
                    presenter.loadRepairAddresses(addressType);
                    break;
                case 235:
                    //删除了一个已经选中的地址，因此将它置为未选中状态
                    //地址项删除发送的结果
                    if (data != null) {
                        // The id defaults to 0, and the checked id is reset only when it matches,
                        // so deleting a different address keeps the current selection. The list
                        // reloads in both cases.
                        int id = data.getIntExtra("id", 0);
                        if (adapter != null && adapter.getCheckedId() == id) {
                            adapter.setCheckedId(0);
                        }
                    }
                    presenter.loadRepairAddresses(addressType);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result code is RESULT_CANCELED in both paths; only the extras carry the checked id
        // and its data.
        setResult(RESULT_CANCELED);
        if (adapter != null) {
            Intent data = new Intent();
            data.putExtra("id", adapter.getCheckedId());
            data.putExtra("data", adapter.getCheckedData());
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    void openAddressEditor() {
        Intent intent = new Intent(getApplicationContext(), AddressEditorActivity.class);
        startActivityForResult(intent, 123);
    }

    @Override
    public void showAddresses(List<AddressItem> addresses) {

    }

    @Override
    public void showRepairAddresses(final List<RepairAddressBean> addresses) {
        // Each callback posts its view changes through runOnUiThread, so they run on the UI thread
        // whichever thread the presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                // A null list and an empty list both lead to the empty state; only a non-empty
                // list is split and bound.
                if (addresses != null && addresses.size() != 0) {
                    bindAddressCollection(addresses);
                } else {
                    loadView.showEmpty();
                }
            }
        });
    }

    /**
     * Splits the list by getIs_valid. Items equal to 1 go to usavailableAddress, and every other
     * value goes to invalidAddress. For example, flags [1,0,1] give two entries and one entry, in
     * their original order. The collection then replaces the adapter's data, and refresh redraws
     * it.
     */
    private void bindAddressCollection(List<RepairAddressBean> addresses) {
        RepairAddressCollectionBean collectionBean = new RepairAddressCollectionBean();
        List<RepairAddressBean> usavailableAddress = new ArrayList<>();
        List<RepairAddressBean> invalidAddress = new ArrayList<>();
        for (RepairAddressBean item : addresses) {
            if (item.getIs_valid() == 1) {
                usavailableAddress.add(item);
            } else {
                invalidAddress.add(item);
            }
        }
        collectionBean.setInvalidAddress(invalidAddress);
        collectionBean.setUsavailableAddress(usavailableAddress);
        adapter.setData(collectionBean);
        adapter.refresh();
    }

    @Override
    public void setEmptyView(String emptyMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                loadView.showEmpty(getResources().getString(R.string.no_address_tishi), R.mipmap.no_address);


            }
        });
    }

    @Override
    public void setLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showLoading(mContext);
            }
        });
    }

    @Override
    public void requestError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();

                // The network is checked again at the moment of failure. If it is up, a
                // load-failure message appears; if it is down, the same error state as in onCreate
                // is shown.
                if (NetUtils.isNetworkAvailable(RepairAddressManagerActivity.this)) {
                    loadView.showEmpty(getResources().getString(R.string.error_addr), R.mipmap.fail_to_load);
                } else {
                    loadView.showError();
                }
            }
        });
    }
}
