/*
 * ButterKnife injector for HomeEmploymentAdapter.ItemView: inject looks up the title text and root
 * layout by id and stores them on the holder, and reset clears both; a missing id fails with the
 * quoted field description.
 */
package com.zalnemex.stu.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class HomeEmploymentAdapter$ItemView$$ViewInjector<T extends HomeEmploymentAdapter.ItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.root = finder.castView((View) finder.findRequiredView(source, R.id.rl_item, "field 'mRlRoot'"), R.id.rl_item, "field 'mRlRoot'");
    }

    @Override public void reset(T target) {
        target.titleText = null;
        target.root = null;
    }
}
