/*
 * Shows one unfinished repair order. It reads the order id from the launching intent, asks a
 * RepairPresent to load that order, and fills the screen when the presenter calls back through the
 * RepairView methods. Those callbacks move to the UI thread and switch loadingView between its
 * loading, content, empty and error states. bindDetail keeps the loaded bean in repairDetail,
 * which every click handler reads later. Buttons open confirmation dialogs that share one
 * CustomDialog.Builder; confirming sends a revoke or remind request through HttpHelper, or places
 * a phone call after a permission check.
 */
package com.zalnemex.stu.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.rapair.RepairDetailBean;
import com.zalnemex.stu.bean.rapair.RepairListBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.repair.presenter.RepairPresent;
import com.zalnemex.stu.module.repair.presenter.RepairPresenterImpl;
import com.zalnemex.stu.module.repair.view.RepairView;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 类描述：未完成订单详情
 */

public class RepairUnfinishDetailActivity extends BaseActivity implements View.OnClickListener, RepairView {

    private TextView stateDescOne;
    private TextView stateTimeOne;
    private TextView stateDescTwo;
    private TextView stateTimeTwo;
    /**
     * The six arrays built in initViews run in parallel over the two state rows: index 0 belongs
     * to repair_state_des1 and index 1 to repair_state_des2.
     */
    private View[] stateItems;

    /**
     * -1 means the intent carried no id; onCreate then closes the screen instead of loading.
     */
    public int orderId ; //	报修订单的id
    private View stateItemOne;
    private View stateItemTwo;
    private TextView stateCallOne;
    private TextView stateCallTwo;
    /**
     * These fields are package-private because the view injector in this package assigns them
     * directly. Making them private would break that binding.
     */
    StatusSequenceView statusSequenceView;
    TextView projectNameView;
    TextView repairIdView;
    TextView commitTimeView;
    TextView appointmentTimeView;
    TextView finishTimeView;
    LinearLayout finishTimeLayout;
    TextView repairPersonView;
    TextView callView;
    LinearLayout repairPersonLayout;
    TextView lookAllView;
    LinearLayout stateDetailLayout;
    TextView contentView;
    RecyclerView picRecyclerView;
    LinearLayout cmtDetailLayout;
    TextView supportNameView;
    TextView supportPhoneView;
    TextView supportAddrView;
    Button backButton;
    Button quickButton;
    LinearLayout buttonBarLayout;
    ScrollView scrollView;
    LinearLayout addrInfoLayout;
    AloadingView loadingView;


