/*
 * Turns an OkHttpUtils response into an HttpResult<T> with Gson, then routes it by the server's
 * result code to the subclass's onSuccess or onFailure. onBefore records the request's method,
 * URL, headers, form body and start time. parseResponse keeps the status, headers and raw body,
 * and onAfter logs the duration and a full request and response dump. These steps share instance
 * fields, so each request needs its own callback instance. Subclasses supply the TypeToken and the
 * two outcome methods, and may hook onRequestStart and onFinish.
 */
package com.zalnemex.stu.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.helper.ActivityInstanceRef;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * 将 Http 返回结果映射成 JSON 数据类型
 *
 */
public abstract class HttpJsonCallback<T> extends Callback {

    /**
     * This field and the ones down to requestParams are written during one request's callbacks and
     * read when onAfter logs that request.
     */
    private int statusCode;

    private long startTime;

    private String responseBody;

    private String requestMethod;

    private HttpUrl requestUrl;

    private Headers requestHeaders;

    private Headers responseHeaders;

    private String requestParams;

    /**
     * Carries the full generic type HttpResult<T>, which Gson needs because T is erased at
     * runtime.
     */
    private TypeToken<HttpResult<T>> typeToken;

    public HttpJsonCallback(TypeToken<HttpResult<T>> typeToken) {
        this.typeToken = typeToken;
    }

    /**
     * 请求结果回调
     */
    public abstract void onSuccess(T t, int id);

    /**
     * 请求失败回调
     */
    public abstract void onFailure(String msg, int id);

