/* Stand-in for okhttputils (not served by any registry): one built request with optional per-call
   timeouts (0 keeps the client's), executed through the client given to OkHttpUtils.initClient. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        this.connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        this.readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        this.writeTimeOut = ms;
        return this;
    }

    /** Calls onBefore on the calling thread, then enqueues the request; a null callback discards the reply. */
    public void execute(Callback callback) {
        if (callback == null) {
            callback = new Callback<Object>() {
                @Override
                public Object parseNetworkResponse(Response response, int id) {
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(Object response, int id) {
                }
            };
        }
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // The id is always 0 here, both for onBefore and for OkHttpUtils.execute; the library
        // passes the id set on the request builder.
        callback.onBefore(request, 0);
        OkHttpUtils.getInstance().execute(client.newCall(request), callback, 0);
    }
}