    private ImageView stateIconOne;
    private ImageView stateIconTwo;
    private TextView[] stateDescs;
    private TextView[] stateTimes;
    private TextView[] stateCalls;
    private TextView stopDetailOne;
    private TextView stopDetailTwo;
    private TextView[] stopDetails;
    private ImageView[] stateIcons;
    /**
     * onCreate attaches the presenter with this activity as its RepairView, so load results arrive
     * in showDetail, setLoading and the other view callbacks.
     */
    private RepairPresent presenter;
    private RepairSteteImgAdapter picAdapter;
    /**
     * Starts as an empty list handed to the adapter; bindContent then replaces it with the bean's
     * list. The picture click handler reads this field at click time, so it always passes the list
     * bound last.
     */
    private List<String> picUrls;
    /**
     * All three dialogs share this builder. Each one sets the title, the message, and both
     * buttons' text and listeners again before create, replacing those values from the previous
     * dialog.
     */
    private CustomDialog.Builder dialogBuilder;
    /**
     * Null until the first bindDetail. The click listeners that read it are attached only inside
     * bindDetail, after this field is set.
     */
    private RepairDetailBean repairDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_stete_detail);
        // Must run after setContentView, so the views exist, and before initViews, which uses
        // loadingView.
        ButterKnife.inject(this);
        presenter = new RepairPresenterImpl(mContext);
        // The view is attached before any loadRepairDetail call, so every result has somewhere to
        // go.
        presenter.attachView(this);
        initViews();
        dialogBuilder = new CustomDialog.Builder(mContext);
        // A push launch carries the id under ORDER_ID and also clears the stored unfinished-repair
        // push entry; other launches use repair_id. Both reads default to -1 when the extra is
        // absent.
        if (getIntent().getBooleanExtra("is_push",false)) {  //推送跳过来的
            orderId = getIntent().getIntExtra("ORDER_ID", -1);
            SP.remove(mContext,"Push",SP.PushXml.REPAIR_UNFINISHED.key);
        }else {
            orderId = getIntent().getIntExtra("repair_id", -1);
        }

        // With -1 the screen shows a message and finishes; loading and the picture list are set up
        // only for a real id.
        if (orderId==-1){
            showMsg("没有数据");
            finish();
        }else {
            presenter.loadRepairDetail(orderId);
            initRecycler();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderId = intent.getIntExtra("ORDER_ID", -1);
        SP.remove(mContext,"Push",SP.PushXml.REPAIR_UNFINISHED.key);
        presenter.loadRepairDetail(orderId);

    }

    /**
     * Both state rows use the same child ids, so each child is searched inside its own row view.
     * The activity's findViewById would return only the first match.
     */
    private void initViews() {
        new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.repair_info_detail_desc).setRightIcon(0).build();
        stateItemOne = findViewById(R.id.repair_state_des1);
        stateIconOne = (ImageView) stateItemOne.findViewById(R.id.iv_state_img);
        stateDescOne = (TextView) stateItemOne.findViewById(R.id.tv_state_des);
        stateTimeOne = (TextView) stateItemOne.findViewById(R.id.tv_state_time);
        stateCallOne = (TextView) stateItemOne.findViewById(R.id.tv_state_call);
        stopDetailOne = (TextView) stateItemOne.findViewById(R.id.tv_stop_detail);

        stateItemTwo = findViewById(R.id.repair_state_des2);
        stateIconTwo = (ImageView) stateItemTwo.findViewById(R.id.iv_state_img);
        stateDescTwo = (TextView) stateItemTwo.findViewById(R.id.tv_state_des);
        stateTimeTwo = (TextView) stateItemTwo.findViewById(R.id.tv_state_time);
        stateCallTwo = (TextView) stateItemTwo.findViewById(R.id.tv_state_call);
        stopDetailTwo = (TextView) stateItemTwo.findViewById(R.id.tv_stop_detail);

        stateItems = new View[]{stateItemOne, stateItemTwo};
        stateIcons = new ImageView[]{stateIconOne, stateIconTwo};
        stateDescs = new TextView[]{stateDescOne, stateDescTwo};
        stateTimes = new TextView[]{stateTimeOne, stateTimeTwo};
        stateCalls = new TextView[]{stateCallOne, stateCallTwo};
        stopDetails = new TextView[]{stopDetailOne, stopDetailTwo};

        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current orderId, so after onNewIntent it retries the newest
                // order.
                presenter.loadRepairDetail(orderId);
            }
        });
    }



    /**
     * Sets up a horizontal picture strip whose adapter starts with an empty list; bindContent
     * refills it later.
     */
    private void initRecycler() {
        picUrls = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(layoutManager);
        picRecyclerView.setHasFixedSize(true);
        picAdapter = new RepairSteteImgAdapter(picUrls);
        picRecyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new OnRepairDetailPictureClickListener() {
            @Override
            public void onPictureClick(int position) {
                LogUtils.logDebug("放大图片");
                Intent intent = new Intent(mContext, ShowPicActivity.class);
                // The whole list is passed along with the tapped index, e.g. position 2 opens the
                // viewer at the third picture.
                intent.putExtra("extra_pic_list", (Serializable) picUrls);
                intent.putExtra("extra_position", position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * Fills every section from one bean and stores it for the click handlers. getState drives the
     * progress view, while getStatus drives visibility. With status 2, the repair person row shows
     * and the back button and button bar are hidden. With status 1, the row is hidden and the back
     * button shows; the bar shows only if the order belongs to the logged-in user.
     */
    private void bindDetail(RepairDetailBean detailBean) {
        repairDetail = detailBean;
        int status = detailBean.getState();
        statusSequenceView.setStatusProgress(status);
        // Both names are joined with a dash, e.g. "A" and "B" give "A-B"; an empty second name
        // leaves just the first.
        if (!TextUtils.isEmpty(detailBean.getItem_two_name())) {
            projectNameView.setText(String.format("%s-%s", detailBean.getItem_one_name(), detailBean.getItem_two_name()));
        } else {
            projectNameView.setText(detailBean.getItem_one_name());
        }
        repairIdView.setText(detailBean.getOrder_no());
        commitTimeView.setText(detailBean.getCreate_time());
        repairPersonLayout.setVisibility(detailBean != null && detailBean.getStatus() > 1 ? View.VISIBLE : View.GONE);
        // When no repair user is set, the name keeps its earlier text, and the call view gets no
        // listener further down.
        if (detailBean.getRepair_user() != null) {
            repairPersonView.setText(detailBean.getRepair_user().getName());
        }

        // 完成时间不会显示详细，
        finishTimeLayout.setVisibility(View.GONE);
        //状态详情也隐藏
        stateDetailLayout.setVisibility(View.GONE);
        bindContent(detailBean);
        contentView.setVisibility(View.VISIBLE);
        RepairDetailBean.AddrInfoBean addr = detailBean.getAddr_info();
        // The address block is made visible only when addr_info exists; otherwise it keeps the
        // visibility from the layout.
        if (addr != null) {
            addrInfoLayout.setVisibility(View.VISIBLE);
            supportNameView.setText(addr.getName());
            supportPhoneView.setText(addr.getPhone());
            supportAddrView.setText(addr.getAllAddrInfo());
        }

        if (detailBean.getRepair_user() != null) {
            callView.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);
        quickButton.setOnClickListener(this);
        lookAllView.setOnClickListener(this);
        // The button bar appears only when the order's uid matches the logged-in user's id and the
        // status is 1 or lower.
        if (detailBean.getUid() == UserManager.getInstance().getUserInfo().id) {
            buttonBarLayout.setVisibility(detailBean.getStatus() > 1 ? View.GONE : View.VISIBLE);
        } else {
            buttonBarLayout.setVisibility(View.GONE);
        }
        backButton.setVisibility(detailBean.getStatus() > 1 ? View.GONE : View.VISIBLE);
        // The quick button is hidden whatever the status; the back button's visibility follows the
        // status alone.
        quickButton.setVisibility(View.GONE);

    }


    /**
     * Replaces the picUrls field with the bean's list and shows a fixed text when the description
     * is empty. When the list is null, the picture view and adapter keep their previous state.
     */
    private void bindContent(RepairDetailBean detailBean) {
        picUrls = detailBean.getImg_list();
        contentView.setVisibility(View.VISIBLE);
        String repairDesc = detailBean.getDesc();
        if (!TextUtils.isEmpty(repairDesc)) {
            contentView.setText(repairDesc);
        } else {
            contentView.setText("暂无描述");
        }
        if (null != picUrls) {
            LogUtils.logDebug("有"+picUrls+"张图片");
            picRecyclerView.setVisibility(View.VISIBLE);
            picAdapter.setPictures(picUrls);
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Every view handled here gets this listener only inside bindDetail, so repairDetail is
        // already set when this runs. tv_call is registered only when a repair user exists.
        switch (v.getId()) {
            case R.id.tv_call:
                showCallDialog(repairDetail.getRepair_user().getPhone());
                break;
            case R.id.bt_repair_back:
                showRevokeDialog(repairDetail.getId());
                break;
            case R.id.bt_repair_quick:
                // Above status 1, this offers a call to the repair person; otherwise it opens the
                // remind dialog.
                if (repairDetail.getStatus() > 1) {
                    showCallDialog(repairDetail.getRepair_user().getPhone());
                } else {
                    showQuickRepairDialog(repairDetail.getId());
                }
                break;
            case R.id.tv_look_all:
                // The whole bean goes to the next screen as the extra repaire_info.
                startActivity(new Intent(this, RepairLookAllStateActivity.class).putExtra("repaire_info", repairDetail));
                break;
        }
    }

    /**
     * Confirming calls revokeOrder with this order's id; the negative listener does nothing.
     */
    private void showRevokeDialog(int orderId) {
        dialogBuilder.setTitle(R.string.title_dialog)
                .setMessage(R.string.del_repair)
                .setPositiveButton(R.string.confirm_del)
                .setNegativeButton(R.string.cancel_del)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        revokeOrder(orderId);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();

    }

    /**
     * Sends the order id as a decimal string. On success a message is shown and the screen
     * closes; a refusal shows the server's message.
     */
    private void revokeOrder(int orderId){
        Map<String, String> params = new HashMap<>();
        params.put("order_id",String.valueOf(orderId));
        // The TypeToken gives HttpJsonCallback the result shape HttpResult<String>, and onSuccess
        // receives the String payload.
        HttpHelper.post(this,"http://api.campus-service.example/corbie/cuckoo/uapp/order/revoke",params,new HttpJsonCallback<String>(new TypeToken<HttpResult<String>>() {
        }) {
            @Override
            public void onSuccess(String response, int id) {
                onRevokeSuccess(response,id);
            }

            @Override
            public void onFailure(String msg, int code) {
                showMsg(msg);
            }

            // Finishes only after the server confirms the revoke, so a failure leaves the screen
            // open with the error message.
            public void onRevokeSuccess(String response, int id) {
                showMsg("撤销成功");
                finish();
            }
        });
    }

    private void showQuickRepairDialog(int orderId) {
        dialogBuilder.setTitle(R.string.title_dialog)
                .setMessage(R.string.confirm_repair_quick)
                .setPositiveButton(R.string.confirm_quick)
                .setNegativeButton(R.string.cancel_del)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remindOrder(orderId);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();

    }

    /**
     * Sends the order id as a decimal string, e.g. 42 becomes "42". Success only shows a message
     * and leaves the screen open.
     */
    private void remindOrder(final int orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId + "");
        HttpHelper.post(this, "/uapp/repair/order/remind", params, new HttpJsonCallback(new TypeToken<HttpResult<String>>() {
        }) {
            @Override
            public void onSuccess(Object tHttpResult, int id) {
                onRemindSuccess((String) tHttpResult, id);
            }

            @Override
            public void onFailure(String error, int id) {
                showMsg(error);
            }

            public void onRemindSuccess(String cancelRst, int id) {
                showMsg("催单成功");
            }
        });
    }

    /**
     * Puts the number into the confirmation text; only the positive button places the call.
     */
    private void showCallDialog(final String phone) {
        dialogBuilder.setTitle(R.string.title_dialog)
                .setMessage("确定拨打电话：" + phone + "吗？")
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
                })
                .create().show();
    }
    /**
     * Without CALL_PHONE granted, this only requests the permission and places no call on this
     * pass.
     */
    private void callPhone(String phoneNumber) {
        // 检查是否持有拨打电话的权限
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)
                !=PackageManager.PERMISSION_GRANTED) {
            requestCallPermission();
        } else {
            //具体打电话的方法
            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(call);
        }
    }

    /**
     * Runtime permission requests exist only from API 23; below that nothing happens here. The
     * request uses code 1.
     */
    private void requestCallPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCallPerm = checkSelfPermission(Manifest.permission.CALL_PHONE);
            List<String> perms = new ArrayList<>();
            if (hasCallPerm != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.CALL_PHONE);
            }
            if (!perms.isEmpty()) {
                requestPermissions(perms.toArray(new String[perms.size()]), 1);
            }
        }
    }

    /**
     * Left empty because this screen shows a single order, not a list.
     */
    @Override
    public void showList(RepairListBean listBean) {

    }

    @Override
    public void showDetail(final RepairDetailBean detailBean) {
        // The presenter may call back off the UI thread, so all view changes are posted with
        // runOnUiThread. For a null bean the empty state replaces the content.
        RepairUnfinishDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                if (null == detailBean) {
                    loadingView.showEmpty();
                } else {
                    bindDetail(detailBean);
                }
            }
        });
    }

    /**
     * Empty; error codes change nothing on this screen.
     */
    @Override
    public void showErrorCode(String message, int errorCode) {

    }

    @Override
    public void showMessage(String msg) {
        // The message text is ignored. The error state is shown, and its retry listener reloads
        // orderId.
        RepairUnfinishDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                loadingView.showError();
            }
        });
    }

    @Override
    public void setEmptyView(String hint) {
        // The hint is ignored; only the empty state is shown.
        RepairUnfinishDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                loadingView.showEmpty();
            }
        });
    }

    @Override
    public void setLoading() {
        RepairUnfinishDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the loading state with mContext while the presenter fetches the order.
                loadingView.showLoading(mContext);
            }
        });
    }

    @Override
    public void requestError(String hint) {
        // Same as showMessage: the hint is ignored and the error state with retry is shown.
        RepairUnfinishDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.showContent();
                loadingView.showError();
            }
        });
    }

}
