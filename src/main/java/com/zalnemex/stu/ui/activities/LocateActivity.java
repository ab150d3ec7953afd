/*
 * Lets the user pick a community address and returns it to the caller. onCreate binds views, loads
 * saved history keyed by the logged-in user's phone (or a fixed key when nobody is logged in), and
 * starts locating once location permission is held. A location fix feeds a nearby search that
 * fills the current-address row and the recommend list. Pressing Enter in the filter box runs a
 * text search whose results replace the page with a single list. Picking any address saves it to
 * history when its name is non-empty, then finishes with result code 1111 and the LocalBean under
 * "Location". isSearching keeps a late nearby result from overwriting search results.
 */
package com.zalnemex.stu.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.LocalBean;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.dao.DatabaseHelper;
import com.zalnemex.stu.dao.HistoryLocationDB;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.adapter.LocateAdapter;
import com.zalnemex.stu.ui.interfaces.OnLocationAdapterItemClickListener;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区切换的地址选择
 * 传入数据结构为LocalBean类 分为地址名，经度，纬度属性
 */

public class LocateActivity extends BaseActivity {
    TextView tvCurrentLocation;//当前定位地址

    RecyclerView historyLocation;//历史地址列表

    RecyclerView recommendLocation;//推荐地址列表

    EditText editText;//搜索输入框 回车时搜索地址

    /**
     * Hint label over the filter box. It is hidden the first time the box gains focus.
     */
    TextView textViewFilter;
    LinearLayout llHistoryLocation;


    TextView tvClearData;//清除历史记录

    TextView tvCurrentTitle;

    TextView tvRecommendTitle;

    LinearLayout llCurrentLocate;

    AloadingView aloadingView;



    /**
     * Both lists are created in initData, and historyList is then replaced by whatever the
     * database returns. recommendList is cleared and refilled in place by both the nearby and the
     * text search.
     */
    private List<LocalBean> recommendList, historyList;

    /**
     * Assigned by showHistory and again by each showRecommend call, so once recommendations appear
     * it no longer refers to the history adapter.
     */
    private LocateAdapter adapter;
    private DatabaseHelper dbHelper;
    private HistoryLocationDB historyDb;
    private UserInfo userInfo;

