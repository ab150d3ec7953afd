/*
 * Receives WeChat payment results, forwards them to the listener held by the PayUtils singleton
 * and then closes itself. The SDK parses the intent in onCreate and again in onNewIntent, so a
 * result delivered to an existing instance is handled too. setIntent keeps getIntent pointing at
 * the newest intent.
 */
package com.zalnemex.stu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.PayUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_result);

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.logDebug("onResp==\n" + resp.errCode + "\n" + resp.errStr);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

        PayUtils payUtils = PayUtils.getInstance();
        // Nothing is reported when no listener is registered or the response is not a payment.
        // Only errCode 0 counts as success; cancellation and every error go to payFailure. The
        // activity finishes in every case.
        if (payUtils.listener != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                payUtils.listener.paySuccess("0");
            } else {
                payUtils.listener.payFailure("1");
            }
        }

        finish();
    }
}
