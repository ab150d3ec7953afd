/*
 * Lets the user pick a courier company from a list fetched over HTTP and returns the choice to the
 * caller. onCreate wires the list and action bar and starts requestData, whose callback toggles a
 * loading dialog and then shows either a no-network view or the data. Two ViewStubs, one for no
 * network and one for an empty list, are inflated lazily on first need and afterwards only shown
 * or hidden. The list view is hidden whenever either of them is visible.
 */
package com.zalnemex.express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.express.ExpressListAdapter;
import com.zalnemex.express.entity.ExpressCompany;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.LoadingDialog;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ExpressListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView mListview;
    /**
     * Holds the last non-empty list from the server. onItemClick indexes into it, so it stays null
     * until a load succeeds with items.
     */
    private List<ExpressCompany> mData;
    private ExpressListAdapter mAdapter = new ExpressListAdapter(this);
    private LoadingDialog mLoadingDialog;
    private ViewStub vsNoNet;
    public final static String EXPRESS_LIST = "EXPRESS_LIST";
    /**
     * Extra key under which the selected company is put into the result intent.
     */
    public final static String VALUE = "expressinfo";
    private ViewStub vsMessageEmpt;
    /**
     * Inflated no-network view; null until showNoNetWork first runs.
     */
    private View stuView1;
    /**
     * Inflated empty-list view; null until showNoData first runs.
     */
    private View stuView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_common_list);
        vsNoNet = (ViewStub) findViewById(R.id.vs_no_net);
        vsMessageEmpt = (ViewStub) findViewById(R.id.vs_message_empt);
        mListview = (ListView) findViewById(R.id.listview);
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);
        showActionBar();
        requestData();
    }

    private void showActionBar() {
        View view = new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn).setBackViewId(R.id.iv_sound_back)
                .setActivity(this).setTitleViewId(R.id.tv_sound_bar_title).setTitle(R.string.select_express_company).build();
        TextView rightbtn = (TextView) view.findViewById(R.id.tv_send);
        ImageView leftImg = (ImageView) view.findViewById(R.id.iv_sound_back);
        rightbtn.setVisibility(View.GONE);
        leftImg.setOnClickListener(this);
    }

    private void setUIData(List<ExpressCompany> list) {
        // A null list leaves the screen as it is, and an empty one shows the empty view. Otherwise
        // the list replaces the adapter contents.
        if (list != null) {
            if (list.size() == 0) {
                showNoData();
            } else {
                hideNoNet();
                mData = list;
                mAdapter.setList(this.mData);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sound_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight onto mData because the adapter was given that same list.
        ExpressCompany com = mData.get(position);
        LogUtils.logDebug(com.toString());
        // Sends the chosen company back under VALUE with RESULT_OK and closes the screen.
        setResult(RESULT_OK, new Intent().putExtra(VALUE, com));
        finish();
    }

    private void requestData() {
        // Without a network connection no request is made and the retry view appears at once.
        if (!NetUtils.isNetworkAvailable(this)) {
            showNoNetWork();
        } else {
            String url = "http://api.campus-service.example/corbie/glede/uapp/cabzoo/express/list";
            HttpHelper.post(this, url, null, new HttpJsonCallback<ArrayList<ExpressCompany>>(new TypeToken<HttpResult<ArrayList<ExpressCompany>>>() {
            }) {
                @Override
                public void onRequestStart(Request request, int id) {
                    showLoading();
                }

                @Override
                public void onFailure(String msg, int id) {
                    LogUtils.logError(msg);
                    hideLoading();
                    showNoNetWork();
                }

                @Override
                public void onSuccess(ArrayList<ExpressCompany> models, int id) {
                    hideLoading();
                    // Both error views are cleared before rendering, so a retry that succeeds
                    // removes them; setUIData may still show the empty view afterwards.
                    hideNoData();
                    hideNoNet();
                    setUIData(models);
                }
            });
        }
    }

    private void hideNoNet() {
        // Does nothing until the no-network stub has been inflated.
        if (stuView1 != null) {
            mListview.setVisibility(View.VISIBLE);
            stuView1.setVisibility(View.GONE);

        }
    }

    private void showNoNetWork() {
        mListview.setVisibility(View.GONE);
        if (stuView1 == null) {
            // A ViewStub can be inflated only once, so the view is kept and the retry button is
            // wired a single time; later calls just make it visible again.
            stuView1 = vsNoNet.inflate();
            Button button = (Button) stuView1.findViewById(R.id.tv_no_net_refresh);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the whole request, including the network check.
                    requestData();
                }
            });
        } else {
            stuView1.setVisibility(View.VISIBLE);
        }

    }

    private void showNoData() {
        if (stuView == null) {
            stuView = vsMessageEmpt.inflate();
        } else {
            stuView.setVisibility(View.VISIBLE);
        }
        mListview.setVisibility(View.GONE);
    }

    private void hideNoData() {
        if (stuView != null) {
            mListview.setVisibility(View.VISIBLE);
            stuView.setVisibility(View.GONE);
        }
    }
}
