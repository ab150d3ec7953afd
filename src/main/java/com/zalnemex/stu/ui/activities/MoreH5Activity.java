package com.zalnemex.stu.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.ProgressWebView;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class MoreH5Activity extends BaseActivity implements View.OnClickListener {
	ProgressWebView webView;
	FrameLayout webContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_h5);
        ButterKnife.inject(this);

        String ts = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<String, String>();
        map.put("ts", ts);
        String sign = SignUtils.sign(map, "YOUR_SIGN_SECRET");
        String params = "sign=" + sign + "&ts=" + ts;
        WebViewClient client = new MyWebViewClient();
        webView.setWebViewClient(client);
        webView.postUrl(getIntent().getStringExtra("url"),
                EncodingUtils.getBytes(params, "base64"));
        LogUtils.logInfo("常见问题（用户协议url）＝" + getIntent().getStringExtra("url"));

        String title = getIntent().getStringExtra("title");
		TextView titleTV = (TextView) new BaseFragmentActivity.ActionBarBuilder().setLeftClickListener(this).setBackVisibility(0).build()
				.findViewById(R.id.actionbar_title_tv);
		titleTV.setText(title);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
	public void onClick(View view) {
        switch (view.getId()){
            case R.id.actionbar_back_iv:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
		}

	}


	/**
	 * 记录页面加载错误
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);

			LogUtils.logWarn(error.toString());
		}
	}


}
