/*
 * Receives WeChat SDK callbacks sent to this activity and turns payment responses into app-wide
 * broadcasts. onCreate hands the launching intent to the SDK, which calls back onReq or onResp;
 * requests are only logged. For a payment response it shows a toast and sends
 * Constant.weixinResultAction with KEY_PAY_RESULT set to success, cancel or failure. Other parts
 * of the app can then learn the outcome without holding a reference to this screen.
 */
package com.zalnemex.stu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.weixin.callback.WXCallbackActivity;
import com.zalnemex.stu.constant.Constant;
import com.zalnemex.stu.utils.LogUtils;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        LogUtils.logDebug("onReq==" + baseReq.toString());

    }

    @Override
    public void onResp(BaseResp resp) {

        LogUtils.logDebug("onResp=" + resp.toString());

        // Responses of any other type fall through untouched. errCode 0 means paid and -2 means
        // the user cancelled; every other code is reported as failed.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Constant.weixinResultAction);
                intent.putExtra("KEY_PAY_RESULT", "VALUE_PAY_SUCCESS");
                sendBroadcast(intent);

            } else if (resp.errCode == -2) {
                Toast.makeText(this, "取消了支付", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Constant.weixinResultAction);
                intent.putExtra("KEY_PAY_RESULT", "VALUE_PAY_CANCEL");
                sendBroadcast(intent);
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Constant.weixinResultAction);
                intent.putExtra("KEY_PAY_RESULT", "VALUE_PAY_FAILED");
                sendBroadcast(intent);
            }
        }
    }
}
