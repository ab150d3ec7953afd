package com.zalnemex.stu.ui.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.ProgressWebView;

public class MoreH5Activity$$ViewInjector<T extends MoreH5Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebview'");
    target.webView = finder.castView(view, R.id.webView, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.webview_container, "field 'mWebContainer'");
    target.webContainer = finder.castView(view, R.id.webview_container, "field 'mWebContainer'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.webContainer = null;
  }
}
