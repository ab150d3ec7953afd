/*
 * Shows the HTML content of the detail loaded for a URL taken from the intent, inside a
 * ProgressWebView. An AloadingView covers the loading, empty and error states. onCreate binds the
 * views, attaches this activity to a HandyServiceDetailPresenterImpl and starts the load, and the
 * view callbacks below switch the overlay and render the content.
 */
package com.zalnemex.stu.module.handyservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.ButterKnife;

import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.module.handyservice.presenter.HandyServiceDetailPresent;
import com.zalnemex.stu.module.handyservice.presenter.HandyServiceDetailPresenterImpl;
import com.zalnemex.stu.module.handyservice.view.HandyServiceDetailView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.ProgressWebView;

public class HandyServiceDetailActivity extends BaseActivity implements HandyServiceDetailView{
    ProgressWebView webView;
    AloadingView loadingView;
    private HandyServiceDetailPresent presenter;
    private String url,title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_h5);
        // Must run after setContentView so the injector can find webview and loading_view in the
        // layout.
        ButterKnife.inject(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("APP_NAME");
        presenter = new HandyServiceDetailPresenterImpl(mContext);
        presenter.attachView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("UTF-8");
        // Every load in this activity passes 0 as the second argument, so only the url varies.
        presenter.loadDetail(url, 0);
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the load with the current url field, which onNewIntent may have
                // replaced.
                presenter.loadDetail(url, 0);
            }
        });
        setupActionBar();
    }
    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(title)
                .setBackVisibility(0)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HandyServiceDetailActivity.this.finish();
                    }
                })
                .build();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. Only url is refreshed, so the
        // action bar keeps the title from the first intent.
        setIntent(intent);
        url = intent.getStringExtra("url");
        presenter.loadDetail(url, 0);
    }
    private void loadHtml(String html) {
        // Skips results that arrive after onDestroy has set webView to null.
        if (webView == null) {
            return;
        }
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
    @Override
    public void setEmptyView(String error) {
    }
    @Override
    public void setLoading() {
        // View updates are posted with runOnUiThread so they run on the UI thread whichever thread
        // calls back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showLoading(mContext);
            }
        });
    }
    @Override
    public void requestError(String error) {
    }
    @Override
    public void showDetail(final AnnounceDetailBean detail) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The overlay is cleared first. A null detail then switches to the empty state,
                // while a detail with empty content leaves the page as it was.
                loadingView.showContent();
                if (detail == null) {
                    loadingView.showEmpty();
                }
                if (detail != null && !TextUtils.isEmpty(detail.content)) {
                    loadHtml(detail.content);
                }
            }
        });
    }
    @Override
    public void showError(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                // With a network connection the failure is treated as bad server data, so it shows
                // a message and the empty state; without one it shows the error state, whose retry
                // reloads.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    showMsg("服务器数据异常");
                    loadingView.showEmpty();
                } else {
                    loadingView.showError();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after destroy makes loadHtml ignore any late results.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
