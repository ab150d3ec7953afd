/*
 * Shows one repair order in detail. It reads an order id from the launching intent, asks a
 * RepairPresent to load that order, and fills the bound widgets when the presenter reports back
 * through the RepairView callbacks. Loading, empty and error states are shown on loadView, and
 * each callback posts its view work with runOnUiThread. From the filled screen the user can open
 * the full status history, write or view a comment, enlarge a picture, or call the repair worker.
 * Calling goes through a confirmation dialog and a CALL_PHONE permission check run by
 * RepairFinishDetailActivityPermissionsDispatcher.
 */
package com.zalnemex.stu.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.bean.rapair.RepairListBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.repair.presenter.RepairPresent;
import com.zalnemex.stu.module.repair.presenter.RepairPresenterImpl;
import com.zalnemex.stu.module.repair.view.RepairView;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.RepairSteteImgAdapter;
import com.zalnemex.stu.ui.interfaces.OnRepairDetailPictureClickListener;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.StatusSequenceView;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairFinishDetailActivity extends BaseActivity implements View.OnClickListener, RepairView {

    /**
     * View fields stay package-private so the injector in this package can assign them in
     * ButterKnife.inject; they are null before that call and after reset.
     */
    StatusSequenceView ssvMessageState;

    TextView tvRepairStopReason;
    LinearLayout llRepairStopReason;
    TextView tvRepairProjectName;
    TextView tvRepairId;
    TextView tvRepairCommitTime;
    TextView tvRepairAppointmentTime;
    TextView tvRepairFinishTime;
    LinearLayout llFinishTime;
    TextView tvRepairPerson;
    TextView tvCall;
    LinearLayout llRepairPerson;
    TextView tvLookAll;
    LinearLayout llStateDetail;
    TextView tvRepairContent;
    RecyclerView rvRepairPic;
    LinearLayout llCmtDetail;

    TextView tvRepairSupportName;
    TextView tvRepairSupportPhone;
    TextView tvRepairSupportAddr;
    Button btRepairCmt;
    RelativeLayout rlBt;
    ScrollView svMessage;
    LinearLayout llAddrInfo;
    AloadingView loadView;
    /**
     * repairInfo is read from the 'repaire_info' extra in onCreate. repairDetail holds the last
     * detail the presenter delivered, possibly null, and is what onClick and openLookAllState
     * read.
     */
    private RepairListBean.ListBean repairInfo;
    private RepairDetailBean repairDetail;
    /**
     * The number chosen in confirmCall is kept here so doCall can still dial it after the
     * asynchronous permission request returns.
     */
    private String phone;
    private CustomDialog.Builder dialogBuilder;
    private RepairPresent presenter;
    private RepairSteteImgAdapter adapter;
    /**
     * Order id used for every load; -1 marks a missing extra.
     */
    private int repairId;
    /**
     * bindContent replaces this field with the detail's image list, and the picture click listener
     * reads it at tap time, so it always sends the list currently shown.
     */
    private List<String> picList;                       //图片集合

    /**
     * Copied from the detail's is_cmnted value: 0 makes the comment button open the writing
     * screen, any other value opens the existing comment.
     */
    private int isCommented;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_finish_detail);
        // Injection must follow setContentView, since the view lookups search the inflated layout,
        // and loadView is used a few lines below.
        ButterKnife.inject(this);

        setupActionBar();
        Intent intent = getIntent();
        // A push-opened screen carries the id under ORDER_ID and also clears the stored
        // REPAIR_FINISHED push entry; a normal launch uses repair_id. Either missing extra yields
        // -1.
        if (intent.getBooleanExtra("is_push", false)) {
            repairId = intent.getIntExtra("ORDER_ID", -1);
            SP.remove(mContext, "Push", SP.PushXml.REPAIR_FINISHED.key);
        } else {
            repairId = intent.getIntExtra("repair_id", -1);
        }
        repairInfo = (RepairListBean.ListBean) intent.getSerializableExtra("repaire_info");
        // Retry reloads the same id. The presenter is created further down, but the listener only
        // runs on a later tap, by which time initPresenter has run.
        loadView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRepairDetail(repairId);
            }
        });
        LogUtils.logDebug("详情获取id=" + repairId);
        // With no id the activity finishes here. Calling finish() in onCreate skips onStart, so
        // onStart never calls the presenter, which is still null on this path.
        if (repairId == -1) {
            showMsg("没有数据");
            finish();
        } else {
            initPresenter(repairId);
            setupRecyclerView();
        }
    }

    /**
     * Also assigns mContext to this activity, which the dialog builder, the presenter and the
     * picture listener all use; attachView registers this activity as the RepairView the presenter
     * reports to.
     */
    private void initPresenter(int repairId) {
        mContext = this;
        dialogBuilder = new CustomDialog.Builder(mContext);
        presenter = new RepairPresenterImpl(mContext);
        presenter.attachView(this);
        if (repairId == -1) {
            showMsg("非法访问");
            finish();
        }
    }

    @Override
    public void showDetail(final RepairDetailBean detail) {
        // runOnUiThread runs the block at once when already on the UI thread and queues it
        // otherwise, so view changes are safe from whichever thread the presenter calls.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // showContent comes first, so a null detail then switches to the empty state while
                // a non-null one keeps the content visible for fillDetail.
                loadView.showContent();
                repairDetail = detail;
                if (detail == null) {
                    loadView.showEmpty();
                } else {
                    fillDetail(detail);
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push tapped while this screen is open arrives here and only ORDER_ID is read. A valid
        // id reloads the screen for that order, and the stored push entry is cleared in both
        // branches.
        repairId = intent.getIntExtra("ORDER_ID", -1);
        if (repairId == -1) {
        } else {
            presenter.loadRepairDetail(repairId);
        }
        SP.remove(mContext, "Push", SP.PushXml.REPAIR_FINISHED.key);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the comment or status screens fetches the
        // order again and refreshes the comment button.
        presenter.loadRepairDetail(repairId);
    }

    /**
     * The adapter is created once around the initial empty list; later loads hand it new lists
     * through setPictures instead of replacing the adapter.
     */
    private void setupRecyclerView() {
        picList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRepairPic.setLayoutManager(layoutManager);
        rvRepairPic.setHasFixedSize(true);
        adapter = new RepairSteteImgAdapter(picList);
        rvRepairPic.setAdapter(adapter);

        // The listener reads the picList field when tapped, so after bindContent it passes the
        // loaded image list and the tapped index to ShowPicActivity. The cast requires the list
        // object to be Serializable.
        adapter.setOnItemClickListener(new OnRepairDetailPictureClickListener() {
            @Override
            public void onPictureClick(int position) {
                LogUtils.logDebug("放大图片");
                Intent intent = new Intent(mContext, ShowPicActivity.class);
                intent.putExtra("extra_pic_list", (Serializable) picList);
                intent.putExtra("extra_position", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    private void fillDetail(RepairDetailBean detail) {
        if (detail != null) {
            if (llRepairStopReason != null) {
                // Status 5 is the only value that shows the stop-reason row, filled with
                // detail.getReason().
                if (detail.getStatus() == 5) {
                    llRepairStopReason.setVisibility(View.VISIBLE);
                    tvRepairStopReason.setText(detail.getReason());
                } else {
                    llRepairStopReason.setVisibility(View.GONE);
                }
            }
            // Progress is status minus one: status 3 gives progress 2.
            ssvMessageState.setStatusProgress(detail.getStatus() - 1);

            // Both item names are joined with a hyphen when the second exists, so 'A' and 'B' give
            // 'A-B'; otherwise the first name is shown alone.
            if (!TextUtils.isEmpty(detail.getItem_two_name())) {
                tvRepairProjectName.setText(String.format("%s-%s", detail.getItem_one_name(), detail.getItem_two_name()));
            } else {
                tvRepairProjectName.setText(detail.getItem_one_name());
            }

            tvRepairId.setText(detail.getOrder_no());
            tvRepairCommitTime.setText(detail.getCreate_time());
            LogUtils.logDebug("当前的维修状态" + detail.getStatus());
            //设置显示维修人员信息
            if (detail.getRepair_user() != null) {
                // With a repair worker, the row and the name are shown. The call link only becomes
                // visible when the worker has a phone number, and otherwise keeps the visibility
                // the layout gave it.
                llRepairPerson.setVisibility(View.VISIBLE);
                tvRepairPerson.setVisibility(View.VISIBLE);
                tvRepairPerson.setText(detail.getRepair_user().getName());
                final String phoneNumber = detail.getRepair_user().getPhone();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    tvCall.setVisibility(View.VISIBLE);
                    tvCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCall(phoneNumber);
                        }
                    });
                }
            } else {
                llRepairPerson.setVisibility(View.GONE);
            }
            // The finish-time row uses update_time and is hidden when that value is empty.
            if (!TextUtils.isEmpty(detail.getUpdate_time())) {
                llFinishTime.setVisibility(View.VISIBLE);
                tvRepairFinishTime.setText(detail.getUpdate_time());
            } else {
                llFinishTime.setVisibility(View.GONE);
            }

            //已完成 隐藏当前状态
            llStateDetail.setVisibility(View.GONE);
            tvRepairContent.setVisibility(View.VISIBLE);
            // bindContent fills the description and, when the detail has an image list, swaps that
            // list into picList and the adapter.
            bindContent(detail);
            //地址信息
            RepairDetailBean.AddrInfoBean addrInfo = detail.getAddr_info();
            // Without address info, the address block keeps its previous visibility; nothing here
            // hides it.
            if (addrInfo != null) {
                llAddrInfo.setVisibility(View.VISIBLE);
                tvRepairSupportName.setText(addrInfo.getName());
                tvRepairSupportPhone.setText(addrInfo.getPhone());
                tvRepairSupportAddr.setText(addrInfo.getAllAddrInfo());
            }
            //拨打维修人员电话
            if (detail.getRepair_user() != null) {
                // Replaces the call listener set above, so a tap is handled in onClick, which
                // reads the worker's phone from repairDetail.
                tvCall.setOnClickListener(this);
            }

            //评论信息
            isCommented = detail.getIs_cmnted();
            // Comments are refused for status 6, or when extra_info has is_accept_comment 2 on an
            // order not yet commented. For example, status 4 with accept 2 and is_cmnted 1 still
            // allows viewing the existing comment.
            int isAllowCmt = 1;
            if (detail.getStatus() == 6 || (detail.getExtra_info() != null && detail.getExtra_info().getIs_accept_comment() == 2 && detail.getIs_cmnted() == 0)) {
                isAllowCmt = 0;
            }
            if (isAllowCmt != 0) {
                btRepairCmt.setOnClickListener(this);
                //如果是自己的订单 显示
                int loginId = UserManager.getInstance().getUserInfo().id;
                int uid = detail.getUid();
                if (uid == loginId) {
                    rlBt.setVisibility(View.VISIBLE);
                } else {
                    rlBt.setVisibility(View.GONE);
                }
                // The text follows isCommented, the same field onClick branches on: 0 offers to
                // write a comment, anything else to view it.
                btRepairCmt.setText(isCommented == 0 ? R.string.un_cmt : R.string.look_cmt);
                btRepairCmt.setBackgroundResource(R.drawable.blue_default_btn);
            } else {
                rlBt.setVisibility(View.GONE);
            }
            tvLookAll.setOnClickListener(this);
        }
    }

    private void bindContent(RepairDetailBean detail) {
        tvRepairContent.setVisibility(View.VISIBLE);
        String desc = detail.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            tvRepairContent.setText(desc);
        } else {
            tvRepairContent.setText("暂无描述");
        }
        //显示图片
        if (detail.getImg_list() != null) {
            LogUtils.logDebug("有" + detail.getImg_list() + "张图片");
            rvRepairPic.setVisibility(View.VISIBLE);
            // A null image list skips this block, leaving earlier pictures on screen. Otherwise
            // the field is replaced rather than refilled, so the click listener and the adapter
            // both move to the new list.
            picList = detail.getImg_list();
            adapter.setPictures(picList);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupActionBar() {
        new BaseFragmentActivity.ActionBarBuilder()
                .setTitle(R.string.repair_info_detail_desc)     //标题
                .setBackIcon(0)     //返回图标
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_all:
                LogUtils.logDebug("查看更多状态信息");
                openLookAllState();
                break;
            case R.id.tv_call:
                // Relies on repairDetail having a repair user, which holds because tv_call only
                // gets this listener when getRepair_user() was non-null.
                confirmCall(repairDetail.getRepair_user().getPhone());
                break;
            case R.id.bt_repair_cmt:
                // Writing a comment starts RepairCmtActivity; viewing one uses
                // startActivityForResult with request code 100. Both pass the order id under
                // repair_id.
                if (isCommented == 0) {
                    LogUtils.logDebug("去评价界面");
                    Intent intent = new Intent(this, RepairCmtActivity.class);
                    intent.putExtra("repair_id", repairDetail.getId());
                    startActivity(intent);
                } else {
                    LogUtils.logDebug("查看评价界面");
                    Intent intent = new Intent(this, RepairLookCmtActivity.class);
                    intent.putExtra("repair_id", repairDetail.getId());
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    private void openLookAllState() {
        Intent intent = new Intent(this, RepairFinishLookAllStateActivity.class);
        // Sends the whole loaded detail, not just its id, under the 'repaire_info' key.
        intent.putExtra("repaire_info", repairDetail);
        startActivity(intent);
    }

    private void confirmCall(String number) {
        // The number is stored before the dialog shows, because the permission path ends in
        // doCall, which takes no argument and reads this field.
        phone = number;
        dialogBuilder.setTitle(R.string.title_dialog)
                .setMessage("确定拨打电话：" + number + "吗？")
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming hands off to the dispatcher. With CALL_PHONE granted it calls
                        // doCall at once; otherwise it requests the permission, and the answer
                        // returns through onRequestPermissionsResult.
                        RepairFinishDetailActivityPermissionsDispatcher.requestCallPhoneWithCheck(RepairFinishDetailActivity.this);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * 拨打电话（直接拨打）
     */
    void doCall() {
        // CALL_PHONE is checked again before starting ACTION_CALL; an empty number or a missing
        // grant does nothing.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    void onCallPermissionDenied() {
        showMsg("您取消了授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded to the dispatcher, which acts only on its own request code 9.
        RepairFinishDetailActivityPermissionsDispatcher.onRequestPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Left empty: this screen shows a single order, so list and error-code callbacks from the
     * shared RepairView interface change nothing here.
     */
    @Override
    public void showList(RepairListBean list) {

    }

    @Override
    public void showErrorCode(String msg, int code) {

    }

    /**
     * Any presenter message is shown as loadView's error state; the text itself is not displayed.
     */
    @Override
    public void showMessage(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showError();
            }
        });
    }

    @Override
    public void setEmptyView(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showEmpty();
            }
        });
    }

    @Override
    public void setLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showLoading(mContext);
            }
        });
    }

    /**
     * Resets to content before showing the error state, the same order showDetail uses before
     * switching to empty.
     */
    @Override
    public void requestError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView.showContent();
                loadView.showError();
            }
        });
    }
}
