/*
 * Performs the three rating requests for a repair order, each posted through HttpHelper with the
 * order id sent as order_id. Every callback checks the listener for null before forwarding:
 * onLoadStart when the request begins, the decoded result on success, and the failure message
 * through onLoadSuccess. submitComment first builds the score text from the rated terms, then
 * posts it together with the comment content.
 */
package com.zalnemex.stu.module.repair.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.CmtLableBean;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.RepairCmtDetailBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class RepairCmtModelImpl implements RepairCmtModel {
    /**
     * Set only in the constructor; because every callback checks it for null, a null listener
     * makes results silently dropped.
     */
    private CmtResultListener listener;
    private Context context;

    public RepairCmtModelImpl(Context context,CmtResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadCmtTerms(int id) {
        Map<String, String> params = new HashMap<>();
        // The int id is sent as decimal text; for example 42 becomes "42".
        params.put("order_id", String.valueOf(id));
        HttpHelper.post(context, "https://api.campus.example/corbie/cuckoo/uapp/order/cmnt/get_terms", params, new HttpJsonCallback<List<CmtLableBean>>(new TypeToken<HttpResult<List<CmtLableBean>>>() {
        }) {
            @Override
            public void onSuccess(List<CmtLableBean> bean, int id) {
                if (listener != null) {
                    listener.onCmtTermsLoaded(bean);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (listener != null) {
                    listener.onLoadSuccess(msg);
                }
            }

            @Override
            public void onRequestStart(Request request, int id) {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }
        });
    }

    @Override
    public void submitComment(int id,String content, List<CmtLableBean> ratingLables) {
        // Builds the score value as brace-wrapped id:count pairs, each followed by a comma. For
        // terms with ids 3 and 7 rated 5 and 4, the text is {3:5,7:4,}, and an empty list gives
        // {}. A null list throws NullPointerException before any request is sent.
        StringBuffer sb = new StringBuffer("{");
        for (CmtLableBean lableBean : ratingLables) {
            sb.append(lableBean.getId()).append(":").append(lableBean.getRatingBarCount())
                    .append(",");
        }
        sb.append("}");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(id));
        params.put("content", content);
        params.put("score", sb.toString());
        HttpHelper.post(context, "https://api.campus.example/corbie/cuckoo/uapp/order/cmnt/submit", params, new HttpJsonCallback<String>(new TypeToken<HttpResult<String>>() {
        }) {
            @Override
            public void onSuccess(String bean, int id) {
                // The success body string is passed on as the message for onCmtSubmitted.
                notifySubmitted(bean, id);
            }

            @Override
            public void onFailure(String msg, int code) {
                if (listener != null) {
                    listener.onLoadSuccess(msg);
                }
            }

            // Helper declared on the anonymous callback; only onSuccess calls it, passing the
            // response body as msg.
            public void notifySubmitted(String msg, int code) {
                if (listener != null) {
                    listener.onCmtSubmitted(msg);
                }
            }

            @Override
            public void onRequestStart(Request request, int id) {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }
        });
    }

    @Override
    public void loadCmtDetail(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(id));
        // Here the TypeToken names a single RepairCmtDetailBean inside the HttpResult envelope
        // rather than a list.
        HttpHelper.post(context, "https://api.campus.example/corbie/cuckoo/uapp/order/cmnt/detail", params, new HttpJsonCallback<RepairCmtDetailBean>(new TypeToken<HttpResult<RepairCmtDetailBean>>() {
        }) {

            @Override
            public void onSuccess(RepairCmtDetailBean bean, int id) {
                if (listener != null) {
                    listener.onCmtDetailLoaded(bean);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                if (listener != null) {
                    listener.onLoadSuccess(msg);
                }
            }

            @Override
            public void onRequestStart(Request request, int id) {
                if (listener != null) {
                    listener.onLoadStart();
                }
            }
        });
    }
}
