/*
 * Shows system messages in a RecyclerView built in code and loads them from the server once in
 * onCreate.
 */
package com.zalnemex.stu.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.SystemMessageBean;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.SystemMessageAdapter;

/**
 * 系统消息列表（消息中心的“系统消息”）
 */
public class SystemMessageActivity extends BaseActivity {
    private SystemMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the whole content view, so no layout file is involved.
        RecyclerView messageList = new RecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMessageAdapter(this);
        messageList.setAdapter(adapter);
        setContentView(messageList);
        new BaseFragmentActivity.ActionBarBuilder().setTitle("系统消息").build();
        loadMessages();
    }

    private void loadMessages() {
        // Posted with no parameters. The anonymous TypeToken keeps the generic
        // HttpResult<SystemMessageBean> type for Gson, which a plain class object would lose to
        // erasure.
        HttpHelper.post(this, "/uapp/index/msg_list", null, new HttpJsonCallback<SystemMessageBean>(new TypeToken<HttpResult<SystemMessageBean>>() {
        }) {
            @Override
            public void onSuccess(SystemMessageBean bean, int id) {
                // A null or empty list only shows a toast and leaves the adapter as it was.
                if (bean == null || bean.list == null || bean.list.isEmpty()) {
                    showMsg(R.string.no_system_push);
                    return;
                }
                // Clearing first keeps a repeated load from doubling the list.
                adapter.clearMessages();
                adapter.addMessages(bean.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, int id) {
                showMsg(msg);
            }
        });
    }
}
