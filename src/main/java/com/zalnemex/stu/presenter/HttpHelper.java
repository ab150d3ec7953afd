/*
 * Sends the app's HTTP requests through OkHttpUtils. post and uploadFiles share the same steps:
 * fall back to the application context, add shared user, device and version parameters, sign the
 * map, put the API base before relative paths, then send a form POST. uploadFiles also attaches
 * files and scales its read timeout with the file count. download sends a GET tagged with its own
 * URL, so cancelRequest can stop it with the same string.
 */
package com.zalnemex.stu.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.zalnemex.stu.BuildConfig;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.DeviceUtil;
import com.zalnemex.stu.utils.Installation;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.utils.SignUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP 请求
 *
 */
public class HttpHelper {
    /**
     * 采用 POST 请求，请求参数为 FormEncoding
     *
     * @param url      HTTP URL
     * @param paramMap 请求参数的键值对
     * @param callback 请求结果回调
     */
    public static void post(final Context context, String url, Map<String, String> paramMap,
                            Callback<?> callback) {

        Context ctx = context;
        if (ctx == null) {
            // A null context falls back to the application, which the common parameters need for
            // version, channel and device lookups.
            ctx = MyApplication.getInstance();
        }
        Map<String, String> params = paramMap;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // The caller's map is filled in place, not copied. Common parameters are added before
        // signing so the signature covers them.
        params = addCommonParams(ctx, params);
        String sign = SignUtils.sign(params, "SIGN_SECRET_PLACEHOLDER");
        if (!TextUtils.isEmpty(sign)) {
            // The sign entry is added after signing, so it is never part of its own input; an
            // empty signature adds no sign key.
            params.put("sign", sign);
        }
        PostFormBuilder postBuilder = OkHttpUtils.post().url(buildUrl(url))
                .params(params);
        postBuilder.build()
                .execute(callback);
    }

    /**
     * 采用 POST 请求，请求参数为 FormEncoding，支持上传文件参数
     *
     * @param url      HTTP URL
     * @param paramMap 请求参数的键值对
     * @param callback 请求结果回调
     */
    public static void uploadFiles(final Context context, String url, Map<String, String> paramMap,
                                   String paramKey, Map<String, File> fileMap,
                                   int tag, Callback<?> callback) {

        Context ctx = context;
        if (ctx == null) {
            ctx = MyApplication.getInstance();
        }
        Map<String, String> params = paramMap;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params = addCommonParams(ctx, params);
        String sign = SignUtils.sign(params, "SIGN_SECRET_PLACEHOLDER");
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
        }
        PostFormBuilder postBuilder = OkHttpUtils.post().url(buildUrl(url))
                .params(params);
        if (fileMap != null) {
            // Every file goes under the same form key, paramKey.
            postBuilder.files(paramKey, fileMap);
        }
        // The read timeout grows with the upload: 3 files give 3 * 30 * 1000 = 90 000 ms, while no
        // files fall back to BuildConfig.connectTimeout.
        postBuilder.tag(tag)
                .build()
                .connTimeOut(10 * 1000)
                .readTimeOut(fileMap == null || fileMap.size() == 0 ? BuildConfig.connectTimeout : fileMap.size() * 30 * 1000)
                .writeTimeOut(20 * 1000)
                .execute(callback);
    }

    private static String buildUrl(String url) {
        String tempUrl = url;
        if (tempUrl.startsWith("/")) {
            tempUrl = "http://api.example/corbie" + tempUrl;

        }
        return tempUrl;
    }

    /**
     * 请求下载
     */
    public static void download(Context context, String url, FileCallBack callback) {
        // The URL doubles as the tag, so cancelRequest with the same string cancels this download.
        OkHttpUtils.get()
                .tag(url)
                .url(url)
                .build()
                .connTimeOut(10*1000)
                .readTimeOut(BuildConfig.connectTimeout)
                .writeTimeOut(0)
                .execute(callback);
    }

    /**
     * 取消请求
     */
    public static void cancelRequest(String tag) {

        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * 添加公共参数
     */
    private static Map<String, String> addCommonParams(Context ctx, Map<String, String> paramMap) {
        UserInfo user = UserManager.getInstance()
                .getUserInfo();
        paramMap.put("ts", String.valueOf(System.currentTimeMillis()));
        paramMap.put("source", String.valueOf(1));
        // A sid, campus_id or uid the caller already set is kept, while ts, source, cid and p1 to
        // p10 are always overwritten.
        if (!paramMap.containsKey("sid")) {
            if (user != null && user.session != null &&
                    user.session.sid != null) {
                paramMap.put("sid", user.session.sid);
            } else {
                // Without a logged-in session the sid key is still sent, with an empty value.
                paramMap.put("sid", "");
            }
        }
        if (!paramMap.containsKey("campus_id")) {
            paramMap.put("campus_id",
                    String.valueOf(UserManager.getInstance().getCampusId()));
        }
        paramMap.put("cid", String.valueOf(BuildConfig.channelId));//来源渠道ID
        if (!paramMap.containsKey("uid")) {
            if (user != null && user.id != 0) {
                paramMap.put("uid", String.valueOf(user.id));
            } else {
                // A missing user or a zero id is sent as the string 0.
                paramMap.put("uid", "0");
            }
        }
        paramMap.put("p1", Build.MODEL);
        String umChannel = AnalyticsConfig.getChannel(ctx);
        paramMap.put("p2", umChannel);
        paramMap.put("p3", String.valueOf(AppUtils.getVersionCode(ctx)));
        paramMap.put("p4", AppUtils.getVersionName(ctx));
        paramMap.put("p5", String.valueOf(NetUtils.getNetworkType(ctx)));
        paramMap.put("p6", Installation.getId(ctx));
        paramMap.put("p7", DeviceUtil.getDeviceId(ctx));
        paramMap.put("p8", DeviceUtil.getDeviceInfo(ctx));
        paramMap.put("p9", String.valueOf(Build.VERSION.SDK_INT));
        paramMap.put("p10", Build.VERSION.RELEASE);
        // Any lookup above that returned null is dropped here, before signing, instead of being
        // sent as a null value.
        return removeNullEntries(paramMap);
    }

    /**
     * 移除 Map 中的空元素
     */
    public static Map<String, String> removeNullEntries(Map<String, String> params) {
        Iterator<Map.Entry<String, String>> iterator = params.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Removing through the iterator is required; calling remove on the map inside this
            // loop would throw ConcurrentModificationException.
            if (entry.getKey() == null || entry.getValue() == null) {
                LogUtils.logDebug("移除的元素： value＝" + entry.getKey());
                iterator.remove();
            }
        }
        return params;
    }
}
