/*
 * Shows where a parcel sits in a pickup cabinet and what fee it carries, then opens the cabinet
 * door through the server. The parcel arrives as the "bill" intent extra: loadExpressInfo fills
 * the views and wires the buttons, and a tap on open or reopen goes through handleOpenBox and
 * checkOpenCode to sendOpenCommand. Once that command is accepted, Handler messages drive polling:
 * each OPEN_BOX_WHAT_FLAG message makes checkPickupStatus ask the server whether the parcel was
 * picked up. updateOpenResult ends polling and shows either success or a failure panel with retry
 * and customer-service options. isOpened is shared by the network callbacks and decides both that
 * panel and the result code set on leaving.
 */
package com.zalnemex.express.ui.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.express.entity.Logis;
import com.zalnemex.express.entity.PickupResult;
import com.zalnemex.express.ui.MultyLocationActivity;
import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 一键开箱页面：显示快件所在位置与取件费，发送一键开箱命令并轮询开箱结果，
 * 开箱失败时可重新开箱或联系客服。
 */
public class EnterOpenBoxActivityNew extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Set to this activity in onCreate and used to start intents, read strings and check the
     * network from listeners and callbacks.
     */
    private Context context;
    /**
     * 开箱成功 or 失败标志 true 为成功
     */
    public boolean isOpened = false;
    /**
     * The views from the next lines are looked up once in initView; later code only toggles their
     * visibility and text.
     */
    private TextView statusText, addrText, cabinetText, timeoutFeeText;
    private LinearLayout statusLayout, timeoutFeeLayout, openBoxLayout, againOpenBoxLayout, hintServiceLayout, chargeShowLayout, lookPositionLayout;
    private ImageView statusImage;
    /**
     * Created with this activity as its Callback, so delayed poll messages arrive in
     * handleMessage; onDestroy and updateOpenResult clear them.
     */
    private Handler handler;
    /**
     * Stays null when the "bill" extra is missing, and then the open-box listeners are never
     * attached.
     */
    private ExpressDetailedInfo expressInfo;
    /**
     * Holds whichever dialog was shown last (pickup notice or call prompt) so that later steps can
     * dismiss it.
     */
    private Dialog dialog;
    private String pickupHint;
    private Button actionButton;

    /**
     * Mirrors isOpened each time updateOpenResult renders a result.
     */
    private boolean openSuccess;
    /**
     * The what-code that triggers one pickup-status check in handleMessage.
     */
    private static final int OPEN_BOX_WHAT_FLAG = 4;
    /**
     * The what-code for the countdown branch of handleMessage, which rewrites actionButton once
     * per message.
     */
    private static final int TIMER_MSG = 2;
    /**
     * 倒计时秒数
     */
    private int countdown;

    /**
     * 轮询次数
     */
    private int pollCount = 0;
    /**
     * Display width in pixels, read after the views are bound.
     */
    private int screenWidth;
    private boolean refreshRequested = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_open_box);
        context = this;
        // Must exist before any click can reach scheduleCheck, and this creation is done before
        // initView and loadExpressInfo attach listeners.
        handler = new Handler(this);
        initView();
        setupActionBar();//修改titlebar
        loadExpressInfo();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        screenWidth =displayMetrics.widthPixels;
    }
    /**
     * 设置标题栏
     */
    private void setupActionBar() {
        // Builds the shared title bar with a back view and title; the back view is given this
        // activity as its click listener so it leaves through finishWithResult.
        View titleView = new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn)
                .setBackViewId(R.id.iv_sound_back).setActivity(this)
                .setTitleViewId(R.id.tv_sound_bar_title)
                .setTitle(R.string.confirm_open_box).build();
        TextView submitBtn = (TextView) titleView.findViewById(R.id.tv_send);
        ImageView setItemBtn = (ImageView) titleView.findViewById(R.id.iv_sound_back);
        // The title bar's send text view is not needed on this screen.
        submitBtn.setVisibility(View.GONE);
        setItemBtn.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        statusImage = (ImageView) findViewById(R.id.iv_open_box_status);
        statusText = (TextView) findViewById(R.id.tv_open_box_status);
        statusLayout = (LinearLayout) findViewById(R.id.ll_open_box_status);

        addrText = (TextView) findViewById(R.id.tv_addr);
        cabinetText = (TextView) findViewById(R.id.tv_cabinet_number);
        timeoutFeeText = (TextView) findViewById(R.id.tv_timeout_fee);
        timeoutFeeLayout = (LinearLayout) findViewById(R.id.ll_timeout_fee);

        openBoxLayout = (LinearLayout) findViewById(R.id.ll_open_box);
        againOpenBoxLayout = (LinearLayout) findViewById(R.id.ll_again_open_box);
        hintServiceLayout = (LinearLayout) findViewById(R.id.ll_hint_customer_ervices);
        chargeShowLayout = (LinearLayout) findViewById(R.id.ll_charge_show);
        lookPositionLayout = (LinearLayout) findViewById(R.id.ll_look_position);
        // Set here rather than in loadExpressInfo, so this listener exists even when no parcel was
        // passed in.
        lookPositionLayout.setOnClickListener(this);
    }

    /***
     * 加载快件详情
     */
    public void loadExpressInfo(){
        // The parcel is read from the intent only once; everything else on this screen works on
        // this object.
        this.expressInfo = (ExpressDetailedInfo) getIntent().getSerializableExtra("bill");
        if(expressInfo!=null){
            addrText.setText(expressInfo.addr_info.addr);
            cabinetText.setText(expressInfo.addr_info.code);
            // Open, reopen, service and charge clicks are wired only when a parcel exists, so
            // without one these panels do nothing.
            openBoxLayout.setOnClickListener(this);
            againOpenBoxLayout.setOnClickListener(this);
            hintServiceLayout.setOnClickListener(this);
            chargeShowLayout.setOnClickListener(this);
            bindExpressInfo(expressInfo);
        }
    }
    /**
     * 显示快件的信息
     */
    private void bindExpressInfo(ExpressDetailedInfo info) {
        //快递地址不为null时
        if(info.addr_info!=null){
            addrText.setText(info.addr_info.addr);
        }

       if(!"".equals(info.addr_info.latitude)&&"".equals(info.addr_info.longitude)){
            }

        //收费信息不为空时
        if(info.charge_info!=null){
            // A non-zero settled amount shows the fee row; a zero amount hides it, and with no
            // charge info the row keeps its layout visibility.
            if(info.charge_info.settle_amount!=0f&&!"0".equals(info.charge_info.settle_amount)){
                timeoutFeeLayout.setVisibility(View.VISIBLE);
                // The amount is passed to UnitUtil.formatCentsValue and prefixed with the yuan
                // sign.
                timeoutFeeText.setText("￥"+UnitUtil.formatCentsValue((double) info.charge_info.settle_amount));
            }else {
                timeoutFeeLayout.setVisibility(View.GONE);//为0表不显示
            }
        }

        // The map link shows only when both coordinates are non-empty strings; if either is "",
        // the user cannot open the map.
        if(!("".equals(info.addr_info.latitude))&&!("".equals(info.addr_info.longitude))){
            lookPositionLayout.setVisibility(View.VISIBLE);
        }else {
            lookPositionLayout.setVisibility(View.GONE);//无经纬度时不显示
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_look_position:
                // Copies the cabinet address and coordinates into a Logis extra for the map
                // screen; the address is used both as the name and as the address.
                Logis logisinfo = new Logis();
                logisinfo.setName(expressInfo.addr_info.addr);
                logisinfo.setLatitude(expressInfo.addr_info.latitude);
                logisinfo.setLongitude(expressInfo.addr_info.longitude);
                logisinfo.setAddress(expressInfo.addr_info.addr);
                Intent intent = new Intent(context,MultyLocationActivity.class);
                intent.putExtra("logisinfo", logisinfo);
                context.startActivity(intent);
                break;
            // The title-bar back view ends the screen the same way the system back key does, so
            // the result code is kept.
            case R.id.iv_sound_back:
                finishWithResult();
                break;
            case R.id.ll_charge_show:
                showChargeDescription(expressInfo.extra_info.price_rule);
                break;
            case R.id.ll_open_box:
            case R.id.ll_again_open_box:
                // Without a network connection the tap is ignored and no message is shown.
                boolean isConnect = NetUtils.isNetworkAvailable(context);
                if (isConnect) {
                    refreshRequested = false;
                    handleOpenBox(expressInfo);
                }
                break;
            case R.id.ll_hint_customer_ervices:
                // Calls a fixed customer-service number through a confirmation dialog.
                callService("4000123456");
                break;
        }
    }
    boolean hasPendingCharge =false;
    boolean packupAvailable =false;
    /**
     * 点击一键开箱按钮
     * 有取件费时弹出取件说明，否则发送一键开箱命令
     *
     * @param bill
     */
    private void handleOpenBox(ExpressDetailedInfo bill) {
        // A parcel with no charge info or a zero settled amount goes straight to the open command;
        // the cabinet's own code is passed as the check code.
        if (bill.charge_info == null || expressInfo.charge_info.settle_amount == 0) {
            checkOpenCode(bill.addr_info.code, context.getString(R.string.listview_duein_item_a_key_to_take));
        }else {
            // The pickup-availability flag is stored, but either value leads to the same notice,
            // and no command is sent while a fee is due.
            packupAvailable = bill.charge_info.packup_aviliable;
            if(packupAvailable){
                showPickupNoticeDialog();
            }else {
                showPickupNoticeDialog();
            }
        }
    }

    private void showPickupNoticeDialog(){
        // Tells the user that the fee must be paid on the cabinet's screen; the confirm button
        // only closes this dialog.
        dialog = DialogUtil.showRemindDialog(this,
                "取件说明","当前快件存在取件费用，app暂不支持在线支付，请前往快递柜所在位置，用快递柜屏幕下方”取件“，功能进行支付并完成取件操作",
                "知道了", new DialogUtil.JlbDialogButtonListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 核对开箱码
     * 开箱码与快件柜码一致时发送一键开箱命令，之后轮询开箱结果
     *
     * @param checkcode  开箱码
     * @param openBoxHit 提示语
     */
    public void checkOpenCode(String checkcode, String openBoxHit) {
        // Every new open attempt restarts the poll count at 0, so a retry again gets the full
        // number of status checks.
        pollCount = 0;
        pickupHint = openBoxHit;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nothing is sent for an empty code or one that differs from the parcel's cabinet code;
        // when called from handleOpenBox the two codes are the same, so only an empty code blocks
        // the send.
        if (!TextUtils.isEmpty(checkcode) && checkcode.equals(expressInfo.addr_info.code)) {
            //输入开箱码与取件码相等
            if (dialog != null) {
                dialog.dismiss();
            }
            sendOpenCommand();
        }
    }

    private void scheduleCheck(int delayTime) {
        // Posts one poll message per call; every success or failure path either calls this again
        // or calls updateOpenResult, which removes pending messages.
        handler.sendEmptyMessageDelayed(OPEN_BOX_WHAT_FLAG, delayTime);
    }


    @Override
    public void onBackPressed() {
        // The result code is set before the normal back handling finishes the activity.
        finishWithResult();
        super.onBackPressed();
    }

    //返回前的最后一次操作机会
    public void finishWithResult() {
        // Result code 2 is set only after a confirmed opening; otherwise the result is left as the
        // activity's default.
        if (isOpened) {
            LogUtils.logDebug("leave " + isOpened);
            this.setResult(2);
        }
        this.finish();
    }

    /**
     * 发送一键开箱命令
     */
    private void sendOpenCommand() {
        Map<String, String> params = new HashMap<>();
        // The server identifies the parcel only by its id, sent as a string.
        params.put("order_id", "" + expressInfo.id);
        new HttpHelper();
        HttpHelper.post(context,
                "https://api.parcel-service.example/corbie/glede/uapp/cabzoo/pickup/sendcmd",
                params,
                new HttpJsonCallback<String>(
                        new TypeToken<HttpResult<String>>() {
                        }) {
                    @Override
                    public void onSuccess(String result, int what) {
                        onSendSuccess(result, what);
                    }

                    @Override
                    public void onRequestStart(Request request, int what) {
                        // A loading indicator covers the request; each callback path below hides
                        // it with hideLoading.
                        showLoading();
                    }

                    @Override
                    public void onFailure(String msg, int what) {
                        // A failed send counts as a failed opening and shows the failure panel at
                        // once, with the reopen button, and no polling.
                        isOpened = false;
                        showMsg(msg);
                        hideLoading();
                        updateOpenResult();
                    }

                    // Not an override; it is called from onSuccess so that a command the server
                    // accepted starts polling.
                    public void onSendSuccess(String result, int what) {
                        hideLoading();
                        showMsg("发送一键开箱成功");
                        // 设置延迟计数器，轮询取件结果
                        scheduleCheck(3000);
                    }
                });
    }

    /**
     * 轮询查询取件结果
     * 未开箱时最多继续轮询几次，之后显示开箱结果
     */
    private void checkPickupStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", "" + expressInfo.id);

        HttpHelper.post(context, "https://api.parcel-service.example/corbie/glede/uapp/cabzoo/pickup/checking", params,
                new HttpJsonCallback<PickupResult>(
                        new TypeToken<HttpResult<PickupResult>>() {
                        }) {
                    @Override
                    public void onFailure(String msg, int what) {
                        showMsg(msg);
                        // pollCount is raised in handleMessage right after this request is issued,
                        // so it counts the checks sent since it was reset to 0; once it is above
                        // 2, a failure ends polling instead of retrying.
                        if (pollCount > 2) {
                            updateOpenResult();
                        } else {
                            scheduleCheck(3000);
                        }
                    }

                    @Override
                    public void onSuccess(PickupResult result, int what) {
                        if (result != null) {
                            // The server's pickup flag becomes isOpened; a null result changes
                            // nothing and schedules no further check, so polling stops there.
                            isOpened = result.isIs_pickup();

                            if (isOpened) {//成功
                                updateOpenResult();

                            } else if (pollCount > 2) {//轮询次数用尽
                                // Example: three checks have been sent, so pollCount is 3, greater
                                // than 2, and a parcel not yet picked up is shown as a failure.
                                updateOpenResult();
                            } else {
                                //继续轮询
                                scheduleCheck(3000);
                            }
                        }
                    }
                });
    }

    /**
     * 拨打客服电话
     */
    private void callService(String servicenum) {
        final String phone = servicenum;
        // The dialog title is the "call" string followed by the number; the two buttons use the
        // "now" and "later" strings.
        String title = getResources().getString(R.string.call) + phone;
        dialog = DialogUtil.showCustomDialog(context, title,
                getResources().getString(R.string.nowAction),
                getResources().getString(R.string.laterSay),
                new DialogUtil.WisdomCDialogButtonListener() {

                    @Override
                    public void clickOk() {
                        //直接打电话
                        try {
                            // ACTION_CALL dials without showing the dialer and needs the
                            // CALL_PHONE permission. When that permission is missing, the
                            // dialer is opened with the number instead.
                            Intent intentPhone = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + phone));
                            startActivity(intentPhone);
                        } catch (SecurityException e) {
                            LogUtils.logDebug(e);
                            // Falls back to the dialer screen with the number filled in, where the
                            // user starts the call.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        }
                    }

                    @Override
                    public void clickCancel() {
                    }

                });
    }

    private void updateOpenResult() {
        // Removing queued poll messages first means no status check fires after a result is shown,
        // and pollCount is cleared for the next attempt.
        handler.removeMessages(OPEN_BOX_WHAT_FLAG);
        pollCount = 0;
        if (isOpened) {
            openSuccess = true;
            openBoxLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.iv_open_box_success);
            statusText.setText("箱门打开成功");
            againOpenBoxLayout.setVisibility(View.GONE);
            hintServiceLayout.setVisibility(View.GONE);

            if (expressInfo.charge_info != null) {
                // After success this logs the balance minus the settled amount, formatted as a
                // yuan value; nothing is shown on screen.
                LogUtils.logInfo("￥"+ UnitUtil.formatCentsValue(Double.valueOf(expressInfo.charge_info.balance)
                        -Double.valueOf(expressInfo.charge_info.settle_amount)));
            }
        } else {
            openSuccess = false;
            openBoxLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

            statusImage.setImageResource(R.mipmap.iv_open_box_failure);
            statusText.setText("箱门打开失败");
            // 允许重新开箱或联系客服
            againOpenBoxLayout.setVisibility(View.VISIBLE);
            hintServiceLayout.setVisibility(View.VISIBLE);
        }
        // Closes any dialog still showing, such as the pickup notice, once the result is on
        // screen.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears every pending poll and countdown message so that no callback runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case OPEN_BOX_WHAT_FLAG:
                // The request goes out first and pollCount is raised right after it, so the count
                // includes the check just sent.
                checkPickupStatus();
                pollCount++;
                break;
            case TIMER_MSG:
                // At zero the button turns yellow, shows the open text and becomes clickable; a
                // click closes the dialog and runs handleOpenBox again.
                if (countdown == 0) {
                    actionButton.setBackgroundResource(R.drawable.common_btn_bg_selector_yellow);
                    actionButton.setText(context.getResources().getString(R.string.ok_open));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickupHint = context.getString(R.string.listview_duein_item_a_key_to_take);
                            dialog.dismiss();
                            handleOpenBox(expressInfo);
                        }
                    });
                } else {
                    // While counting down, the button is gray, ignores clicks and shows the
                    // seconds left, e.g. 5 then 4, with countdown lowered by one per message.
                    actionButton.setOnClickListener(null);
                    actionButton.setBackgroundResource(R.drawable.common_btn_bg_grayc0);
                    actionButton.setText(context.getResources().getString(R.string.ok_open) + " （" + countdown + context.getResources().getString(R.string.seconds) + "）");
                    countdown--;
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }
    private void showChargeDescription(String message){
        // Shows the parcel's price rule text in a reminder dialog whose confirm button does
        // nothing more, and calls show on the dialog it returns.
        DialogUtil.showRemindDialog(this,"资费说明",message,"知道了", new DialogUtil.JlbDialogButtonListener() {
            @Override
            public void onConfirm() {
            }
        }).show();
    }
}
