package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.MessageIndexInfo;
import com.zalnemex.stu.bean.NewNoTicEvent;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.DateTimeUtils;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.utils.SP;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterActivity extends BaseActivity {
	ImageView campusIcon;
	TextView campusDesc;
	TextView campusDate;
	ImageView systemIcon;
	TextView systemDesc;
	TextView systemDate;
	ImageView campusTag;
	ImageView systemTag;
	ScrollView centerShow;
	AloadingView loadView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		ButterKnife.inject(this);
		setupActionBar();

		if (NetUtils.isNetworkAvailable(this)) {
			refreshTags();
			loadMessageIndex();
		} else {
			showError();
		}

		loadView.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMessageIndex();
			}
		});
	}

	private void refreshTags() {
		if (hasUnreadCampus()) {
			campusTag.setVisibility(View.VISIBLE);
		} else {
			campusTag.setVisibility(View.GONE);
		}

		if (hasUnreadSystem()) {
			systemTag.setVisibility(View.VISIBLE);
		} else {
			systemTag.setVisibility(View.GONE);
		}
	}

	private boolean hasUnreadSystem(){
		return SP.get(this, "Push", SP.PushXml.systemNotice.key, SP.PushXml.systemNotice.defaultValue) > 0
				|| SP.get(this, "Push", SP.PushXml.systemPush.key, SP.PushXml.systemPush.defaultValue) > 0;
	}

	private boolean hasUnreadCampus(){
		return SP.get(this, "Push", SP.PushXml.campusNotice.key, SP.PushXml.campusNotice.defaultValue) > 0;
	}

	private void loadMessageIndex() {
		HttpHelper.post(this, "/uapp/index/msg_info", null, new HttpJsonCallback<MessageIndexInfo>(new TypeToken<HttpResult<MessageIndexInfo>>() {
		}) {
			@Override
			public void onSuccess(MessageIndexInfo info, int statusCode) {
				if (info != null) {
					loadView.showContent();
					if (info.newNotice != null) {
						campusDate.setVisibility(View.VISIBLE);
						campusDesc.setText(info.newNotice.content);
						campusDate.setText(DateTimeUtils.format(DateTimeUtils.parse(info.newNotice.createTime), "MM-dd HH:mm"));
					} else {
						campusDesc.setText(R.string.no_campus_announce);
						campusDate.setVisibility(View.GONE);
					}

					if (info.newPush != null) {
						systemDesc.setText(info.newPush.content);
						systemDate.setText(DateTimeUtils.format(DateTimeUtils.parse(info.newPush.createTime), "MM-dd HH:mm"));
					} else {
						systemDesc.setText(R.string.no_system_push);
						systemDate.setVisibility(View.GONE);
					}
				} else {
					MessageCenterActivity.this.showEmpty();
				}
			}

			@Override
			public void onFailure(String errMsg, int errCode) {
				MessageCenterActivity.this.showError();
			}
		});
	}

	private void setupActionBar() {
		new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.message_center).setBackVisibility(0).build();
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.msg_campus_box:
				startActivity(new Intent(this, AnnounceActivity.class));

				clearUnread(1);
				hideTag(campusTag);

				break;
			case R.id.msg_system_box:
				if(UserManager.getInstance().requireLogin(MessageCenterActivity.this)){
					startActivity(new Intent(this, SystemMessageActivity.class));

					clearUnread(2);
					hideTag(systemTag);
				}

				break;
			default:
				break;
		}
	}

	private void clearUnread(int type) {
		switch (type) {
			case 1: // campus
				SP.remove(this, "Push", SP.PushXml.campusNotice.key);
				postUnreadState();
				break;
			case 2: // system
				SP.remove(this, "Push", SP.PushXml.systemNotice.key);
				SP.remove(this, "Push", SP.PushXml.systemPush.key);
				postUnreadState();
				break;
			default:
				break;
		}
	}

	private void postUnreadState() {
		EventBus.getDefault().post(new NewNoTicEvent(hasUnreadCampus() || hasUnreadSystem()));
	}

	private void hideTag(ImageView tagImg) {
		if (tagImg != null) {
			tagImg.setVisibility(View.GONE);
		}
	}

	private void showError() {
		loadView.showError();
	}

	private void showEmpty(){
		loadView.showEmpty();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
