/*
 * Binds HomeActivity's views once its layout is set. inject looks up the three tab radio buttons
 * and the pager by id and stores them in the activity's package-visible fields. Each tab also gets
 * a click listener that passes the clicked RadioButton to onTabButtonClicked. reset clears those
 * four fields so the activity stops holding the views.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.repair.create_repair.view.NoScrollViewPager;

public class HomeActivity$$ViewInjector<T extends HomeActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given field description if the id is missing, so every
        // id looked up here must exist in activity_home.
        view = finder.findRequiredView(source, R.id.main_rb_home, "field 'homeTab'");
        target.homeTab = finder.castView(view, R.id.main_rb_home, "field 'homeTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // All three tabs share one handler: castParam turns the clicked View into a
                // RadioButton, and the debouncing base listener suppresses rapid repeat clicks.
                target.onTabButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "clickTabBtn", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.main_rb_message, "field 'msgTab'");
        target.msgTab = finder.castView(view, R.id.main_rb_message, "field 'msgTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTabButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "clickTabBtn", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.main_rb_mine, "field 'mineTab'");
        target.mineTab = finder.castView(view, R.id.main_rb_mine, "field 'mineTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTabButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "clickTabBtn", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.home_fragment, "field 'mViewPage'");
        // The pager is stored as NoScrollViewPager because HomeActivity calls setNoScroll on it to
        // lock swiping.
        target.viewPager = finder.<NoScrollViewPager>castView(view, R.id.home_fragment, "field 'mViewPage'");
    }

    @Override public void reset(T target) {
        target.homeTab = null;
        target.msgTab = null;
        target.mineTab = null;
        target.viewPager = null;
    }
}
