/*
 * Posts the repair-order list, detail and revoke requests through HttpHelper and maps each
 * callback onto the listener given at construction. Each request signals onLoadStart when it
 * begins. On success, list and detail deliver the decoded bean; on failure they split on the code,
 * sending 0 to onLoadFailed and any other code to onLoadSuccess. Revoke reports failure through
 * onShowMessage and success through onRepairError together with the order id.
 */
package com.zalnemex.stu.module.repair.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.bean.rapair.RepairListBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RepairModelImpl implements RepairModel{
    private final RepairResultlistener resultListener;
    private Context context;

    public RepairModelImpl(Context context,RepairResultlistener listener) {
        this.context = context;
        this.resultListener = listener;
    }

    @Override
    public void loadRepairList(int isDone, int page, int pause) {
        // All three numbers are sent as decimal text, with pause sent under psize; page 2 with
        // pause 10 posts page=2 and psize=10.
        Map<String, String> params = new HashMap<>();
        params.put("is_done", String.valueOf(isDone));
        params.put("page", String.valueOf(page));
        params.put("psize", String.valueOf(pause));

        HttpHelper.post(context, "https://api.campus.example/corbie/cuckoo/uapp/order/list", params, new HttpJsonCallback<RepairListBean>(new TypeToken<HttpResult<RepairListBean>>() {
        }) {
            @Override
            public void onSuccess(RepairListBean bean, int id) {
                resultListener.onRepairListLoaded(bean);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Only code 0 is routed to onLoadFailed; any other code, such as 500, reaches
                // onLoadSuccess with the message.
                if (code == 0) {
                    resultListener.onLoadFailed(msg);
                } else {
                    resultListener.onLoadSuccess(msg);
                }
            }

            @Override
            public void onRequestStart(Request request, int id) {
                //loading提示
                resultListener.onLoadStart();
            }
        });
    }

    @Override
    public void loadRepairDetail(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(id));

        HttpHelper.post(context, "https://api.campus.example/corbie/cuckoo/uapp/order/detail", params, new HttpJsonCallback<RepairDetailBean>(new TypeToken<HttpResult<RepairDetailBean>>() {
        }) {
            @Override
            public void onSuccess(RepairDetailBean bean, int id) {
                resultListener.onRepairDetailLoaded(bean);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Same split as the list request: code 0 goes to onLoadFailed, every other code to
                // onLoadSuccess.
                if(code==0){
                    resultListener.onLoadFailed(msg);
                }else {
                    resultListener.onLoadSuccess(msg);
                }
            }

            @Override
            public void onRequestStart(Request request, int id) {
                resultListener.onLoadStart();
            }
        });
    }

    /**
     * id is final so the anonymous callback below can read the order id.
     */
    @Override
    public void revokeRepair(final int id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", String.valueOf(id));

        HttpHelper.post(context, "https://api.campus.example/corbie/cuckoo/uapp/order/revoke", params, new HttpJsonCallback<String>(new TypeToken<HttpResult<String>>() {
        }) {
            @Override
            public void onSuccess(String bean, int id) {
                handleRevokeSuccess(bean, id);

            }

            @Override
            public void onFailure(String msg, int code) {
                // Revoke failures go to onShowMessage whatever their code, unlike the code split
                // used by the list and detail calls.
                resultListener.onShowMessage(msg);
            }



            // Inside this helper, id is the enclosing revokeRepair's order id, because the
            // helper's own second parameter is named code. The id parameter that onSuccess
            // receives is not what reaches onRepairError.
            public void handleRevokeSuccess(String msg, int code) {
                resultListener.onRepairError(msg, id);
            }

            @Override
            public void onRequestStart(Request request, int id) {
                resultListener.onLoadStart();
            }
        });
    }
}
