/*
 * Lists shops near the user's position in pages of ten, and lets the user change location, search
 * merchants, open the order list or open a shop's dishes. onCreate builds the action bar, binds
 * views and listeners, and creates and binds the presenter before asking for location permission.
 * A location fix, a fallback, an address picked in LocateActivity, a pull to refresh, a retry or
 * reaching the list end each call presenter.loadShopList. Replies come back through the
 * OrderIndexView methods: showShops replaces the list when isChanging is false and appends when it
 * is true. requestError rolls back a failed next page.
 */
package com.zalnemex.stu.module.order.index.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.LocalBean;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;
import com.zalnemex.stu.module.order.index.presenter.OrderIndexPersenterImpl;
import com.zalnemex.stu.module.order.index.ui.adapter.ShopListAdapter;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemListener;
import com.zalnemex.stu.module.order.index.ui.view.OrderIndexView;
import com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivity;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.activities.LocateActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.EndlessRecyclerOnScrollListener;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;
import com.zalnemex.stu.utils.ActivityManager;
import com.zalnemex.stu.utils.LocationUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表首页
 *
 */

public class OrderIndexActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, OrderIndexView {
    private EditText filterEditText;
    /**
     * This TextView is the search entry point, and its clicks open SearchMerchantActivity.
     */
    private TextView filterTextView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private AloadingView loadingView;

    /**
     * Holds the action bar built in onCreate; ButterKnife fills the four fields below from it.
     */
    private View actionBarView;

    /**
     * These fields are package-visible because the ViewInjector assigns them directly.
     */
    ImageView actionBarBackIcon;
    TextView actionBarTitle;
    TextView actionBarRightIcon;
    RelativeLayout actionBarLayout;

