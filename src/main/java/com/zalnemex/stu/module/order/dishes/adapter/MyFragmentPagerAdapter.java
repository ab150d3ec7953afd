/*
 * Feeds a ViewPager from a list of fragments with a parallel list of titles. The page count comes
 * only from the fragment list, so titles needs an entry for every fragment position. Both lists
 * are kept by reference, not copied.
 */
package com.zalnemex.stu.module.order.dishes.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnemex.stu.ui.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;// 把对应的标题也记录下来

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments,
                                  List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index out of range here throws if titles is shorter than fragments.
        return this.titles.get(position);
    }
}