    @Override
    public void onResponse(Object response, int id) {

        // The object is whatever parseNetworkResponse returned, so it is an HttpResult or null.
        HttpResult<T> result = (HttpResult<T>) response;
        handleResult(result, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    /**
     * Final so the logging setup always runs; subclasses hook onRequestStart instead.
     */
    @Override
    public final void onBefore(Request request, int id) {
        super.onBefore(request, id);
        requestMethod = request.method();
        requestUrl = request.url();
        requestHeaders = request.headers();
        requestParams = readParams(request);
        LogUtils.logHttp(String.format("<%s> Network %b ", requestUrl, NetUtils.isNetworkAvailable(MyApplication.getInstance())));
        // Taken after the params are read, so the measured time leaves out that dump but includes
        // the onRequestStart hook.
        startTime = System.nanoTime();
        onRequestStart(request, id);
    }

    @Override
    public final void onAfter(int id) {
        super.onAfter(id);
        long endTime = System.nanoTime();
        // Nanoseconds to milliseconds: 250 000 000 ns gives 250 ms.
        long duration = (endTime - startTime) / 1000000;
        boolean isNetworkConnected = NetUtils.isNetworkAvailable(MyApplication.getInstance());
        LogUtils.logHttp(String.format("<%s> Duration %dms, Network %s", requestUrl, duration, isNetworkConnected));
        // After a network error with no response, status stays 0 and the response headers and body
        // stay null, so the dump shows NO HEADER and NO JSON.
        logResponse(statusCode, responseHeaders, responseBody);
        onFinish(id);
    }

    /**
     * 请求开始
     */
    public void onRequestStart(Request request,int id){

    }

    /**
     * 请求结束
     */
    public void onFinish(int id){

    }

    /**
     * 解析 response 数据，转换成 {@code T} 类型
     */
    public HttpResult<T> parseResponse(Response response, int flag) throws Exception {
        statusCode = response.code();
        responseHeaders = response.headers();
        // The body stream can be read only once; the text is kept for logging and for getBody.
        responseBody = response.body()
                .string();
        LogUtils.logJson(responseBody);
        LogUtils.logWithTag("zalnemex", "zalnemex : " + responseBody);
        Gson gson = new Gson();
        // Gson returns null for an empty body, which handleResult treats as a failure.
        HttpResult<T> result = gson.fromJson(responseBody, typeToken.getType());
        return result;
    }

    /**
     * 默认请求失败回调显示错误信息
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        // Subclasses see only a generic request-failed message; the details go to the log.
        LogUtils.logExceptionWithMessage(e, String.format("<%s>\nstatusCode=%d, \nException=", requestUrl, statusCode));
        onFailure(MyApplication.getInstance()
                .getString(R.string.request_failed), id);
    }

    /**
     * 对服务器返回的结果加以处理
     */
    public void handleResult(HttpResult<T> result, int id) {
        // Exceptions thrown from the subclass's onSuccess or onFailure are caught below and only
        // logged, so they never reach the caller.
        try {
            if (result == null) { // 若返回的结果为 null，则返回失败
                onFailure(MyApplication.getInstance().getString(R.string.request_failed), id);
                return;
            }
            switch (result.getCode()) { // 判断返回结果是否正常
                // Code 0 is the only success; every other code, including 62005, ends in onFailure
                // with the server's message.
                case 0:
                    onSuccess(result.getBody(), id);
                    return;
                // 62005 clears the login, then asks for a new login if the current activity is a
                // BaseFragmentActivity, or else shows the server message as a toast. Either way it
                // then falls through to onFailure.
                case 62005:
                    // 退出登录，当前页面可用时要求重新登录，否则提示服务器返回的信息
                    UserManager.getInstance().logout();
                    Activity currentActivity = ActivityInstanceRef.getCurrentActivity();
                    if (currentActivity != null && currentActivity instanceof BaseFragmentActivity) {
                        BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) currentActivity;
                        UserManager.getInstance().requireLogin(fragmentActivity);
                    } else {
                        AppUtils.showToast(MyApplication.getInstance(), result.getMsg());
                    }
                    break;
                default:
            }
            onFailure(result.getMsg(), id);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Raw JSON of the last parsed response; null before parsing or after a network error.
     */
    protected String getBody() {
        return responseBody;
    }

    private String readParams(Request request) {
        String json;
        try {
            Request copy = request.newBuilder()
                    .build();
            Buffer buffer = new Buffer();
            // A request with no body, such as a GET, throws here, and the log then shows ERROR
            // PARAMS.
            copy.body()
                    .writeTo(buffer);
            long byteCount = buffer.size();
            long maxByteCount = 5000;
            String content;
            // Bodies over 5000 bytes are cut: an 8000-byte form logs its first 5000 bytes followed
            // by ...[8000].
            if (byteCount > maxByteCount) {
                String jsonString = buffer.readUtf8(maxByteCount);
                content = String.format("%s\n...[%d]", jsonString, byteCount);
            } else {
                content = buffer.readUtf8();
            }
            if (TextUtils.isEmpty(content)) {
                json = "PARAMS READ FAILED";
            } else {
                // Form fields are split one per line and percent-decoded for the log, so
                // a=1&b=x%20y logs as a=1 and b=x y on two lines.
                json = content.replaceAll("&", "\n");
                json = Uri.decode(json);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            json = "ERROR PARAMS: " + e;
        }

        return json;
    }

    /**
     * 记录请求结果信息
     */
    private void logResponse(int httpCode, Headers headers, String json) {
        String reqHeaders = headersToString(requestHeaders);
        String rspHeaders = headersToString(headers);
        String params = requestParams;
        StringBuilder builder = new StringBuilder();

        builder.append('\n')
                .append(requestMethod)
                .append(' ')
                .append(requestUrl)
                .append('\n')
                .append('\n');

        builder.append(reqHeaders)
                .append('\n');

        builder.append(params)
                .append('\n');

        builder.append("---------------------------------------\n");
        builder.append(httpCode)
                .append('\n')
                .append('\n');

        builder.append(rspHeaders)
                .append('\n');

        builder.append(json == null ? "NO JSON" : json);
        LogUtils.logHttp(builder.toString());
    }

    /**
     * 头信息转化为字符串
     */
    private String headersToString(Headers headers) {
        // Empty or missing headers log as NO HEADER instead of a blank.
        String s = "NO HEADER\n";
        if (headers != null && headers.size() > 0) {
            s = headers.toString();
        }
        return s;
    }
}