    private ShopListAdapter adapter;
    private OrderIndexPersenterImpl presenter;
    private LocationUtils locationUtils;
    private LocalBean localBean;
    /**
     * Holds the 1-based page number of the last request. onLoadNextPage raises it, requestError
     * lowers it after a failed next page, and a refresh or new position sets it back to 1.
     */
    private int page = 1;
    /**
     * The address name saved earlier is used as the title whenever no fresh address is available.
     */
    private String lastSubmitLocateName;
    /**
     * Holds the shops currently shown. A fresh load makes this field refer to the incoming list,
     * and later pages are added to it.
     */
    private List<ShopItemBean> shopItemBeen = new ArrayList<>();
    /**
     * Coordinates stay empty until a fix or a picked address sets them. While either one is empty,
     * the nearby-address lookup in startLocating is skipped.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * When false, the next showShops result is a fresh first page that replaces the list; when
     * true, it is a next page to append. Only onLoadNextPage sets it to true.
     */
    private boolean isChanging = false;
    /**
     * Set while a location-driven load is outstanding, so repeated fixes do not start another
     * load. showShops and requestError clear it.
     */
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_index);
        ActivityManager.getInstance().pushActivity(this);

        actionBarView = new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.item_title_a).setRightIcon(R.mipmap.icon_order_list).build();
        // This must run before startLocating or onActivityResult writes to actionBarTitle.
        ButterKnife.inject(this, actionBarView);

        // View elevation exists only from Lollipop (API 21) on, and setting it to zero removes the
        // action bar shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSupportActionBar().setElevation(0.0F);
        }

        bindViews();
        // Read before initLocation so the fallback title is ready if locating fails.
        loadSavedLocation();

        filterTextView.setText(getString(R.string.please_input_merchant));
        filterTextView.setOnClickListener(this);

        // 只能点击 TextView 才可以跳转
        filterEditText.setClickable(false);
        // With clicks and focus turned off, the edit text never opens the keyboard.
        filterEditText.setFocusable(false);

        setupListeners();
        // The presenter is bound before initLocation because location and permission callbacks
        // call it without a null check.
        presenter = new OrderIndexPersenterImpl(mContext);
        presenter.bindView(this);
        initLocation();
    }

    private void bindViews() {
        filterEditText = (EditText) findViewById(R.id.et_filter);
        filterTextView = (TextView) findViewById(R.id.tv_filter);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycleView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_item);
        refreshLayout.setColorSchemeResources(R.color.blue_0f9cfe);
        loadingView = (AloadingView) findViewById(R.id.loadingView);
    }

    private void loadSavedLocation() {
        lastSubmitLocateName = SP.get(this, "Passport",
                SP.UserXml.LAST_SUBMIT_LOCATE_NAME.key, SP.UserXml.LAST_SUBMIT_LOCATE_NAME.defaultValue);
    }

    private void setupListeners() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // At this point the adapter and shopItemBeen share one list instance, and later data
        // reaches the adapter through replaceShops and appendShops.
        adapter = new ShopListAdapter(mContext, shopItemBeen);

        // The wrapping adapter supplies the footer whose state RecyclerViewStateUtils reads and
        // sets.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter
                = new HeaderAndFooterRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(true, true) {
            @Override
            public void onLoadNextPage(View v) {
                super.onLoadNextPage(v);
                // Set before any request so that showShops appends the coming page instead of
                // replacing the list.
                isChanging = true;

                if (refreshLayout != null) {
                    // Stops the pull indicator so only the footer shows progress while the next
                    // page loads.
                    refreshLayout.setRefreshing(false);
                }
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // A new page is requested only from the Normal state. For example, after a full
                // first page of ten, page becomes 2, the footer shows Loading and page 2 is
                // requested; a footer at TheEnd requests nothing.
                if (state == LoadingFooter.State.Normal) {
                    page++;
                    RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.Loading, null);
                    if (presenter != null) {
                        presenter.loadShopList(latitude, longitude, page, 10);
                    }
                }

                if (state == LoadingFooter.State.Loading) {
                    RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.Loading, null);
                }
            }
        });

        // Retries with the current page and coordinates and leaves isChanging as it is.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    presenter.loadShopList(latitude, longitude, page, 10);
                }

            }
        });

        adapter.setListener(new RecyclerViewItemListener() {
            @Override
            public void onItemEvent(View v, int pos, Object itemBean, boolean isOpen) {
                // When isOpen is true, the shop and its status go as extras to DishesListActivity;
                // otherwise only the merchant_relaxation toast is shown.
                if (isOpen) {
                    Intent intent = new Intent(OrderIndexActivity.this, DishesListActivity.class);
                    intent.putExtra("seller_info", (ShopItemBean) itemBean);
                    intent.putExtra("seller_status", isOpen);
                    startActivity(intent);
                } else {
                    Toast.makeText(OrderIndexActivity.this, getString(R.string.merchant_relaxation), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * 定位
     */
    private void startLocating() { // 开始定位
        // Shows the loading view until the first reply from the shop list or the fallback replaces
        // it.
        if(loadingView != null) {
            loadingView.showLoading(this);
        }

        locationUtils = LocationUtils.getInstance(MyApplication.getInstance());
        locationUtils.startLocate(new LocationUtils.MLocateListener() {
            @Override
            public void onLocated(String result, final String latitude, final String longitude, String citycode) {
                if (!"".equals(result)) {
                    // A load starts only when none is outstanding and a coordinate changed. For
                    // example, the stored "" and "" followed by a fix at 31.2 and 121.5 loads page
                    // 1, while the same fix again loads nothing.
                    if ((!requesting) && (!OrderIndexActivity.this.latitude.equals(latitude) || !OrderIndexActivity.this.longitude.equals(longitude))) {
                        requesting = true;
                        OrderIndexActivity.this.latitude = latitude;
                        OrderIndexActivity.this.longitude = longitude;
                        page = 1;
                        // Page 1 with isChanging false makes showShops replace the current list.
                        isChanging = false;
                        presenter.loadShopList(latitude, longitude, page, 10);
                    }
                } else {// 定位出错，获取缓存地址，使用缓存的地址进行刷新
                    useFallbackLocation();
                }
                // 没有坐标时无法解析地址
                if ("".equals(OrderIndexActivity.this.latitude) || "".equals(OrderIndexActivity.this.longitude)) {
                    return;
                }
                locationUtils.searchNearby(OrderIndexActivity.this, Double.valueOf(OrderIndexActivity.this.latitude),
                        Double.valueOf(OrderIndexActivity.this.longitude), new LocationUtils.SearchInterface() {
                            @Override
                            public void onSearchResult(String address, ArrayList<LocalBean> addressList) {
                                // An address longer than ten characters shows its first ten plus
                                // "..."; any shorter address, including an empty one, shows the
                                // saved lastSubmitLocateName instead.
                                actionBarTitle.setText(address.length() > 10 ? address.substring(0, 10) + "..." : lastSubmitLocateName);
                                if ("".equals(address)) {
                                    // Turning off clicks stops the title from opening
                                    // LocateActivity when no address was found.
                                    actionBarTitle.setClickable(false);
                                }
                            }
                            @Override
                            public void onSearchResults(ArrayList<LocalBean> searchResults) {

                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.actionbar_back_iv:
                finish();
                break;
            // onActivityResult compares the result code, not the request code, with 1111.
            case R.id.actionbar_title_tv:
                // 跳转修改地点
                startActivityForResult(new Intent(this, LocateActivity.class), 1111);
                break;
            case R.id.actionbar_right_icon_iv: // 跳转到订单列表
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            // et_filter was made non-clickable in onCreate, so tv_filter is the working entry.
            // Both branches pass the current coordinates, which may still be empty.
            case R.id.et_filter:
                intent = new Intent(this, SearchMerchantActivity.class);
                intent.putExtra("Latitude", latitude);
                intent.putExtra("Longitude", longitude);
                startActivity(intent);
                break;
            case R.id.tv_filter:
                intent = new Intent(this, SearchMerchantActivity.class);
                intent.putExtra("Latitude", latitude);
                intent.putExtra("Longitude", longitude);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void showShops(List<ShopItemBean> shopItemBeanList) {

        LogUtils.logDebug("setShopList" + (shopItemBeanList == null ? 0 : shopItemBeanList.size()));
        // Any reply ends an outstanding location-driven load.
        requesting = false;
        if(loadingView != null){
            loadingView.showContent();
        }
        if (isChanging == false) {
            if (shopItemBeanList == null || shopItemBeanList.size() == 0) {
                // An empty first page shows the empty message, and the TheEnd footer stops further
                // paging.
                loadingView.showEmpty(getString(R.string.result_empty), 0);

                RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.TheEnd, null);

            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                shopItemBeen.clear();
                // From here on, the field refers to the list that came from the model, and later
                // pages are added to that same object.
                shopItemBeen = shopItemBeanList;
                adapter.replaceShops(shopItemBeen);
                // Fewer than ten items means there is nothing more to load. Seven shops set
                // TheEnd, while exactly ten set Normal so that reaching the end asks for page 2.
                if (shopItemBeen.size() < 10) {
                    RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.TheEnd, null);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.Normal, null);
                }
            }
        } else {
            if (shopItemBeanList == null || shopItemBeanList.size() == 0) {
                // An empty next page ends paging, and page keeps its raised value.
                RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.TheEnd, null);
            } else {
                if (shopItemBeen == null) {
                    shopItemBeen = new ArrayList<>();
                }
                shopItemBeen.addAll(shopItemBeanList);
                // The new items go to both the field and the adapter.
                adapter.appendShops(shopItemBeanList);
                RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.Normal, null);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setEmptyView(String failureInfo) {
        // On a failed fresh load the content is shown again; during paging the footer state is
        // left unchanged.
        if (loadingView != null && isChanging==false) {
            loadingView.showContent();
        }
    }

    @Override
    public void setLoading() {
        if (loadingView != null ) {
            loadingView.showLoading(mContext);
        }
    }

    @Override
    public void requestError(String responseInfo) {
        // Clears the in-flight flag so the next location fix or the fallback can load again, and
        // lets a failed next page be requested again.
        requesting = false;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        // Undoes the increment from onLoadNextPage. If page 3 fails, page returns to 2 and the
        // footer goes back to Normal, so scrolling to the end asks for page 3 again.
        if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
            page--;
            RecyclerViewStateUtils.setFooterViewState(OrderIndexActivity.this, recyclerView, 1, LoadingFooter.State.Normal, null);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe indicator stops at once, and setLoading shows progress when the request
        // starts.
        refreshLayout.setRefreshing(false);
        isChanging = false;
        // Reloads page 1 at the current position, and with isChanging false the result replaces
        // the list.
        page = 1;
        if (presenter != null) {
            presenter.loadShopList(latitude, longitude, page, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将选中地址传回，再请求网络访问
        if (resultCode == 1111) {
            localBean = (LocalBean) data.getSerializableExtra("Location");
            // Set before the comparison so that location callbacks arriving meanwhile start no
            // load. It is cleared at once when the picked point equals the current one; otherwise
            // showShops or requestError clears it.
            requesting = true;
            if (actionBarTitle != null && localBean != null) {
                if (!"".equals(localBean.getLocalName())) {
                    // The picked name gets a leading space and is cut to ten characters plus "..."
                    // when it is longer.
                    actionBarTitle.setText(" " + (localBean.getLocalName().length() > 10 ?
                            localBean.getLocalName().substring(0, 10) + "..." : localBean.getLocalName()));
                }
            }
            if (latitude.equals(localBean.getLatitude()) && longitude.equals(localBean.getLongitude())) {
                requesting = false;
            } else { // 修改位置，使用请求网络
                page = 1;
                isChanging = false;
                presenter.loadShopList(localBean.getLatitude(), localBean.getLongitude(), page, 10);
            }
            // Stored after the comparison so the comparison sees the old position; later
            // refreshes, paging and searches use the new one.
            latitude = localBean.getLatitude();
            longitude = localBean.getLongitude();
        }
    }

    void initLocation() {
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        // Permission is requested only when neither fine nor coarse location is granted, and
        // holding either one starts locating directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            // Before Android 6 permissions are granted at install time, so locating starts without
            // a runtime request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 200 is matched in handlePermissionResult.
                final String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                // 获取定位相关权限
                requestPermissions(permissions, 200);
            } else {
                startLocating();
            }
        } else {
            startLocating();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 200) {
            // Only the first entry, fine location, is checked. An empty result array or a denied
            // fine permission uses the fallback even when coarse location was granted.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) { //拒绝授权
                useFallbackLocation();
            } else { // 已授权，开始定位
                startLocating();
            }
        }
    }
    private void useFallbackLocation() {
        // Loads when the list is empty or no request is outstanding. It uses the stored
        // coordinates, which are empty until a fix or a picked address sets them. It also shows
        // the saved address name and a toast, and disables the title.
        if (shopItemBeen.size() == 0 || !requesting) {
            requesting = true;
            presenter.loadShopList(latitude, longitude, page, 10);
            actionBarTitle.setText(lastSubmitLocateName);
            Toast.makeText(this, R.string.unable_get_address, Toast.LENGTH_SHORT).show();
            actionBarTitle.setClickable(false);
        }
    }
}
