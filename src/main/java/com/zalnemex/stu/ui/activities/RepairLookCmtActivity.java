/*
 * Shows the comment details of one repair order, found by an id from the intent. The activity is
 * the view of a comment presenter: it starts a load, and the presenter answers through the view
 * callbacks. Those callbacks switch the loading view between its loading, content, empty and error
 * states and fill the adapter. Push launches read a different extra and clear the stored push
 * entry.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.CmtLableBean;
import com.zalnemex.stu.bean.RepairCmtDetailBean;
import com.zalnemex.stu.module.repair.adapter.CmtDetailAdapter;
import com.zalnemex.stu.module.repair.presenter.RepairCmtPresent;
import com.zalnemex.stu.module.repair.presenter.RepairCmtPresentImpl;
import com.zalnemex.stu.module.repair.view.RepairCmtView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.stu.utils.SP;

import java.util.List;

/**
 * 查看报修评论页面
 */
public class RepairLookCmtActivity extends BaseActivity implements RepairCmtView {
    RecyclerView commentList;
    AloadingView loadingView;
    private RepairCmtPresent presenter;
    private CmtDetailAdapter adapter;
    /**
     * -1 marks a missing id; onCreate and onNewIntent both finish the screen when the id is still
     * -1.
     */
    private int repairId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_look_cmt);
        ButterKnife.inject(this);
        // Push launches carry the id under "ORDER_ID" and remove the stored comment-push entry;
        // other launches read "repair_id".
        if (getIntent().getBooleanExtra("is_push", false)) {
            repairId = getIntent().getIntExtra("ORDER_ID", -1);
            SP.remove(mContext, "Push", SP.PushXml.REPAIR_COMMENT.key);
        } else {
            repairId = getIntent().getIntExtra("repair_id", -1);
        }
        if (repairId == -1) {
            showMsg("没有评论信息");
            finish();
        } else {
            initView();
            // The retry listener is set after initView, so the presenter already exists when it
            // fires, and it reloads the same id.
            loadingView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.loadCmtDetail(repairId);
                }
            });

        }
    }

    private void initView() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.repair_cmt)
                .setBackVisibility(0)
                .build();
        // The presenter is attached before the first load so that its callbacks have a view to
        // report to.
        presenter = new RepairCmtPresentImpl(mContext);
        presenter.attachView(this);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(linearLayoutManager);
        commentList.setHasFixedSize(true);
        adapter = new CmtDetailAdapter(mContext);
        commentList.setAdapter(adapter);
        // Without a network, the error state is shown and no load starts; the retry listener is
        // then what triggers the load.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadingView.showError();
        } else {
            presenter.loadCmtDetail(repairId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the push key is read here, so a new intent without "ORDER_ID" closes the screen.
        repairId = intent.getIntExtra("ORDER_ID", -1);
        if (repairId == -1) {
            showMsg("没有评论信息");
            finish();
        } else {
            //刷新
            presenter.loadCmtDetail(repairId);
            SP.remove(mContext, "Push", SP.PushXml.REPAIR_COMMENT.key);
        }
    }

    @Override
    public void showLabels(List<CmtLableBean> lables) {
    }

    @Override
    public void showDetail(final RepairCmtDetailBean detail) {
        // The work is posted to the UI thread so the presenter can call this callback from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                // The loading view always switches to content first. A null detail, or a detail
                // without a score list, then switches it to the empty state.
                if (detail != null && detail.getScore_list() != null) {
                    adapter.setData(detail);
                    adapter.notifyDataSetChanged();
                } else {
                    loadingView.showEmpty();
                }
            }
        });
    }

    @Override
    public void showError(String error) {
    }

    /**
     * The content text is not used; the view always ends in the empty state.
     */
    @Override
    public void setEmptyView(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                loadingView.showEmpty();
            }
        });
    }

    @Override
    public void setLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showLoading(mContext);
            }
        });
    }

    /**
     * The message is not used; a failed request shows the error state, from which the retry
     * listener reloads.
     */
    @Override
    public void requestError(String meg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                loadingView.showError();
            }
        });
    }
}
