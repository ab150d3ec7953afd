/*
 * Binds the action bar views of OrderIndexActivity into its package-visible fields and sends their
 * clicks to the activity's onClick. inject finds each id in the source with findRequiredView,
 * casts it with castView to the field's type, and installs a DebouncingOnClickListener on the back
 * icon, the title and the right icon. The activity passes its inflated action bar view as the
 * source, so all four ids have to be in that layout. reset clears the four fields again.
 */
package com.zalnemex.stu.module.order.index.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnemex.stu.R;

public class OrderIndexActivity$$ViewInjector<T extends OrderIndexActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.actionbar_back_iv, "field 'actionbarBackIv' and method 'onClick'");
        // DebouncingOnClickListener drops taps that follow another tap too closely, so a double
        // tap on back or title runs onClick once.
        target.actionBarBackIcon = (ImageView) finder.castView(view, R.id.actionbar_back_iv, "field 'actionbarBackIv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.actionbar_title_tv, "field 'actionbarTitleTv' and method 'onClick'");
        target.actionBarTitle = (TextView) finder.castView(view, R.id.actionbar_title_tv, "field 'actionbarTitleTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.actionbar_right_icon_iv, "field 'actionbarRightIconIv' and method 'onClick'");
        target.actionBarRightIcon = (TextView) finder.castView(view, R.id.actionbar_right_icon_iv, "field 'actionbarRightIconIv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The layout container is stored but gets no click listener.
        view = (View) finder.findRequiredView(source, R.id.rl_action_bar, "field 'rlActionBar'");
        target.actionBarLayout = (RelativeLayout) finder.castView(view, R.id.rl_action_bar, "field 'rlActionBar'");
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the listeners set in inject stay on the views.
        target.actionBarBackIcon = null;
        target.actionBarTitle = null;
        target.actionBarRightIcon = null;
        target.actionBarLayout = null;
    }
}
