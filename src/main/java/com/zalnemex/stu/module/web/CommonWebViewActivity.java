/*
 * Shows one web page in a WebView under a custom title bar and, when opened without a title extra,
 * records the guide as seen. The title bar's back button walks back through the page history
 * before closing the screen, and onDestroy releases the WebView.
 */
package com.zalnemex.stu.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.ProgressWebView;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

/**
 * 通用H5页面：显示 web_url，标题为 APP_NAME。
 * LauncherActivity 打开的新版本引导页不带 APP_NAME：显示后记下已看过引导及当前版本号，
 * 同一版本再启动时直接进入主界面；离开引导页时 BaseActivity.finish 打开主界面。
 */
public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener {
    ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_h5);
        webView = (ProgressWebView) findViewById(R.id.webView);
        String title = getIntent().getStringExtra("APP_NAME");
        // When APP_NAME is absent the title is null; ActionBarBuilder treats a null title as empty
        // and, with no title resource set, leaves the title view as the layout has it.
        new BaseFragmentActivity.ActionBarBuilder().setTitle(title).setLeftClickListener(this).build();

        WebSettings settings = webView.getSettings();
        // The pages are the app's own H5 pages, which run scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        LogUtils.logDebug("web_url->" + url);
        webView.loadUrl(url);

        // Both values are stored as soon as the page starts loading, not when the user leaves it.
        if (!getIntent().hasExtra("APP_NAME")) {
            //引导页已显示
            SP.put(mContext, "Passport", SP.UserXml.GUIDE_SHOWN.key, true);
            SP.put(mContext, "Passport", SP.UserXml.VERSION_CODE.key, AppUtils.getVersionCode(mContext));
        }
    }

    @Override
    public void onClick(View view) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            // Clearing the field makes a later onClick fall through to finish instead of touching
            // a destroyed view.
            webView = null;
        }
    }
}
