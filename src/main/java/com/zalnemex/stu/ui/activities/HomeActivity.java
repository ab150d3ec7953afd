/*
 * Hosts the main two-page pager, with a home page and a personal page, and keeps every page but
 * the first behind login. onCreate binds the views and builds the pager. It also registers the
 * activity with UserManager so that update can return to page 0 and lock swiping whenever the
 * login state changes to logged out; onDestroy unregisters it. Upgrade dialogs from
 * HomeUpgradePresenter report their buttons to onClick. A positive answer goes through
 * HomeActivityPermissionsDispatcher, which calls back onUpgradePermissionGranted or
 * showPermissionDeniedMessage.
 */
package com.zalnemex.stu.ui.activities;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.HomeUpgradePresenter;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.adapter.HomePagerAdapter;
import com.zalnemex.stu.ui.fragments.HomeFragmentNew;
import com.zalnemex.stu.ui.fragments.MineFragment;
import com.zalnemex.stu.ui.views.AppUpgradeDialog;
import com.zalnemex.stu.module.repair.create_repair.view.NoScrollViewPager;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends BaseActivity
        implements DialogInterface.OnClickListener, ViewPager.OnPageChangeListener, Observer {
    RadioButton homeTab;
    RadioButton msgTab;
    RadioButton mineTab;
    NoScrollViewPager viewPager;
    private List<BaseFragment> fragments;
    private HomePagerAdapter pagerAdapter;
    private int selectedTabColor, unselectedTabColor;
    /** This variable is used for double click to exit */
    private long lastBackPressTime;
    private HomeUpgradePresenter upgradePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run after setContentView and before initViews, because initViews dereferences the
        // injected viewPager and homeTab.
        ButterKnife.inject(this);
        selectedTabColor = getResources().getColor(R.color.blue_00bcff);
        unselectedTabColor = getResources().getColor(R.color.gray_999999);
        initViews();
        UserManager.getInstance().addObserver(this);
        boolean isPush = getIntent().getBooleanExtra("is_push", false);
        int flag = getIntent().getIntExtra("flag", -1);
        // Both branches start the same upgrade check, so the push extras do not change what
        // happens here.
        if (isPush && flag == 258) {
            initUpgrade();
        } else {
            initUpgrade();
        }
    }

    private void initUpgrade() {
        upgradePresenter = new HomeUpgradePresenter(this);
        upgradePresenter.checkForUpgrade(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate, so UserManager no longer keeps a reference to this
        // activity or calls update on it after it is destroyed.
        UserManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative dismisses the dialog and hands the cancel to saveCanceledVersion. Positive acts
        // only for an AppUpgradeDialog, and the download starts only after the storage permission
        // check.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                if (upgradePresenter != null) {
                    upgradePresenter.saveCanceledVersion(this);
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (dialog != null && dialog instanceof AppUpgradeDialog) {
                    HomeActivityPermissionsDispatcher.checkStoragePermission(this);
                }
                break;
        }
    }

    private void initViews() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragmentNew());
        fragments.add(new MineFragment());
        // A limit equal to the page count (2) keeps both fragments alive instead of recreating
        // them when the user switches pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The home tab's selected look is set directly because moving a pager that is already on
        // page 0 to page 0 reports no page change.
        homeTab.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home_tab_sel, 0, 0);
        homeTab.setTextColor(selectedTabColor);
        selectTab(R.id.main_rb_home);
        viewPager.setNoScroll(!UserManager.getInstance().isLoggedIn());
    }

    void onTabButtonClicked(RadioButton btn) {
        int viewId = btn.getId();
        // Compares the tab's tag with the current page index as strings; for example, tag "0"
        // while page 0 shows means the click does nothing. A null tag becomes "null" and never
        // matches.
        if (!TextUtils.equals(String.valueOf(btn.getTag()), String.valueOf(viewPager.getCurrentItem()))) {
            // Logged-out users may only open the home tab; any other tab asks UserManager for
            // login instead of switching.
            if (!UserManager.getInstance().isLoggedIn() && viewId != R.id.main_rb_home) {
                UserManager.getInstance().requireLogin(HomeActivity.this);
            } else {
                selectTab(viewId);
            }
        }
    }

    private void selectTab(int viewId) {
        // Ids with no case here, such as the message tab, leave the page unchanged.
        switch (viewId) {
            case R.id.main_rb_home:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.main_rb_mine:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // On logout it returns to page 0 before locking swiping, so the user is not left on a page
        // that needs login.
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (!loggedIn) {
            viewPager.setCurrentItem(0, false);
        }
        viewPager.setNoScroll(!loggedIn);
    }

    @Override
    public void onBackPressed() {
        // Back first returns to page 0 from any other page; the double-press exit applies only on
        // page 0.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, true);
        } else {
            long curTime = System.nanoTime();
            // Zero means no earlier press. A second press 1.2 s after the first gives 1200 ms ≤
            // 1500 and finishes; after 2 s the timer restarts and the hint shows again.
            if (lastBackPressTime != 0
                    && TimeUnit.NANOSECONDS.toMillis(curTime - lastBackPressTime) <= 1500) {
                finish();
            } else {
                lastBackPressTime = System.nanoTime();
                showMsg(R.string.click_again_exit);
            }
        }
    }

    @Override protected boolean isBack2Home() {
        return false;
    }

    /** 实现ViewPager.OnPageChangeListener接口  */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Read on every scroll callback so the personal page applies the stored SHOW_ADDR flag as
        // soon as position 1 is reported.
        boolean isShowAddr = SP.get(mContext,
                "Preferences", SP.PrefsXml.SHOW_ADDR.key, false);
        LogUtils.logDebug("isShowAddr ---" + isShowAddr);
        if (position == 1 && fragments != null && fragments.size() > 1) {
            // The cast relies on initViews placing MineFragment at index 1.
            MineFragment mineFragment = (MineFragment) fragments.get(1);
            if (mineFragment != null) {
                mineFragment.setAddressItemVisible(isShowAddr);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Catches any move away from page 0 while logged out. position is overwritten so the tab
        // styling below shows the home tab as selected.
        if (!UserManager.getInstance().isLoggedIn()) {
            viewPager.setCurrentItem(0, false);
            position = 0;
        }

        // Index 0 styles the home tab and index 1 the personal tab, matching the fragment list.
        homeTab.setTextColor(position == 0 ? selectedTabColor : unselectedTabColor);
        mineTab.setTextColor(position == 1 ? selectedTabColor : unselectedTabColor);

        homeTab.setCompoundDrawablesWithIntrinsicBounds(0,
                position == 0 ? R.mipmap.icon_home_tab_sel : R.mipmap.icon_home_tab_nor, 0, 0);
        mineTab.setCompoundDrawablesWithIntrinsicBounds(0,
                position == 1 ? R.mipmap.icon_por_tab_sel : R.mipmap.icon_por_tab_nor, 0, 0);
    }

    @Override public void onPageScrollStateChanged(int state) {}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) void onUpgradePermissionGranted() {
        if (upgradePresenter != null) {
            upgradePresenter.startDownload();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Every result goes to the dispatcher, which ignores request codes other than its own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeActivityPermissionsDispatcher.onStoragePermissionResult(this, requestCode,
                grantResults);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void showPermissionDeniedMessage() {
        showMsg("您取消了授权，请到应用市场更新应用");
    }
}
