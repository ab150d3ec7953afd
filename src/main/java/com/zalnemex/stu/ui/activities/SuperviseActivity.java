/*
 * Two-tab screen of supervise topics. Each tab is a MySuperviseFragment, and the two differ only
 * in the "mIsMyCreatedTopic" argument: true for the first tab, false for the second. onCreate
 * inflates the layout and binds views through the generated injector. It then builds the action
 * bar, titled from the "APP_NAME" extra when present, and wires the fragments into the pager and
 * tab layout. The create button opens SuperviseCreateActivity with request code 1. onStart
 * re-sends a visible hint to the fragment currently shown.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragment;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.TabAdapter;
import com.zalnemex.stu.ui.fragments.MySuperviseFragment;

import java.util.ArrayList;
import java.util.List;

public class SuperviseActivity extends BaseActivity{

    TabLayout tabLayout;
    ViewPager viewPager;
    Button createButton;

    private TabAdapter tabAdapter;
    private MySuperviseFragment myCreatedFragment;
    private MySuperviseFragment otherFragment;
    private List<BaseFragment> fragments =new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_supervise);
        // The injector fills tabLayout, viewPager and createButton, which initTabs uses, so this
        // call must come first.
        ButterKnife.inject(this);
        initActionBar();
        initTabs();
    }

    private void initActionBar() {
        setupActionBar();
    }

    private void setupActionBar() {
        // When APP_NAME is missing or empty, the resource title is passed; otherwise 0 is passed.
        // The string overload is called afterwards in every case, with the possibly null name.
        String appName = null;
        if (getIntent() != null) {
            appName = getIntent().getStringExtra("APP_NAME");
        }
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(TextUtils.isEmpty(appName) ? R.string.supervise_title : 0)
                .setTitle(appName)
                .setBackVisibility(View.VISIBLE)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();
    }


    private void initTabs() {
        // The titles are paired with the fragments by index, so the array's first entry labels the
        // "my created" tab and the second labels the other tab.
        String[] titles = getResources().getStringArray(R.array.supervise_tab_titles);
        myCreatedFragment = new MySuperviseFragment();
        otherFragment = new MySuperviseFragment();
        
        Bundle bundle = new Bundle();
        bundle.putBoolean("mIsMyCreatedTopic", true);
        myCreatedFragment.setArguments(bundle);
        fragments.add(myCreatedFragment);
        
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("mIsMyCreatedTopic", false);
        otherFragment.setArguments(bundle2);
        fragments.add(otherFragment);
        
        tabAdapter = new TabAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(tabAdapter);
        // With a limit of 2 and only 2 pages, neither fragment's page is dropped when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    public void openCreatePage() {
        startActivityForResult(new Intent(this, SuperviseCreateActivity.class), 1);
    }


    @Override
    protected void onStart() {
    	super.onStart();
        // The fragments are checked in order, so if both report visible, only the first receives
        // the hint.
        if (myCreatedFragment != null && myCreatedFragment.isVisible()) {
            myCreatedFragment.setUserVisibleHint(true);
		} else if (otherFragment != null && otherFragment.isVisible()){
			otherFragment.setUserVisibleHint(true);
		}
    }
}
