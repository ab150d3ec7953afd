/*
 * Supplies a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter. The
 * page count and pages come straight from that list, and page titles come from each fragment's
 * getAppName, with a fallback title when no page is found.
 */
package com.zalnemex.stu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnemex.stu.ui.BaseFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Must be non-null before getCount or getItem is called; only getPageTitle checks for null.
     */
    private List<BaseFragment> fragments = null;

    public HomePagerAdapter(
            FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the pager drop and re-add all pages on
        // notifyDataSetChanged instead of keeping them in place.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or an out-of-range position, such as -1 or the list size, yields the fixed
        // title 首页 instead of throwing.
        return fragments != null && position >= 0 && fragments.size() > position ? fragments
                .get(position).getAppName()
                : "首页";
    }
}