    private LocationUtils locationUtils;
    /**
     * These start empty and are filled by the location callbacks. Tapping the current address
     * before they arrive returns a LocalBean with an empty name, which is not saved to history.
     */
    private String localName = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * Set when the user submits a search and never cleared on this screen. From then on, nearby
     * results only update the current-address row.
     */
    private boolean isSearching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate);
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.address_switch)
                .setRightIcon(0)
                .build();
        // Views must be injected before initListeners and initData touch them. Locating starts
        // last, after the history list has been set up.
        ButterKnife.inject(this);
        initListeners();
        initData();
        startLocating();
    }

    private void initListeners() {
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        //点击当前定位地址 保存并返回
        tvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from whatever the location callbacks have stored so far, possibly still
                // empty strings.
                LocalBean location = new LocalBean(localName, longitude, latitude);

                // Only named locations are saved to history, but the bean is returned to the
                // caller either way.
                if (!"".equals(location.getLocalName())) {
                    if (userInfo != null) {
                        historyDb.saveLocation(location, userInfo.phone);
                    } else {
                        historyDb.saveLocation(location, "3333");
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("Location", location);
                // Every pick on this screen returns result code 1111 with the bean as the
                // "Location" extra, and then closes.
                setResult(1111, intent);
                finish();
            }
        });

        textViewFilter.setText(R.string.address_search);
        //编辑框中按回车键时查询地址显示

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key release is handled, so one Enter press (which fires both a down and
                // an up event) starts one search, not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if(editText.getText()!=null) {
                        // Set before the search starts, so a nearby result that arrives meanwhile
                        // no longer fills the recommend list.
                        isSearching=true;
                        locationUtils = LocationUtils.getInstance(getApplicationContext());
                        locationUtils.startSearch(LocateActivity.this, editText.getText().toString(),
                                new LocationUtils.SearchInterface() {
                                    // The single-result callback stays empty, because the text
                                    // search reports through onSearchResults.
                                    @Override
                                    public void onSearchResult(String name, ArrayList<LocalBean> localBeens) {

                                    }

                                    @Override
                                    public void onSearchResults(ArrayList<LocalBean> localBeans) {

                                        if (aloadingView != null) {
                                            aloadingView.hideLoading();
                                        }
                                        showSearchResults(localBeans);

                                    }
                                });
                        // The loading view is shown right after the search starts and is hidden in
                        // onSearchResults.
                        if (aloadingView != null) {
                            aloadingView.showLoading(LocateActivity.this);
                        }

                    }

                }
                // Returning false lets the EditText still process the key itself.
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean hasFocus)
            {
                // Only gaining focus acts, so the label stays hidden after the box loses focus.
                if(hasFocus) {
                    textViewFilter.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取User类并得到电话号码作为HistoryLocationDb的参数
    //获取DatabaseHelper 通过getWritableDatabase获得数据库
    private void initData() {
        recommendList = new ArrayList<>();
        historyList = new ArrayList<>();

        // The database and user lookup run here on the main thread, during onCreate.
        dbHelper = DatabaseHelper.getInstance(MyApplication.getInstance());
        historyDb = new HistoryLocationDB(dbHelper.getWritableDatabase());
        // Read once, and reused by every save on this screen, so a login made while the screen is
        // open is not picked up.
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            historyList = historyDb.getRecentLocations(userInfo.phone);
        } else {
            historyList = historyDb.getRecentLocations("3333");
        }
        showHistory();
    }

    private void showHistory() {
        // A null or empty history hides the whole history block, including the clear button.
        if (historyList == null || historyList.size() == 0) {
            llHistoryLocation.setVisibility(View.GONE);
            return;
        }
        llHistoryLocation.setVisibility(View.VISIBLE);
        //加载历史地址列表
        adapter = new LocateAdapter(historyList, false);
        historyLocation.setLayoutManager(new LinearLayoutManager(this));
        historyLocation.setHasFixedSize(true);
        //listView中内容改变不会影响RecyclerView布局的尺寸
        historyLocation.setHasFixedSize(true);
        historyLocation.setAdapter(adapter);
        /* 列表项点击事件 保存并返回选中的地址 */
        adapter.setOnItemClickListener(new OnLocationAdapterItemClickListener() {
            @Override
            public void onLocationSelected(LocalBean localBean) {
                if (!"".equals(localBean.getLocalName())) {
                    if (userInfo != null) {
                        historyDb.saveLocation(localBean, userInfo.phone);
                    } else {
                        historyDb.saveLocation(localBean, "3333");
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("Location", localBean);
                setResult(1111, intent);
                finish();
            }
        });
        /* 清空所有本地保存的历史地址 并隐藏历史地址布局 */
        tvClearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the layout is hidden afterwards; historyList and the adapter keep their
                // rows in memory.
                historyDb.clearAll();
                llHistoryLocation.setVisibility(View.GONE);
            }
        });
    }

    private void showRecommend() {
        // Only null hides the list. An empty list still gets an adapter, which simply shows no
        // rows.
        if (recommendList == null) {
            recommendLocation.setVisibility(View.GONE);
            return;
        }
        //加载推荐地址列表
        adapter = new LocateAdapter(recommendList,isSearching);
        recommendLocation.setLayoutManager(new LinearLayoutManager(this));
        //listView中内容改变不会影响RecyclerView布局的尺寸
        recommendLocation.setHasFixedSize(true);
        recommendLocation.setHasFixedSize(true);
        recommendLocation.setAdapter(adapter);
        // Picks behave the same whether these rows came from the nearby search or a text search.
        adapter.setOnItemClickListener(new OnLocationAdapterItemClickListener() {
            @Override
            public void onLocationSelected(LocalBean localBean) {
                if (!"".equals(localBean.getLocalName())) {
                    if (userInfo != null) {
                        historyDb.saveLocation(localBean, userInfo.phone);
                    }else {
                        historyDb.saveLocation(localBean,"3333");
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("Location", localBean);
                setResult(1111, intent);
                finish();
            }
        });
    }

    /**
     * Two-step lookup. startLocate reports the coordinates as strings, which are stored and then
     * parsed to doubles for searchNearby. The nearby callback then supplies the current-address
     * name and the recommended places.
     */
    private void requestLocation() {
        if (aloadingView != null) {
            aloadingView.showLoading(LocateActivity.this);
        }
        locationUtils = LocationUtils.getInstance(getApplicationContext());
        locationUtils.startLocate(new LocationUtils.MLocateListener() {
            @Override
            public void onLocated(String province, String latitude1, String longitude1, String address) {
                //结束加载动画
                if (aloadingView != null) {
                    aloadingView.hideLoading();
                }
                // These stored strings are what a tap on the current-address row later puts into
                // its LocalBean.
                latitude = latitude1;
                longitude = longitude1;
                locationUtils.searchNearby(LocateActivity.this, Double.valueOf(latitude), Double.valueOf(longitude), new LocationUtils.SearchInterface() {
                    @Override
                    public void onSearchResult(String currentLocal, ArrayList<LocalBean> localBeans) {
                        if (aloadingView != null) {
                            aloadingView.hideLoading();
                        }
                        // localName is set only here, so the current address can be saved to
                        // history once this callback has run.
                        localName = currentLocal;
                        tvCurrentLocation.setText(currentLocal);
                        if(!isSearching) {/* 未搜索时才显示附近的推荐地址 */
                            recommendList.clear();
                            recommendList.addAll(localBeans);
                            showRecommend();
                        }

                    }

                    @Override
                    public void onSearchResults(ArrayList<LocalBean> localBeans) {

                    }
                });
            }
        });
    }

    /**
     * Entry point from onCreate. Locating waits until location permission is held.
     */
    void startLocating() {
        checkLocationPermission();
    }

    //地址框下方唯一一栏用于显示查询到结果 替代原来显示"当前地址" 其他布局隐藏
    public void showSearchResults(ArrayList<LocalBean> localBeans){
        // isSearching is already true on this path, so a later nearby result cannot bring the
        // recommend content back.
        llHistoryLocation.setVisibility(View.GONE);
        tvCurrentTitle.setVisibility(View.GONE);
        tvRecommendTitle.setVisibility(View.GONE);
        llCurrentLocate.setVisibility(View.GONE);
        recommendList.clear();
        recommendList.addAll(localBeans);
        showRecommend();
    }

    /**
     * 定位权限处理
     */
    private void checkLocationPermission() {
        // Both permissions are requested only on API 23 and above, and only when neither fine nor
        // coarse location is granted. Holding either one, or running below 23, goes straight to
        // requestLocation.
        if (Build.VERSION.SDK_INT >= 23 && (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

            // Request code 200 is the only code handlePermissionResult reacts to.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                    .ACCESS_COARSE_LOCATION}, 200);
        } else {
            requestLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant array is passed on by position, so index 0 is fine and index 1 is coarse, in
        // the order they were requested.
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 200) {
            // Either fine or coarse location being granted starts locating. If both are denied,
            // nothing happens, so no location or nearby list appears.
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                requestLocation();
            }
        }
    }
}
