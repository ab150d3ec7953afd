/*
 * Shows the state history of a repair order passed in through the intent: the order number and
 * state text at the top, then one inflated row per trace entry in a vertical layout. A row can
 * offer a phone call, which goes through a confirm dialog, then the generated permissions
 * dispatcher, and comes back into callPhone. A row can also link to a stop-detail screen when its
 * entry carries a reason. The chosen number is kept in a field between the dialog and the
 * permission result, because the result callback does not carry it.
 */
package com.zalnemex.stu.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import java.util.List;

public class RepairFinishLookAllStateActivity extends BaseActivity {

    /**
     * The injector sets these three fields in onCreate; they are null before ButterKnife.inject
     * runs and after a reset.
     */
    TextView orderNoText;
    TextView stateDescText;
    LinearLayout stateDetailLayout;
    private Context context;
    private RepairDetailBean repairDetail;
    /**
     * This holds the number from the last confirmed dialog. callPhone reads it after a permission
     * grant that arrives later, so a newer dialog overwrites it.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_all_state);
        // Injection has to come before setupViews and loadDetail, because both of them use the
        // bound fields.
        ButterKnife.inject(this);
        setupViews();
        loadDetail();
    }

    /**
     * With no "repaire_info" extra, the header texts and the trace list stay as the layout defines
     * them.
     */
    private void loadDetail() {
        context = this;

        repairDetail = (RepairDetailBean) getIntent().getSerializableExtra("repaire_info");

        if (repairDetail != null) {
            showDetail(repairDetail);
        }

    }

    private void showDetail(RepairDetailBean repire) {
        orderNoText.setText(repire.getOrder_no());
        repire.getState();
        stateDescText.setText(repire.getState_desc());
        LogUtils.logDebug("状态" + repire.getStatus());

        showTrace(repire);
    }

    private void showTrace(final RepairDetailBean repire) {
        //处理报修动态数据
        final List<RepairDetailBean.TraceListBean> edaSSpStateTraces = repire.getTrace_list();
        // A null or empty trace list leaves the layout with no rows, because setupViews already
        // cleared it.
        if (edaSSpStateTraces == null || edaSSpStateTraces.size() <= 0) {
            return;
        }
        // Rows are added in list order, and index 0 uses the "current" row layout. A list of three
        // entries gives one current row followed by two plain rows.
        for (int i = 0; i < edaSSpStateTraces.size(); i++) {
            View stateView;
            if (i == 0) {
                stateView = View.inflate(this, R.layout.item_ssp_state_current, null);
            } else {
                stateView = View.inflate(this, R.layout.item_ssp_state, null);
            }
            AbViewUtil.adaptViewTree((ViewGroup) stateView);
            ImageView img = (ImageView) stateView.findViewById(R.id.iv_state_img);
            View line = stateView.findViewById(R.id.iv_state_line);
            TextView state_des = (TextView) stateView.findViewById(R.id.tv_state_des);
            TextView state_time = (TextView) stateView.findViewById(R.id.tv_state_time);
            TextView state_call = (TextView) stateView.findViewById(R.id.tv_state_call);
            TextView textView_stop_detail = (TextView) stateView.findViewById(R.id.tv_stop_detail);
            // The call link is shown when the target user's name is non-empty and is labelled with
            // that user's phone. The final local lets each row's listener capture its own number.
            if (!TextUtils.isEmpty(edaSSpStateTraces.get(i).getTo_user_info().getName())) {
                state_call.setVisibility(View.VISIBLE);
                final String phone = edaSSpStateTraces.get(i).getTo_user_info().getPhone();
                state_call.setText("电话：" + phone);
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
            // The stop-detail link is made visible only for entries with a reason; otherwise it
            // keeps the visibility from the row layout. The values are copied into final locals so
            // that each listener opens the detail of its own entry.
            if (reasonInfo != null) {
                textView_stop_detail.setVisibility(View.VISIBLE);
                textView_stop_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RepairFinishLookAllStateActivity.this, RepairStopDetailActivity.class);
                        intent.putExtra("repair_stop_detail", reasonInfo);
                        intent.putExtra("repair_create_time", createTime);
                        intent.putExtra("repair_user", fullName);
                        startActivity(intent);
                    }
                });
            }
            // Rows are inflated without a parent, so the root's XML layout attributes are dropped
            // and addView supplies default ones.
            stateDetailLayout.addView(stateView);
        }

    }

    /**
     * The number is stored first and confirmation is asked second. Only the positive button goes
     * on to the permission dispatcher; the negative listener does nothing.
     */
    private void showCallDialog(final String phone) {
        phoneNumber = phone;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.title_dialog)
                .setMessage("确定拨打电话：" + phone + "吗？")
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RepairFinishLookAllStateActivityPermissionsDispatcher.requestCallPhonePermission
                                (RepairFinishLookAllStateActivity.this);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * Removes any existing rows before loadDetail adds new ones, then builds the action bar with
     * the repair-state title.
     */
    private void setupViews() {
        stateDetailLayout.removeAllViews();
        setupActionBar();
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.repair_state)
                .setBackVisibility(0)
                .build();

    }

    /**
     * This method is package-private so the dispatcher can call it. It places no call when the
     * stored number is empty or CALL_PHONE is still not granted.
     */
    void callPhone() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RepairFinishLookAllStateActivityPermissionsDispatcher.onRequestPermissionsResult(RepairFinishLookAllStateActivity.this, requestCode, grantResults);
    }

    /**
     * 当用户拒绝使用权限的时候被调用
     */
    void showPermissionDenied() {
        showMsg("您取消了授权");
    }
}
