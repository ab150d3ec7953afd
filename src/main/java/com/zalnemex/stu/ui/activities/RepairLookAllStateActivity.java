/*
 * Shows the state history of a repair order from the intent: the order number and state text, then
 * one row per trace entry. Rows with a phone number offer a call through a confirm dialog. Rows
 * whose entry has a reason open the unfinished stop-detail screen. Calling checks CALL_PHONE
 * directly, without a dispatcher; when the permission is missing, it only requests it and the tap
 * ends there.
 */
package com.zalnemex.stu.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairLookAllStateActivity extends BaseActivity {

    /**
     * The view injector sets these fields in onCreate; they stay null until ButterKnife.inject
     * runs.
     */
    TextView orderNoText;
    TextView stateDescText;
    LinearLayout stateDetailLayout;
    private Context context;
    private RepairDetailBean repairDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_all_state);
        // Injection has to come before clearViews and initData, because both of them use the bound
        // fields.
        ButterKnife.inject(this);

        clearViews();
        initData();
    }

    private void initData() {
        context = this;

        // Shares the "repaire_info" key with the finished-order screen but expects a
        // RepairDetailBean.
        repairDetail = (RepairDetailBean)getIntent().getSerializableExtra("repaire_info");

        if (repairDetail != null){
            showDetail(repairDetail);
        }

    }

    /**
     * Fills the header from the detail and then appends the trace rows, so clearViews has to run
     * first or the rows would pile up.
     */
    private void showDetail(RepairDetailBean detial) {
        orderNoText.setText(detial.getOrder_no());
        detial.getState();

        LogUtils.logDebug("状态" + detial.getStatus());

        stateDescText.setText(detial.getState_desc());

        showTrace(detial);
    }

    private void showTrace(final RepairDetailBean detial) {
        //处理报修动态数据
        final List<RepairDetailBean.TraceListBean> edaSSpStateTraces = detial.getTrace_list();
        // A null or empty trace list leaves the container with no rows.
        if (edaSSpStateTraces == null || edaSSpStateTraces.size() <= 0) {
            return;
        }
        // Index 0 uses the "current" row layout and every later entry uses the plain one. Three
        // entries give one current row followed by two plain rows, added in list order.
        for (int i = 0; i < edaSSpStateTraces.size(); i++) {
            View stateView;
            if (i == 0) {
                stateView = View.inflate(this, R.layout.item_ssp_state_current, null);
            } else {
                stateView = View.inflate(this, R.layout.item_ssp_state, null);
            }
            AbViewUtil.adaptViewTree((ViewGroup) stateView);
            ImageView img = (ImageView)stateView.findViewById(R.id.iv_state_img);
            View line = stateView.findViewById(R.id.iv_state_line);
            TextView state_des = (TextView)stateView.findViewById(R.id.tv_state_des);
            TextView state_time = (TextView)stateView.findViewById(R.id.tv_state_time);
            TextView state_call = (TextView)stateView.findViewById(R.id.tv_state_call);
            TextView textView_stop_detail = (TextView)stateView.findViewById(R.id.tv_stop_detail);
            // Here visibility depends on the phone itself. A row whose user has a name but an
            // empty phone hides the call link, which differs from the finished-order screen.
            if (!TextUtils.isEmpty(edaSSpStateTraces.get(i).getTo_user_info().getPhone())) {
                state_call.setVisibility(View.VISIBLE);
                final String phone = edaSSpStateTraces.get(i).getTo_user_info().getPhone();
                state_call.setText("电话："+ phone);
                state_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallDialog(phone);
                    }
                });
            } else {
                state_call.setVisibility(View.GONE);
            }
            line.setBackgroundResource(R.color.gray_999999);
            state_des.setText(edaSSpStateTraces.get(i).getAction_desc());
            state_time.setText(edaSSpStateTraces.get(i).getCreate_time());
            final RepairDetailBean.TraceListBean.ReasonInfoBean reasonInfo = edaSSpStateTraces.get(i).getReason_info();
            final String createTime = edaSSpStateTraces.get(i).getCreate_time();
            final String fullName = edaSSpStateTraces.get(i).getFull_name();
            // The link is made visible only for entries with a reason. The final locals let each
            // listener send the values of its own entry.
            if (reasonInfo != null){
                textView_stop_detail.setVisibility(View.VISIBLE);
                textView_stop_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra keys match the ones the finished-order screen sends to its
                        // stop-detail screen.
                        Intent intent = new Intent(RepairLookAllStateActivity.this,RepairUnfinishStopDetailActivity.class);
                        intent.putExtra("repair_stop_detail",reasonInfo);
                        intent.putExtra("repair_create_time",createTime);
                        intent.putExtra("repair_user",fullName);
                        startActivity(intent);
                    }
                });
            }
            stateDetailLayout.addView(stateView);
        }

    }

    /**
     * The listener captures the number directly because the call is placed straight from the
     * click, with no permission round trip in between.
     */
    private void showCallDialog(final String phone){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.title_dialog)
                .setMessage("确定拨打电话："+phone+"吗？")
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           callPhone(phone);
                       }
               })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * Starts an ACTION_CALL intent when CALL_PHONE is held. Otherwise it only asks for the
     * permission, and this number is not kept for later.
     */
    private void callPhone(String phone) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestCallPermission();
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * On API 23 and up, it collects the missing permissions (at most CALL_PHONE here) and requests
     * them under code 1. An empty list means nothing is requested. Below 23 it does nothing, since
     * permissions are granted at install time there.
     */
    private void requestCallPermission(){
        if (Build.VERSION.SDK_INT >= 23) {
            int hasPermission_call = checkSelfPermission(Manifest.permission.CALL_PHONE);
            List<String> permissions = new ArrayList<>();
            if (hasPermission_call != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            }
        }
    }

    /**
     * Removes any existing rows before initData adds new ones, then builds the action bar.
     */
    private void clearViews() {
        stateDetailLayout.removeAllViews();
        setupActionBar();
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.repair_state)
                .setBackVisibility(0)
                .build();

    }
}
