/*
 * Feeds a ViewPager with the ChoiceBaseFragment pages given to setFragments, offering no page and
 * a count of 0 until a list is set. Each page title comes from its fragment's display title, with
 * the setTitles entry at the same index used instead when that title equals the placeholder value.
 */
package com.zalnemex.stu.ui.views.MultipleChoiceDialog.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnemex.stu.ui.views.MultipleChoiceDialog.fragment.ChoiceBaseFragment;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<ChoiceBaseFragment> fragments;
    private ArrayList<String> titles;
    private int currentPosition = -1;

    public TeamPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        } else {
            return fragments.size();
        }
    }

    public void setFragments(List<ChoiceBaseFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LogUtils.logDebug("position" + position);

        String pageTitle = null;
        if (fragments != null && position < fragments.size() && fragments.get(position) != null) {
            pageTitle = fragments.get(position).getDisplayTitle();
            // Example: if the fragment at index 2 reports the placeholder and titles has at least
            // three entries, titles.get(2) is returned; with fewer entries the placeholder stays.
            if (pageTitle.equals("未知") && titles != null && titles.size() > position) {
                pageTitle = titles.get(position);
            }
        }
        return pageTitle;
    }

    public void setTitles(ArrayList<String> titles) {
        // A null list is ignored, so titles set earlier are kept.
        if (titles != null) {
            this.titles = titles;
        }
    }
}
