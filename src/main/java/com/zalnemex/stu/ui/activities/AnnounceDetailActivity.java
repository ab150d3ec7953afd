/*
 * Shows one announcement's HTML body in a web view with JavaScript turned off. The id comes from
 * the ORDER_ID extra, either at launch or in a new intent for the running activity. The presenter
 * fetches the detail and answers on the UI thread through showDetail, which loads the content, or
 * through the error and empty callbacks, which switch the loading view. Opening from a push clears
 * the stored announcement push marker.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.announce.AnnounceDetailBean;
import com.zalnemex.stu.bean.announce.AnnounceListBean;
import com.zalnemex.stu.module.announce.presenter.AnnouncePresent;
import com.zalnemex.stu.module.announce.presenter.AnnouncePresenterImpl;
import com.zalnemex.stu.module.announce.view.AnnounceView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.ProgressWebView;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

/**
 * 校园公告详情页
 */
public class AnnounceDetailActivity extends BaseActivity implements AnnounceView
{

	ProgressWebView webView;
	private AnnouncePresent presenter;
	AloadingView loadView;
	private TextView actionBarTitle;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		final int id = intent.getIntExtra("ORDER_ID", -1);
		//如果是推送进来的
		if (intent.getBooleanExtra("is_push", false)) {
			LogUtils.logDebug("onCreate推送消息:id=" + id);
			SP.remove(mContext, "Push", SP.PushXml.ANNOUNCE.key);
		}
		// Without an id nothing can be fetched, so a message is shown and the activity finishes
		// before the layout is set.
		if (id == -1) {
			showMsg(R.string.no_query);
			finish();
			return;
		}
		setContentView(R.layout.activity_announce_h5);
		ButterKnife.inject(this);
		presenter = new AnnouncePresenterImpl(mContext);
		presenter.attachView(this);
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		presenter.loadDetail(id);

	//加载失败时点击重试
		loadView.setOnRetryClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				presenter.loadDetail(id);
			}
		});
	//设置标题
		actionBarTitle = (TextView) ButterKnife.findById(
			new BaseFragmentActivity.ActionBarBuilder().setRightText(0).setTitle(R.string.announce_detail_title).build(),
			R.id.actionbar_title_tv
		);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the existing presenter and web view for the new id; a missing extra gives 0.
        final int id = intent.getIntExtra("ORDER_ID", 0);
        LogUtils.logDebug("onNewIntent公告推送详情id=" + id);
        presenter.loadDetail(id);
        SP.remove(mContext, "Push", SP.PushXml.ANNOUNCE.key);
    }

    private void loadHtmlContent(String html)
	{
		if (webView == null) {
			return;
		}
		// The charset is given as the encoding. The HTML is passed as plain text, not base64.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	@Override public void showDetail(final AnnounceDetailBean detail)
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				loadView.showContent();
				// A null detail shows the empty state. A detail with empty content leaves the
				// content view showing whatever was loaded before.
				if (detail == null) {
					loadView.showEmpty();
				}
				if (detail != null && !TextUtils.isEmpty(detail.content)) {
					loadHtmlContent(detail.content);
				}
			}
		});
	}

	@Override public void showList(final AnnounceListBean list)
	{

	}

	@Override public void showDetailError(final String message)
	{
		requestError(message);
	}

	@Override public void setEmptyView(final String message)
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				loadView.showContent();
				loadView.showEmpty();
			}
		});
	}

	@Override public void setLoading()
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				loadView.showLoading(mContext);
			}
		});
	}

	@Override public void requestError(String message)
	{
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				loadView.showContent();
				// A connected but failed request shows a toast and the empty state. Offline, it
				// shows the error view, whose retry reloads the detail.
				if (NetUtils.isNetworkAvailable(mContext)){//如果有网络但请求错误
					showMsg("服务器数据异常");
					loadView.showEmpty();
				} else {//无网络
					loadView.showError();
				}
			}
		});
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Destroying and nulling the web view makes a late loadHtmlContent return early instead of
		// touching it.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}
}
