/*
 * Shows the tracking history of one parcel in a pull-to-refresh list. onCreate binds the views,
 * builds an empty adapter and sets up the title bar. It then reads the parcel ID, number and
 * carrier name from the launching Intent and posts them to the trace-list endpoint. The response
 * callbacks switch the loading view between its loading, error, empty and content states and hand
 * the data to the adapter. A pull sets the refreshing flag and every outcome clears it, which
 * keeps the full-screen loader hidden during a pull; retry and pull both repeat the same request
 * with the stored ID and number.
 */
package com.zalnemex.express.ui.receive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.express.adapter.ExpLogisiticsAdapter;
import com.zalnemex.express.entity.ExpressSearchInfo;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 快递物流详情
 *
 */
public class ExpressLogisticsDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Filled by the generated view injector during ButterKnife.inject; these fields are
     * package-private so that code can assign them.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    TextView orderNumberView;
    RecyclerView recyclerView;
    AloadingView loadingView;
    private TextView orderNumberLabel;
    private ExpressSearchInfo.Order order;
    private String expressId, expressNo, expressName;
    /**
     * Replaced with the latest trace list on each successful response and read by the row adapter
     * below.
     */
    private List<ExpressSearchInfo.Trarce> traces = new ArrayList<>();
    /**
     * True while a pull-to-refresh request is in flight. It decides whether the full-screen loader
     * is shown and whether the swipe spinner must be stopped.
     */
    private boolean refreshing;
    private Context context;
    private Activity activity;
    private ExpressSearchInfo expressSearchInfo;
    private ExpLogisiticsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_express_logistics_detail);
        // Must run before any use of loadingView, recyclerView or swipeRefreshLayout, which stay
        // null until they are injected.
        ButterKnife.inject(this);
        orderNumberLabel = (TextView) this.findViewById(R.id.tv_orderNumber);

        // Retry repeats the request with whatever ID and number loadIntentData stored.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTraceList(expressNo, expressId);
            }
        });
        // Set before initRecyclerView because the layout manager and the adapter are created with
        // this context.
        activity = this;
        initRecyclerView();
        initActionBar();
        // Runs last so the adapter already exists by the time a response arrives.
        loadIntentData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with an empty ExpressSearchInfo so it has a data object before the
        // first response. Both null guards keep a repeated call from replacing existing instances.
        if (expressSearchInfo == null) {
            expressSearchInfo = new ExpressSearchInfo();
        }
        if (adapter == null) {
            adapter=new ExpLogisiticsAdapter(activity,expressSearchInfo);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    private void initActionBar() {
        //标题栏按钮设置
        View headerLayout =
                new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn).setBackViewId(R.id.iv_sound_back).setActivity(this).setTitleViewId(R.id.tv_sound_bar_title).setTitle(R.string.logistics_msg).build();
        TextView tv_send = (TextView) headerLayout.findViewById(R.id.tv_send);
        final ImageView iv_back = (ImageView) headerLayout.findViewById(R.id.iv_sound_back);
        tv_send.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
    }

    /**
     * Nothing is requested unless both express_id and express_no are present. The label joins the
     * carrier name and the number with two spaces, so name X and number 123 show as "X  123".
     */
    public void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            expressId = intent.getStringExtra("express_id");
            expressNo = intent.getStringExtra("express_no");
            expressName = intent.getStringExtra("express_name");
            if((expressId != null && expressNo != null)){
                orderNumberLabel.setText(expressName + "  " + expressNo);
                requestTraceList(expressNo, expressId);
            }
        }
    }

    /**
     * Posts express_id and exp_code. Callers pass the parcel number as expcode, so expressNo is
     * sent as exp_code. Without a network it shows the error state and resets the pull state at
     * once, without calling the server.
     */
    private void requestTraceList(final String expcode, String expressId) {
        if (!NetUtils.isNetworkAvailable(this)) {
            loadingView.showError();
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("express_id", expressId);
        params.put("exp_code", expcode);
        new HttpHelper();
        HttpHelper.post(this, "https://api.campus.example/corbie/glede/uapp/cabzoo/express/trace_list", params,
                new HttpJsonCallback<ExpressSearchInfo>(new TypeToken<HttpResult<ExpressSearchInfo>>() {
                }) {
                    @Override
                    public void onRequestStart(Request request, int id) {
                        // A pull already shows the swipe spinner, so the overlay loader appears
                        // only for the first load and for retries.
                        if(!refreshing){
                            loadingView.showLoading(activity);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int id) {
                        // Shows the failure message and the error view, whose retry button repeats
                        // the request. The spinner is stopped only if this was a pull.
                        showMsg(msg);
                        loadingView.showError();
                        if (refreshing && swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshing = false;
                    }

                    @Override
                    public void onSuccess(ExpressSearchInfo datas, int id) {
                        // The pull state is cleared before the data is checked, so an empty result
                        // also stops the spinner.
                        if (refreshing && swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshing = false;
                        // A null response or an empty trace list shows the empty state and a short
                        // toast saying the number has no records yet.
                        if (datas == null || datas.tarce_list.size() == 0) {
                            loadingView.showEmpty();
                            Toast.makeText(ExpressLogisticsDetailActivity.this, "该单号暂无查询记录", Toast.LENGTH_SHORT).show();
                        } else {
                            //设置数据
                            loadingView.showContent();
                            // traces and order feed LogisticsInformationAdapter. The recycler
                            // view's adapter gets the whole response together with the carrier
                            // name and number.
                            traces = datas.tarce_list;
                            order = datas.order;
                            if (adapter != null) {
                                adapter.setInfo(datas, expressName, expcode);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back arrow is registered here, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_sound_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Set before the request so that onRequestStart skips the overlay loader.
        refreshing = true;
        requestTraceList(expressNo, expressId);
    }

    /**
     * Draws traces as a vertical timeline. Row 0 is the latest event, with a 16dp latest-status
     * dot, eggplant text and the parcel header. The last row has only the line above its dot. Rows
     * in between show lines on both sides and a 10dp dot. For three traces, position 0 takes the
     * first branch, position 2 the last-row branch (getCount() - 1 == 2) and position 1 the middle
     * branch.
     */
    private class LogisticsInformationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return traces.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a trace.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExpressSearchInfo.Trarce trarce = traces.get(position);
            View view = null;
            ViewHolder viewHolder = null;
            // New rows are inflated, scaled by AbViewUtil.adaptViewTree and given a ViewHolder
            // through setTag. Recycled rows reuse that holder.
            if (convertView == null) {
                view = LayoutInflater.from(ExpressLogisticsDetailActivity.this).inflate(R.layout.act_express_logistics_detail_list_item, parent, false);
                AbViewUtil.adaptViewTree((ViewGroup) view);
                viewHolder = new ViewHolder();
                viewHolder.topLine = view.findViewById(R.id.view_topLine);
                viewHolder.middleLine = view.findViewById(R.id.view_middleLine);
                viewHolder.indicatorView = (ImageView) view.findViewById(R.id.iv_indicator);
                viewHolder.statusDescView = (TextView) view.findViewById(R.id.tv_orderStatusDesc);
                viewHolder.expressNameView = (TextView) view.findViewById(R.id.tv_express_name);
                viewHolder.statusTimeView = (TextView) view.findViewById(R.id.tv_orderStatusTime);
                viewHolder.expressInfoLayout = (LinearLayout) view.findViewById(R.id.ll_viewExpressInfo);
                viewHolder.logisticsInfoHolder = (RelativeLayout) view.findViewById(R.id.rl_logisticsInformationHolder);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            // Every branch sets the visibility of all four toggled views, the dot size and the
            // text colours, because a recycled row may still carry another position's settings.
            if (position == 0) {
                viewHolder.expressInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.expressNameView.setVisibility(View.VISIBLE);
                viewHolder.topLine.setVisibility(View.GONE);
                viewHolder.indicatorView.setImageResource(R.mipmap.express_order_status_latest);
                ViewGroup.LayoutParams layoutParams = viewHolder.indicatorView.getLayoutParams();
                // At density 3.0 the latest dot becomes 16 * 3.0 + 0.5 = 48.5, truncated to 48 px.
                layoutParams.width = dpToPx(context, 16f);
                layoutParams.height = dpToPx(context, 16f);
                viewHolder.indicatorView.setLayoutParams(layoutParams);
                viewHolder.statusTimeView.setTextColor(getResources().getColor(R.color.eggplant));
                viewHolder.statusDescView.setTextColor(getResources().getColor(R.color.eggplant));
                // setTextSize takes scaled pixels, so the 26 design pixels are converted to sp
                // first.
                viewHolder.statusDescView.setTextSize(pxToSp(context, 26f));
                // With a single trace, position 0 is both the first and the last row. The first
                // branch wins and only hides the line below the dot.
                if (1 == getCount()) {
                    viewHolder.middleLine.setVisibility(View.GONE);
                } else {
                    viewHolder.middleLine.setVisibility(View.VISIBLE);
                }
                // The parcel detail link is shown only once a response has filled order. Tapping
                // it opens ReceiveExpressDetailActivity for that order.
                if (order == null) {
                    viewHolder.expressInfoLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.expressInfoLayout.setVisibility(View.VISIBLE);
                    viewHolder.logisticsInfoHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ReceiveExpressDetailActivity.class);
                            // The order id is sent as an int extra.
                            intent.putExtra("ORDER_ID", order.id);
                            startActivity(intent);
                        }
                    });
                }

            } else if (this.getCount() - 1 == position) {
                viewHolder.expressInfoLayout.setVisibility(View.GONE);
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.middleLine.setVisibility(View.GONE);
                viewHolder.expressNameView.setVisibility(View.GONE);
                viewHolder.indicatorView.setImageResource(R.mipmap.express_order_status_normal);
                ViewGroup.LayoutParams layoutParams = viewHolder.indicatorView.getLayoutParams();
                layoutParams.width = dpToPx(context, 10f);
                layoutParams.height = dpToPx(context, 10f);
                viewHolder.indicatorView.setLayoutParams(layoutParams);
                viewHolder.statusTimeView.setTextColor(getResources().getColor(R.color.gray_333333));
                viewHolder.statusDescView.setTextColor(getResources().getColor(R.color.gray_333333));
                viewHolder.statusDescView.setTextSize(pxToSp(context, 24f));
            } else {
                viewHolder.expressNameView.setVisibility(View.GONE);
                viewHolder.expressInfoLayout.setVisibility(View.GONE);
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.middleLine.setVisibility(View.VISIBLE);
                viewHolder.indicatorView.setImageResource(R.mipmap.express_order_status_normal);
                ViewGroup.LayoutParams layoutParams = viewHolder.indicatorView.getLayoutParams();
                layoutParams.width = dpToPx(context, 10f);
                layoutParams.height = dpToPx(context, 10f);
                viewHolder.indicatorView.setLayoutParams(layoutParams);
                viewHolder.statusTimeView.setTextColor(getResources().getColor(R.color.gray_333333));
                viewHolder.statusDescView.setTextColor(getResources().getColor(R.color.gray_333333));
                viewHolder.statusDescView.setTextSize(pxToSp(context, 24f));

            }
            viewHolder.statusTimeView.setText(trarce.accept_time);
            viewHolder.statusDescView.setText(trarce.accept_station);
            // Set on every row, but only row 0 leaves this view visible.
            viewHolder.expressNameView.setText(expressName + "  订单号：" + expressNo);
            return view;
        }
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById calls.
     */
    private class ViewHolder {
        View topLine;
        View middleLine;
        ImageView indicatorView;
        TextView statusDescView;
        TextView statusTimeView, expressNameView;
        LinearLayout expressInfoLayout;
        RelativeLayout logisticsInfoHolder;
    }

    /**
     * Divides by scaledDensity and rounds half up. With scaledDensity 2.0, 26 px gives 26 / 2.0 +
     * 0.5 = 13.5, so 13 sp.
     */
    public static int pxToSp(Context context, float px) {
        //根据屏幕密度来指定转换
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    /**
     * Multiplies by density and rounds half up through the + 0.5 and the int cast. At density 1.5,
     * 10 dp gives 15.5, so 15 px.
     */
    public static int dpToPx(Context context, float dpVal) {
        //根据屏幕基数密度来指定转换
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }
}
