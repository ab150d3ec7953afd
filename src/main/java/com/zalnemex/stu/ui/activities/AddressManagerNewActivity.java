/*
 * Shows the signed-in user's saved addresses, fetched through the repair presenter, in one list
 * split into reachable and unreachable groups. onCreate checks the login, binds the views, builds
 * the adapter from the intent's preselected address and type, and attaches the presenter. onResume
 * and returns from the editing screen call queryAddress, and the presenter answers through
 * showAddresses, setEmptyView, setLoading or requestError. These switch the loading view and show
 * or hide the add button. Pressing back hands the adapter's current selection back to the caller.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.order.delivery.AddressCollectionBean;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.repair.create_repair.presenter.CreateRepairPresent;
import com.zalnemex.stu.module.repair.create_repair.presenter.CreateRepairPresenterImpl;
import com.zalnemex.stu.module.repair.create_repair.view.CreateRepairView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.AddressManagerNewAdapter;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManagerNewActivity extends BaseActivity implements CreateRepairView
{
	RecyclerView addressManagerList;
	AloadingView loadView;
	Button buttonAddNew;
	View lineView;
	private AddressManagerNewAdapter adapter;
	private CreateRepairPresent presenter;
    /**
     * Read from the int extra seller_id, so a missing extra becomes the string "0" in every query.
     */
    private String sellerId;
    private int addressType;
	/**
	 * Read once in onCreate and reused by every queryAddress call.
	 */
	UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// If requireLogin returns false, the activity finishes before the layout is set or any
		// view is bound.
		if (!UserManager.getInstance().requireLogin(this)) {
			finish();
			return;
		}
		setContentView(R.layout.activity_address_manager_new);
		ButterKnife.inject(this);
		// The right icon opens AddressEditingActivity under request code 123, the code that
		// onActivityResult reloads on.
		new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.address_manager).setRightVisibility(0).setRightIcon(R.mipmap.icon_add).setRightText(0).setRightClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AddressEditingActivity.class);
				startActivityForResult(intent, 123);
			}
		}).build();
		presenter = new CreateRepairPresenterImpl(mContext);
		presenter.attachView(this);
		Intent intent = getIntent();
		// Missing extras give -1 for both the type and the preselected address id handed to the
		// adapter.
		addressType = intent.getIntExtra("address_type", -1);
		int addressId = intent.getIntExtra("address_id", -1);
        sellerId = String.valueOf(intent.getIntExtra("seller_id",0));
        adapter = new AddressManagerNewAdapter(AddressManagerNewActivity.this, addressId, addressType);
		addressManagerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		addressManagerList.setAdapter(adapter);
		userInfo = UserManager.getInstance().getUserInfo();
		loadView.setOnRetryClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
                presenter.queryAddress(String.valueOf(userInfo.id), sellerId);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on each return to the foreground, so the list is fetched again after the editor
		// closes. When offline, the error view is shown, and its retry button issues the query.
		if (NetUtils.isNetworkAvailable(this)) {
            presenter.queryAddress(String.valueOf(userInfo.id), sellerId);

		} else {
			loadView.showError();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 123 && resultCode == RESULT_OK) {
            presenter.queryAddress(String.valueOf(userInfo.id), sellerId);
		} else if (requestCode == 716) {
			switch (resultCode) {
				case RESULT_OK:
                    presenter.queryAddress(String.valueOf(userInfo.id), sellerId);
                    break;
				// Result 235 returns an id in 'id' (default 0). If it matches the adapter's
				// selection, the selection becomes 0 before the reload: with 42 selected, a
				// returned 42 gives 0 and a returned 7 keeps 42.
				case 235:
					if (data != null) {
						int deleteId = data.getIntExtra("id", 0);
						if (adapter != null && adapter.getSelectedAddressId() == deleteId) {
							adapter.setSelectedAddressId(0);
						}
					}
                    presenter.queryAddress(String.valueOf(userInfo.id), sellerId);
                    break;
			}
		}
	}

	@Override public void onBackPressed() {
		// The result code is RESULT_CANCELED either way. When the adapter exists, the intent also
		// carries the selected id under 'id' and its address text under 'data'.
		setResult(RESULT_CANCELED);
		if (adapter != null) {
			Intent intent = new Intent();
			int curDeliveryAddressId = adapter.getSelectedAddressId();//得到点击item的id
			String  curDeliveryAddress = adapter.getSelectedAddress();//详细地址
			intent.putExtra("id", curDeliveryAddressId);
			intent.putExtra("data", curDeliveryAddress);
			setResult(RESULT_CANCELED ,intent );

		}
		finish();
	}

	void startAddressEditing() {
		Intent intent = new Intent(getApplicationContext(), AddressEditingActivity.class);
		startActivityForResult(intent, 123);
	}

	@Override public void showRepairAddresses(List<RepairAddressBean> addresses) {
	}

	@Override public void showAddresses(List<AddressItem> addresses) {
		loadView.showContent();
		// A null or empty list shows the empty state and reveals the add button and divider.
		// Otherwise both are hidden and the list is rebuilt.
		if (addresses == null || addresses.size() == 0) {
			loadView.showEmpty();
			new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.address_manager).setRightVisibility(0).setRightIcon(R.mipmap.icon_add).setRightText(0).setRightClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), AddressEditingActivity.class);
					startActivityForResult(intent, 123);
				}
			}).build();
			buttonAddNew.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			return;
		}
		buttonAddNew.setVisibility(View.GONE);
		lineView.setVisibility(View.GONE);
		AddressCollectionBean collection = new AddressCollectionBean();
		List<AddressItem> available = new ArrayList<>();
		List<AddressItem> unavailable = new ArrayList<>();
		// Only an is_reachable value of 1 counts as available; every other value goes to the
		// invalid group, in the same order. Example: values 1, 0, 1, 2 give two available and two
		// invalid.
		for (AddressItem addr : addresses) {
			if (addr.getIs_reachable() == 1) {
				available.add(addr);
			} else {
				unavailable.add(addr);
			}
		}
		collection.setInvalidAddress(unavailable);
		collection.setAvailableAddress(available);
		adapter.setData(collection);
		adapter.notifyDataSetChanged();
		// Rebuilt without setRightText(0), unlike the empty branch; the icon still opens the
		// editor with request 123.
		new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.address_manager).setRightVisibility(0).setRightIcon(R.mipmap.icon_add).setRightClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), AddressEditingActivity.class);
				startActivityForResult(intent, 123);
			}
		}).build();
	}

	@Override public void setEmptyView(String message) {
		// Posted with runOnUiThread so the presenter may report from another thread. Shows the
		// no-address text and image together with the add button.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				loadView.showContent();
				loadView.showEmpty(getResources().getString(R.string.no_address_tishi), R.mipmap.no_address);
				buttonAddNew.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override public void setLoading() {
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				loadView.showLoading(mContext);
			}
		});
	}

	@Override public void requestError(String message) {
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				loadView.showContent();
				// With a network, the failure shows the address error image as an empty state.
				// Without one, it shows the error view, whose retry runs the query again.
				if (NetUtils.isNetworkAvailable(AddressManagerNewActivity.this)){
					loadView.showEmpty(getResources().getString(R.string.error_addr), R.mipmap.fail_to_load);
				} else {
					loadView.showError();
				}
			}
		});
	}
}
