/*
 * Demo screen whose payV2 handler checks that APPID and RSA2_PRIVATE are non-empty, then passes
 * them to PayManager.pay with PID, TARGET_ID, DESCRIPTION and a fixed text argument. The result
 * comes back as a map through a Reactive Streams Subscriber. The subscriber logs the map, wraps it
 * in PayResult and shows a success or failure toast based on its status. If a constant is empty, a
 * dialog opens instead, and its confirm button closes the activity.
 */
package com.zalnemex.stu.module.order.index.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnemex.stu.R;
import com.zalnemex.stu.module.zfb.manager.PayManager;
import com.zalnemex.stu.module.zfb.utils.PayResult;
import com.zalnemex.stu.utils.LogUtils;

import java.util.Map;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PayDemoActivity extends FragmentActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_main);
	}

	/**
	 * Takes a View so it can act as a click handler, but the view is not used. APPID is checked
	 * before RSA2_PRIVATE, so when both are empty only the APPID dialog appears.
	 */
	public void payV2(View v) {
		if (TextUtils.isEmpty(APPID)) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("未配置APPID参数")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialoginterface, int i) {
							finish();
						}
					}).show();
		} else if (TextUtils.isEmpty(RSA2_PRIVATE)) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("未配置RSA_PRIVATE参数")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialoginterface, int i) {
							finish();
						}
					}).show();
		} else {
			PayManager.getInstance().pay(this, APPID, PID, RSA2_PRIVATE, TARGET_ID, DESCRIPTION, "好多好多好吃的",
					new Subscriber<Map<String, String>>() {
						@Override
						public void onSubscribe(Subscription subscription) {
							// Requesting Long.MAX_VALUE removes backpressure, so the publisher may
							// deliver every result without further request calls.
							subscription.request(Long.MAX_VALUE);
						}

						@Override
						public void onNext(Map<String, String> result) {
							LogUtils.logWithTag("支付宝", String.valueOf(result));
							// TextUtils.equals returns false for a null status, so a missing
							// status also produces the failure toast.
							PayResult payResult = new PayResult(result);
							payResult.getResult();
							// "9000" 表示支付成功
							if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
								Toast.makeText(PayDemoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(PayDemoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onError(Throwable t) {
							// An error signal shows the same failure toast as a non-success
							// status.
							Toast.makeText(PayDemoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
						}

						// Completion needs no handling because onNext has already reported the
						// outcome.
						@Override
						public void onComplete() {
						}
					});
		}
	}

	/**
	 * 支付宝支付业务：入参app_id
	 */
	public static final String APPID = "YOUR_APP_ID";

	/** 支付宝入参pid值 */
	public static final String PID = "YOUR_PID";

	public static final String TARGET_ID = "10";

	public static final String DESCRIPTION = "好吃的";

	/** 商户私钥 */
	public static final String RSA2_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
}
