/*
 * Shows the detail of one parcel, either still in storage or already collected. onCreate binds the
 * views, wires the clicks, and reads the order id from the intent. When the intent is flagged as a
 * push, it makes sure the user is logged in before loading. requestExpressDetail posts that id,
 * moves loadingView through its loading, error, empty and content states, and on success stores
 * detailedInfo and calls bindDetail. bindDetail picks the collected or in-storage layout and fills
 * the shared fields. The click handlers then use detailedInfo to open the map, the fee rules, a
 * courier call, the open-box screen, or the share sheet. onNewIntent and one activity result
 * reload the data.
 */
package com.zalnemex.express.ui.receive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.express.entity.Logis;
import com.zalnemex.express.entity.ShareConfig;
import com.zalnemex.express.ui.MultyLocationActivity;
import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.stu.utils.NetUtils;
import com.zalnemex.express.util.ShareUtil;
import com.zalnemex.express.util.StringUtil;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.presenter.callback.IUserLogin;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.LoadingDialog;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 取件详情
 */
public class ReceiveExpressDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fields below are filled by the view injector during onCreate; none may be used before
     * ButterKnife.inject runs.
     */
    AloadingView loadingView;
    TextView tvGetPwdKey;
    TextView tvGetPwdValue;
    TextView ivExtensionRemind;
    TextView tvInvalid;
    LinearLayout rlGetPwd;
    TextView tvOutTimeValue;
    //已取件
    LinearLayout llPickUpTime;
    TextView tvSaveAddrKey;
    TextView tvSaveAddrValue;
    LinearLayout llLookPosition;
    LinearLayout rlSaveAddr;
    //滞留费用
    TextView tvTimeoutFee;
    ImageView ivCharge;
    LinearLayout llLchargeShow;
    LinearLayout llTimeoutFee;

    TextView tvExpressNumKey;
    TextView tvExpressNumValue;
    TextView tvInTimeKey;
    TextView tvInTimeValue;
    LinearLayout rlInTime;
    //快递公司信息
    TextView tvCouierKey;
    TextView tvCouierPhoneNum;
    ImageView ivCallCourier;
    RelativeLayout rlCourier;
    LinearLayout llAKeyToTake;
    /**
     * Shown when the parcel is not opened through the one-tap box flow; see updateTakeOptions.
     */
    LinearLayout expressInfoTop;

    ScrollView svRoot;
    LinearLayout llRoot;

    /**
     * Created on first showCallDialog and reused afterwards; onDestroy dismisses it so the dialog
     * window does not outlive the activity.
     */
    private Dialog confirmDialog;
    /**
     * Kept only as the last computed dialog width; see showCallDialog.
     */
    private double dialogWidth;
    /**
     * Stays null until bindDetail finds courier_info in a response; the call dialog uses whatever
     * value it holds when opened.
     */
    private String courierPhone;
    /**
     * Built lazily once; each showShareDialog creates a fresh dialog from it.
     */
    private AlertDialog.Builder shareDialogBuilder;

    /**
     * Both share configs are rebuilt on each share-button click when extra_info is present, and
     * stay null otherwise.
     */
    private ShareConfig shareConfig;
    private ShareConfig smsShareConfig;
    /**
     * -1 means no order id was passed; loadExpressDetail then does nothing.
     */
    private int orderId = -1;
    /**
     * Set in initActionBar. In this class, only initActionBar and showPickedUp change its
     * visibility, and both set it to GONE.
     */
    private TextView sendButton;

    /**
     * Null until the first successful response; replaced by each later success.
     */
    private ExpressDetailedInfo detailedInfo;
    private LoadingDialog loadingDialog;
    /**
     * One listener shared by every share engine started from the share dialog; it only reports the
     * outcome with a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // An SMS share gives no success toast; other targets show the media name from
            // ShareUtil.
            if (!share_media.toString().equals("SMS")) {
                Toast.makeText(ReceiveExpressDetailActivity.this, getString(R.string.share_success_holder, ShareUtil.getInstance().getMediaName(mContext, share_media)), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(ReceiveExpressDetailActivity.this, getString(R.string.share_failed_holder, ShareUtil.getInstance().getMediaName(mContext, share_media), throwable.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ReceiveExpressDetailActivity.this, getString(R.string.share_canceled_holder, ShareUtil.getInstance().getMediaName(mContext, share_media)), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Order matters: views must be injected before listeners are set, and the action bar must be
     * built before any data binding touches sendButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_receive_express_detail);
        ButterKnife.inject(this);
        mContext = this;
        llAKeyToTake.setOnClickListener(this);
        rlCourier.setOnClickListener(this);
        llLookPosition.setOnClickListener(this);
        llLchargeShow.setOnClickListener(this);
        // The retry button on the error state issues the request again with the current orderId.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExpressDetail();
            }
        });
        initActionBar();
        orderId = getIntent().getIntExtra("ORDER_ID", -1);
        // A push-opened screen may have no session, so it shows a loading dialog and waits for
        // ensureLogin. On success it loads; on failure it closes this screen and hands over to the
        // login flow.
        if (getIntent().getBooleanExtra("is_push", false)) {
            loadingDialog = AppUtils.showLoadingDialog(this, false, loadingDialog, null);
            UserManager.getInstance().ensureLogin(this, new IUserLogin() {
                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    AppUtils.dismissLoadingDialog(loadingDialog);
                    loadExpressDetail();
                }

                @Override
                public void onLoginFailed(String errorMessage) {
                    AppUtils.dismissLoadingDialog(loadingDialog);
                    ReceiveExpressDetailActivity.this.finish();
                    UserManager.getInstance().requireLogin(ReceiveExpressDetailActivity.this);
                }
            });
        } else {
            loadExpressDetail();
        }
    }

    /**
     * Reuses this instance for a new order. loadExpressDetail still reads requestCode from
     * getIntent(), which this method does not replace.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderId = intent.getIntExtra("ORDER_ID", -1);
        loadExpressDetail();
    }

    /**
     * Builds the custom action bar. The back icon and the text button both route to onClick, by
     * their ids iv_sound_back and tv_send.
     */
    private void initActionBar() {
        View actionBarView = new BaseFragmentActivity.ActionBarBuilder()
                .setLayout(R.layout.actionbar_text_btn)
                .setBackViewId(R.id.iv_sound_back)
                .setActivity(this)
                .setTitleViewId(R.id.tv_sound_bar_title)
                .setTitle(R.string.express_detail)
                .build();
        sendButton = (TextView) actionBarView.findViewById(R.id.tv_send);
        ImageView acBackButton = (ImageView) actionBarView.findViewById(R.id.iv_sound_back);
        sendButton.setText("找人代收");
        sendButton.setVisibility(View.GONE);

        acBackButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    /**
     * Gate before the request. It does nothing when orderId is -1 or the launching intent's
     * requestCode is 10020, and shows the error state when the network is down. For example,
     * ORDER_ID 57 with no requestCode (default 0) and a network starts requestExpressDetail.
     */
    public void loadExpressDetail() {
        int requestCode = getIntent().getIntExtra("requestCode", 0);
        if (orderId != -1) {
            LogUtils.logInfo("order_id " + orderId);
            if (requestCode != 10020) {
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    loadingView.showError();
                } else {
                    requestExpressDetail();
                }
            }
        }
    }

    /**
     * 网络请求详情
     */
    private void requestExpressDetail() {
        // Checked again here because the retry button and onActivityResult call this method
        // directly, without going through loadExpressDetail.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadingView.showError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId + "");
        new HttpHelper();
        // The callback is typed through a TypeToken so the JSON body is parsed as HttpResult
        // wrapping ExpressDetailedInfo before onSuccess receives the inner entity.
        HttpHelper.post(this, "https://api.campus-express.example/corbie/glede/uapp/cabzoo/order/detail", params, new HttpJsonCallback<ExpressDetailedInfo>(new TypeToken<HttpResult<ExpressDetailedInfo>>() {
        }) {
            @Override
            public void onRequestStart(Request request, int id) {
                loadingView.showLoading(mContext);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                loadingView.showError();
            }

            @Override
            public void onSuccess(ExpressDetailedInfo resultEntity, int status) {
                // A success with no entity shows the empty state, and detailedInfo keeps its
                // previous value.
                if (resultEntity != null) {
                    loadingView.showContent();
                    detailedInfo = resultEntity;
                    bindDetail();
                } else {
                    loadingView.showEmpty();
                }
            }
        });
    }

    /**
     * Requires detailedInfo to be non-null; it is only called from onSuccess after the field is
     * set.
     */
    private void bindDetail() {
        if (llRoot != null) {
            llRoot.setVisibility(View.VISIBLE);
        }

        // A non-empty out_time means the parcel has been collected; null and "" both fall to the
        // in-storage layout.
        if (detailedInfo.out_time != null && !TextUtils.isEmpty(detailedInfo.out_time)) {
            showPickedUp();
        } else {
            showInStorage();
        }


        tvExpressNumValue.setText(detailedInfo.exp_code);
        tvGetPwdValue.setText(detailedInfo.open_code);

        if (detailedInfo.addr_info != null) {
            // addr and desc are joined with no separator.
            tvSaveAddrValue.setText(detailedInfo.addr_info.addr + detailedInfo.addr_info.desc);
        }
        tvInTimeValue.setText(detailedInfo.in_time);

        // Falls back to a fixed label when the company name is missing.
        if (detailedInfo.express_info != null && detailedInfo.express_info.name != null) {
            tvExpressNumKey.setText(detailedInfo.express_info.name + "");
        } else {
            tvExpressNumKey.setText("校园快递");
        }
        if (detailedInfo.courier_info != null) {
            tvCouierPhoneNum.setText(detailedInfo.courier_info.phone);
            courierPhone = detailedInfo.courier_info.phone;
        }
        // This runs after the show methods, so for a charged in-storage parcel this "￥" text
        // replaces the formatted text showInStorage set.
        if (detailedInfo.charge_info != null) {
            tvTimeoutFee.setText("￥" + UnitUtil.formatCents(detailedInfo.charge_info.settle_amount + ""));
        }
    }

    /**
     * 已取件
     */
    private void showPickedUp() {
        sendButton.setVisibility(View.GONE);
        ivExtensionRemind.setVisibility(View.GONE);
        tvInvalid.setVisibility(View.VISIBLE);
        llPickUpTime.setVisibility(View.VISIBLE);
        llAKeyToTake.setVisibility(View.GONE);
        tvOutTimeValue.setText(detailedInfo.out_time);

        if (detailedInfo.charge_info != null) {
            if (detailedInfo.charge_info.settle_amount == 0 || "0".equals(detailedInfo.charge_info.settle_amount)) {
                llTimeoutFee.setVisibility(View.GONE);
            } else {
                llTimeoutFee.setVisibility(View.VISIBLE);
            }
        } else {
            llTimeoutFee.setVisibility(View.GONE);
        }
    }

    /**
     * 未取件
     */
    private void showInStorage() {
        updateTakeOptions();
        tvInvalid.setVisibility(View.GONE);
        llPickUpTime.setVisibility(View.GONE);
        // The map entry shows only when addr_info exists and neither coordinate is an empty
        // string.
        if (detailedInfo.addr_info != null && !"".equals(detailedInfo.addr_info.latitude) && !"".equals(detailedInfo.addr_info.longitude)) {
            llLookPosition.setVisibility(View.VISIBLE);
        } else {
            llLookPosition.setVisibility(View.GONE);
        }

        if (detailedInfo.charge_info != null) {
            if (detailedInfo.charge_info.settle_amount == 0 || "0".equals(detailedInfo.charge_info.settle_amount)) {
                ivExtensionRemind.setVisibility(View.GONE);
                llTimeoutFee.setVisibility(View.GONE);
            } else {
                // -1 stands for no free_hours_left value, so the reminder shows only for an
                // explicit zero. "0" shows it, while "5" or an empty value hides it. A non-numeric
                // value makes parseInt throw.
                int free_hours_left = -1;
                if (!StringUtil.isEmpty(detailedInfo.charge_info.free_hours_left)) {
                    free_hours_left = Integer.parseInt(detailedInfo.charge_info.free_hours_left);
                }
                if (free_hours_left == 0) {
                    ivExtensionRemind.setVisibility(View.VISIBLE);
                } else {
                    ivExtensionRemind.setVisibility(View.GONE);
                }
                llTimeoutFee.setVisibility(View.VISIBLE);
                tvTimeoutFee.setText(mContext.getString(R.string.user_account_info_format, UnitUtil.formatCents(detailedInfo.charge_info.settle_amount + "")));
            }
        } else {
            ivExtensionRemind.setVisibility(View.GONE);
            llTimeoutFee.setVisibility(View.GONE);
        }
    }

    /**
     * storage_type 1 shows the one-tap take entry and hides expressInfoTop; any other value does
     * the reverse.
     */
    private void updateTakeOptions() {
        if (1 == detailedInfo.storage_type) {
            llAKeyToTake.setVisibility(View.VISIBLE);
            expressInfoTop.setVisibility(View.GONE);
        } else {
            llAKeyToTake.setVisibility(View.GONE);
            expressInfoTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_look_position:
                Logis li = new Logis();
                li.setName(detailedInfo.addr_info.desc);
                li.setLatitude(detailedInfo.addr_info.latitude);
                li.setLongitude(detailedInfo.addr_info.longitude);
                li.setAddress(detailedInfo.addr_info.addr);
                Intent loci = new Intent(mContext, MultyLocationActivity.class);
                loci.putExtra("logisinfo", li);
                mContext.startActivity(loci);
                break;
            // Shows the fee-rule text from extra_info in a one-button dialog. The click is ignored
            // when there is no detail yet or no extra_info.
            case R.id.ll_lcharge_show:
                if (detailedInfo != null && detailedInfo.extra_info != null) {
                    DialogUtil.showRemindDialog(this, "资费说明", detailedInfo.extra_info.price_rule, "知道了", new DialogUtil.JlbDialogButtonListener() {
                        @Override
                        public void onConfirm() {
                        }
                    }).show();
                }
                break;
            case R.id.rl_courier:
                showCallDialog();
                break;
            case R.id.ll_a_key_to_take:
                Intent intent = new Intent();
                intent.setClass(mContext, EnterOpenBoxActivityNew.class);
                // Hands the whole detail object to the next screen. finish() follows, so Back does
                // not return to this detail, and the open-box result goes on to this detail's caller.
                intent.putExtra("bill", detailedInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_sound_back:
                finish();
                break;
            case R.id.tv_send:
                // Without extra_info both configs keep their earlier values, which may be null;
                // the share dialog then only dismisses itself when both are null.
                if (detailedInfo.extra_info != null) {
                    LogUtils.logInfo("＝＝＝找人代收url＝＝＝" + detailedInfo.extra_info.share_url);
                    shareConfig = new ShareConfig.Builder()
                            .setTitle(getString(R.string.replace_pick_up_title))
                            .setContent("取件地址：" + detailedInfo.addr_info.addr)
                            .setImgIcon(R.mipmap.ic_launcher)
                            .setTargetURL(detailedInfo.extra_info.share_url)
                            .build();
                    smsShareConfig = new ShareConfig.Builder()
                            .setContent(getString(R.string.replace_pick_up_title) + detailedInfo.proxy_sms)
                            .build();
                }
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet with share choices. Choosing any option dismisses it, and nothing is shared if
     * no config was built.
     */
    private void showShareDialog() {
        if (shareDialogBuilder == null) {
            shareDialogBuilder = new AlertDialog.Builder(this);
        }
        final AlertDialog dialog = shareDialogBuilder.create();
        // show() runs before the window is set up, so the custom content set afterwards replaces
        // the dialog's default content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.substitute_pick_up_anim);
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet as tall as its
        // content.
        window.setLayout(-1, -2);
        View layoutView = View.inflate(this, R.layout.substitute_pick_up, null);
        if (layoutView instanceof ViewGroup) {
            // Scales the inflated tree with AbViewUtil before it is attached.
            AbViewUtil.adaptViewTree((ViewGroup) layoutView);
        } else {
            AbViewUtil.adaptView(layoutView);
        }
        window.setContentView(layoutView);
        RadioGroup radioGroup = (RadioGroup) layoutView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (null == shareConfig && null == smsShareConfig) {
                    dialog.dismiss();
                } else {
                    switch (checkedId) {
                        case R.id.rb_QQ:
                            ShareUtil.getInstance().createShareEngine(ReceiveExpressDetailActivity.this, SHARE_MEDIA.QQ)
                                    .setShareConfig(shareConfig)
                                    .setOnShareResultListener(shareListener)
                                    .show();
                            break;
                        case R.id.rb_SMS:
                            // SMS uses the text-only config with proxy_sms; the other two targets
                            // use the link config.
                            ShareUtil.getInstance().createShareEngine(ReceiveExpressDetailActivity.this, SHARE_MEDIA.SMS)
                                    .setShareConfig(smsShareConfig)
                                    .setOnShareResultListener(shareListener)
                                    .show();
                            break;
                        case R.id.rb_Weixin:
                            ShareUtil.getInstance().createShareEngine(ReceiveExpressDetailActivity.this, SHARE_MEDIA.WEIXIN)
                                    .setShareConfig(shareConfig)
                                    .setOnShareResultListener(shareListener)
                                    .show();
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds a fresh content view on every call into the reused dialog, dismissing any copy still
     * open, so the title always shows the current courierPhone.
     */
    private void showCallDialog() {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(this, R.style.dialog);
        } else {
            confirmDialog.dismiss();
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_open, null);
        if (dialogView instanceof ViewGroup) {
            AbViewUtil.adaptViewTree((ViewGroup) dialogView);
        } else {
            AbViewUtil.adaptView(dialogView);
        }

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_open_info);
        tvTitle.setText(getResources().getString(R.string.call) + courierPhone);

        Button yesBtn = (Button) dialogView.findViewById(R.id.btn_yes);
        yesBtn.setText(getResources().getString(R.string.nowAction));
        Button noBtn = (Button) dialogView.findViewById(R.id.btn_no);
        noBtn.setText(getResources().getString(R.string.laterSay));
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_CALL dials directly and needs the call permission. Without it the
                    // dialer is opened with the number instead, and the dialog still closes.
                    Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + courierPhone));
                    startActivity(i);
                } catch (SecurityException e) {
                    LogUtils.logException(e);
                    // Falls back to the dialer when the direct call is refused, so the user can
                    // still place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courierPhone)));
                }
                confirmDialog.dismiss();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The width is 68% of the screen, truncated, e.g. 1080 px × 0.68 = 734.4, giving 734 px.
        dialogWidth = metric.widthPixels * 0.68;
        lp.width = (int) dialogWidth;
        confirmDialog.getWindow().setAttributes(lp);
        confirmDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logInfo("requestCode " + requestCode + ",resultCode " + resultCode);
        // Only this request and result code pair triggers a reload; every other result is just
        // logged and passed to super.
        if (requestCode == 8 && resultCode == 2) {
            requestExpressDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
}
