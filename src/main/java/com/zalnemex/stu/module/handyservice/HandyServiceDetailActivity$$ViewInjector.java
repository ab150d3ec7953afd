/*
 * Binds the activity's web view and loading view from the inflated layout by id, and clears them
 * again. inject looks up each required view and casts it into the matching field of the target,
 * and reset sets both fields back to null.
 */
package com.zalnemex.stu.module.handyservice;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.ProgressWebView;

public class HandyServiceDetailActivity$$ViewInjector<T extends HandyServiceDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field in the message reported when the view is missing
        // or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = (ProgressWebView) finder.castView(view, R.id.webview, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = (AloadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    }
    @Override
    public void reset(T target) {
        target.webView = null;
        target.loadingView = null;
    }
}
