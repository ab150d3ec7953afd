/*
 * Lists the user's addresses through a presenter and an adapter that tracks the selected address.
 * It loads page 1 on start, when retry is pressed and whenever the editor reports a save or a
 * delete. On back it returns the selected id and address to the caller.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.repair.create_repair.presenter.CreateRepairPresent;
import com.zalnemex.stu.module.repair.create_repair.presenter.CreateRepairPresenterImpl;
import com.zalnemex.stu.module.repair.create_repair.view.CreateRepairView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.AddressManagerAdapter;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.NetUtils;

import java.util.List;

public class AddressManagerActivity extends BaseActivity implements CreateRepairView {

    RecyclerView addressList;

    AloadingView loadView;

    private int addressType;

    private CreateRepairPresent createRepairPresenter;

    private AddressManagerAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login it finishes before any layout or presenter is set up, so later callbacks
        // never see unbound views.
        if (!UserManager.getInstance().requireLogin(this)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_address_manager);
        ButterKnife.inject(this);
        new BaseFragmentActivity.ActionBarBuilder()
                .setBackVisibility(0)
                .setTitle(R.string.address_manager)
                .build();
        // The view must be attached before the first load, because the presenter reports back
        // through this activity's CreateRepairView methods.
        createRepairPresenter = new CreateRepairPresenterImpl(mContext);
        createRepairPresenter.attachView(this);

        Intent intent = getIntent();
        // The incoming address id, -1 by default, and the type, 207 by default, go straight to the
        // adapter.
        int id = intent.getIntExtra("address_id", -1);
        addressType = intent.getIntExtra("type", 207);

        addressAdapter = new AddressManagerAdapter(this, addressType, id);
        addressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressList.setAdapter(addressAdapter);

        // Offline, it shows the error view without requesting; the retry listener below then
        // starts the same page-1 load.
        if (NetUtils.isNetworkAvailable(this)) {
            createRepairPresenter.loadRepairAddresses(1);
        } else {
            loadView.showError();
        }
        loadView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRepairPresenter.loadRepairAddresses(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 is the editor opened by openAddressEditor; only RESULT_OK reloads, so a
        // cancel leaves the list unchanged.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            createRepairPresenter.loadRepairAddresses(1);
        } else if (requestCode == 716) {
            switch (resultCode) {
                case RESULT_OK:
                    createRepairPresenter.loadRepairAddresses(1);
                    break;
                // 235 is the editor's deletion result; if the deleted id is the selected one, the
                // selection is reset to 0 before the reload.
                case 235:
                    // 地址已删除
                    if (data != null) {
                        int id = data.getIntExtra("id", 0);
                        if (addressAdapter != null && addressAdapter.getSelectedId() == id) {
                            addressAdapter.setSelectedId(0);
                        }
                    }
                    createRepairPresenter.loadRepairAddresses(1);
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result stays RESULT_CANCELED even when data is attached, so callers must read the
        // "id" and "data" extras rather than the code.
        setResult(RESULT_CANCELED);

        if (addressAdapter != null) {
            Intent intent = new Intent();
            intent.putExtra("id", addressAdapter.getSelectedId());
            intent.putExtra("data", addressAdapter.getSelectedAddress());
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    /**
     * Opens the editor with no "address_bean" extra, so it starts in add mode.
     */
    void openAddressEditor() {
        Intent editAddressIntent = new Intent(getApplicationContext(), AddressEditorActivity.class);
        startActivityForResult(editAddressIntent, 123);
    }

    @Override
    public void showAddresses(List<AddressItem> addressItems) {

    }

    @Override
    public void showRepairAddresses(final List<RepairAddressBean> addresses) {
        // Each view callback posts its work to the UI thread, so the presenter may call it from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                // A null or empty list shows the empty state instead of replacing the adapter
                // data.
                if (addresses != null && addresses.size() != 0) {
                    addressAdapter.setData(addresses);
                    addressAdapter.notifyDataSetChanged();
                } else {
                    loadView.showEmpty();
                }
            }
        });
    }

    @Override
    public void setEmptyView(String message) {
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
                // With a network the failure is shown as an empty page with an error text; without
                // one it shows the error view, which offers retry.
                if (NetUtils.isNetworkAvailable(AddressManagerActivity.this)) {
                    loadView.showEmpty(getResources().getString(R.string.error_addr), R.mipmap.fail_to_load);
                } else {
                    loadView.showError();
                }
            }
        });
    }
}
