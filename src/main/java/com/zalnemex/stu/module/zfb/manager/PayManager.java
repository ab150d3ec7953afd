/*
 * Builds a signed alipay.trade.app.pay order string on a worker thread, hands it to the Alipay
 * SDK's PayTask, and reports the outcome on the main thread through a Reactive Streams Subscriber.
 * pay calls onSubscribe at once, then the thread runs buildOrderInfo and payV2. An exception from
 * either is delivered as onError, and a result map as onNext followed by onComplete.
 */
package com.zalnemex.stu.module.zfb.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝客户端签名支付（演示用，私钥放在客户端并不安全）：拼出 alipay.trade.app.pay 的订单信息，
 * 用 RSA2 私钥签名，在子线程里调 PayTask.payV2，把支付宝返回的结果 Map（resultStatus/result/memo）
 * 在主线程交给 Subscriber：onNext + onComplete，出错 onError。
 */
public class PayManager {
    /** 演示订单金额（元） */
    private static final String TOTAL_AMOUNT = "0.01";

    private static PayManager instance;
    /**
     * Bound to the main looper, so subscriber callbacks run on the main thread whichever thread
     * called pay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * @param pid      收款支付宝用户 ID（seller_id）
     * @param targetId 商户订单号（out_trade_no）
     */
    public void pay(final Activity activity, final String appId, final String pid, final String rsa2Private,
                    final String targetId, final String subject, final String body,
                    final Subscriber<Map<String, String>> subscriber) {
        // request and cancel do nothing here: the result is posted whatever demand the subscriber
        // signals, and cancelling does not stop the payment.
        subscriber.onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        });
        // payV2 blocks until the Alipay flow ends, so signing and paying run on a new thread
        // rather than on the caller's.
        new Thread() {
            @Override
            public void run() {
                try {
                    String orderInfo = buildOrderInfo(appId, pid, rsa2Private, targetId, subject, body);
                    // The true flag asks the SDK to show its own loading indicator while it works.
                    final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onNext(result);
                            subscriber.onComplete();
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onError(e);
                        }
                    });
                }
            }
        }.start();
    }

    private String buildOrderInfo(String appId, String pid, String rsa2Private, String targetId,
                                  String subject, String body) throws Exception {
        JSONObject biz = new JSONObject();
        biz.put("timeout_express", "30m");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("total_amount", TOTAL_AMOUNT);
        biz.put("subject", subject);
        biz.put("body", body);
        biz.put("out_trade_no", targetId);
        biz.put("seller_id", pid);
        // Outer request parameters; biz_content carries the order fields above as one JSON string.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        // Formatted in the device's default time zone.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");

        // Keys are sorted so the pairs always come in the same order: app_id, biz_content,
        // charset, method, sign_type, timestamp, version.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            // content holds the raw values and is what gets signed. encoded holds the same pairs
            // with URL-encoded values and becomes the returned order string.
            content.append(content.length() > 0 ? "&" : "").append(key).append('=').append(value);
            encoded.append(encoded.length() > 0 ? "&" : "").append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        // rsa2Private is Base64 of a PKCS#8 key; a key that fails to decode or parse throws here
        // and reaches the subscriber as onError.
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(rsa2Private, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA256WithRSA");
        signature.initSign(key);
        signature.update(content.toString().getBytes("UTF-8"));
        String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        // The sign pair is appended last and URL-encoded too, because Base64 output can contain +,
        // / and =.
        return encoded.append("&sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
    }
}
