/*
 * Starts an in-app payment in one of two ways. For payType "1", it posts the order to url, keeps
 * the returned SubmitOrderBean, and hands its prepay string to the Alipay SDK on a new thread. For
 * payType "2", it builds a WeChat API handle, checks that WeChat is installed and supported, posts
 * the order, keeps the SubmitWXBean, and sends a PayReq. One shared instance holds the WeChat
 * handle, the last order responses and the listener. The HTTP callbacks cast the context to
 * BaseActivity to show and hide loading, so callers must pass one.
 */
package com.zalnemex.stu.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.order.SubmitOrderBean;
import com.zalnemex.stu.bean.order.SubmitWXBean;
import com.zalnemex.stu.module.zfb.utils.PayResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;

import java.util.Map;

import okhttp3.Request;

public class PayUtils {
    /**
     * payWithWeChat sends through this handle, so it is only set after pay has run its payType "2"
     * branch.
     */
    public IWXAPI wxApi;
    private static PayUtils instance = null;
    public boolean paying = false;


    /**
     * Last Alipay order response, set only when a payType "1" post succeeds; null before that.
     */
    SubmitOrderBean orderBean;

    public SubmitOrderBean getOrderBean() {
        return orderBean;
    }


    /**
     * Last WeChat order response, set only when a payType "2" post succeeds; null before that.
     */
    SubmitWXBean wxBean;

    public SubmitWXBean getWxBean() {
        return wxBean;
    }

    private PayUtils() {

    }

    /**
     * Created on the first call and reused afterwards, so the stored beans and listener carry over
     * between payments.
     */
    public static PayUtils getInstance() {
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    /**
     * payType must be non-null because equals is called on it. A value other than "1" or "2" only
     * stores the listener and does nothing more.
     */
    public void pay(final Context context, String payType, Map<String, String> paramsPost, String url, PayResultListener listener) {
        this.listener = listener;
        if (payType.equals("1")) {
            HttpHelper.post(context, url, paramsPost, new HttpJsonCallback<SubmitOrderBean>(new TypeToken<HttpResult<SubmitOrderBean>>() {
            }) {
                @Override
                public void onRequestStart(Request request, int what) {
                    ((BaseActivity) context).showLoading();
                }

                @Override
                public void onFailure(String errorMsg, int what) {
                    ((BaseActivity) context).hideLoading();
                    ((BaseActivity) context).showMsg(errorMsg);

                }

                @Override
                public void onSuccess(SubmitOrderBean response, int what) {
                    ((BaseActivity) context).hideLoading();
                    orderBean = response;
                    // The listener parameter is passed directly to the payment thread rather than
                    // read from the field.
                    payWithAlipay(context, response.getPrepay(), listener);
                }
            });
        } else if (payType.equals("2")) {
            // Detaches the handle from any earlier WeChat payment before creating and registering
            // a fresh one.
            if (wxApi != null) {
                wxApi.detach();
                wxApi = null;
            }
            wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
            wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
            LogUtils.logDebug("WXAPIFactory : " + wxApi.getWXAppSupportAPI() + " : 570425345");
            // The install check runs before the version check. In either failing case a toast is
            // shown and no order is posted.
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(context, "微信未安装", Toast.LENGTH_LONG).show();
            } else if (wxApi.getWXAppSupportAPI() < 570425345) {
                Toast.makeText(context, "当前微信版本不支持支付功能, 请更新到最新版本后再试", Toast.LENGTH_LONG).show();
            } else {
                HttpHelper.post(context, url, paramsPost, new HttpJsonCallback<SubmitWXBean>(new TypeToken<HttpResult<SubmitWXBean>>() {
                }) {
                    @Override
                    public void onRequestStart(Request request, int what) {
                        ((BaseActivity) context).showLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg, int what) {
                        ((BaseActivity) context).hideLoading();
                        ((BaseActivity) context).showMsg(errorMsg);

                    }

                    @Override
                    public void onSuccess(SubmitWXBean response, int what) {
                        ((BaseActivity) context).hideLoading();
                        wxBean = response;
                        // payWithWeChat stores this same listener again in the shared field.
                        payWithWeChat(context, response, listener);
                    }
                });
            }
        }

    }


    /**
     * 支付宝支付
     */
    public void payWithAlipay(final Context context, final String orderInfo, final PayResultListener listener) {
        // The SDK's payV2 call waits for the user to finish, so it runs off the calling thread. As
        // a result, both listener callbacks run on this new thread, not the UI thread.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The context must be an Activity here, or the cast throws.
                PayTask payTask = new PayTask((Activity) context);
                // 调用SDK支付
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // 解析支付结果
                PayResult payResult = new PayResult(result);
                // Only a resultStatus of "9000" counts as success. Any other status goes to
                // payFailure with the SDK's result text.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    if (listener != null) {
                        listener.paySuccess(payResult.getResult());
                    }
                } else {
                    if (listener != null) {
                        listener.payFailure(payResult.getResult());
                    }
                }
            }
        };
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void payWithWeChat(Context context, SubmitWXBean prepay, PayResultListener listener) {
        // Every PayReq field is copied from the server's prepay object, with the numeric timestamp
        // turned into text.
        this.listener = listener;
        PayReq request = new PayReq();
        request.appId = prepay.prepay.appid;
        request.partnerId = prepay.prepay.partnerid;
        request.prepayId = prepay.prepay.prepayid;
        request.nonceStr = prepay.prepay.noncestr;
        request.timeStamp = String.valueOf(prepay.prepay.timestamp);
        request.packageValue = prepay.prepay.packageX;
        // The sign is used exactly as the server returned it. This method reports nothing to the
        // listener itself.
        request.sign = prepay.prepay.sign;
        // 调取支付
        wxApi.sendReq(request);
    }

    /**
     * Shared across payments and overwritten by each pay or payWithWeChat call.
     */
    public PayResultListener listener;

    /**
     * Outcome callbacks for a payment. On the Alipay path, both methods receive the SDK's result
     * text.
     */
    public interface PayResultListener {
        void paySuccess(String result);

        void payFailure(String error);
    }
}
