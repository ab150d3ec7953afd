/*
 * Binds LauncherActivity's splash ImageView from main_bg_iv into splashImage after the layout is
 * set, throwing if act_launcher lacks that id. reset clears the field.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;

public class LauncherActivity$$ViewInjector<T extends LauncherActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_bg_iv, "field 'main_bg_iv'");
        target.splashImage = finder.<ImageView>castView(view, R.id.main_bg_iv, "field 'main_bg_iv'");
    }

    @Override public void reset(T target) {
        target.splashImage = null;
    }
}
