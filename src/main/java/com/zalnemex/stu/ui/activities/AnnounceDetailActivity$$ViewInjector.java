/*
 * Binds AnnounceDetailActivity's web view and the layout's loading_view to its webView and
 * loadView fields, and reset nulls both. Both lookups are required, so the content view must be
 * set before inject runs.
 */
package com.zalnemex.stu.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.ProgressWebView;

public class AnnounceDetailActivity$$ViewInjector<T extends com.zalnemex.stu.ui.activities.AnnounceDetailActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
		target.webView = finder.castView(view, R.id.webview, "field 'webView'");
		view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
		target.loadView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
	}

	@Override
	public void reset(T target) {
		target.webView = null;
		target.loadView = null;
	}
}
