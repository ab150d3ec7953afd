/*
 * Base screen for order pages that start a payment and report its outcome. onCreate builds the
 * bottom PayWindow, whose two options click back into this activity, and a MyPresenterImpl
 * attached to this view. startPay asks the presenter for a prepay, and the reply arrives as
 * getZfbSucceed or getWxSucceed, which hand it to PayUtils. PayUtils reports back through
 * paySuccess or payFailure, each shown in a one-button dialog. Showing the window dims the
 * activity to 0.6 alpha, and closing it restores 1.0.
 */
package com.zalnemex.stu.module.order.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.stu.bean.order.SubmitWXBean;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.PayUtils;

public class PayBaseActivity extends BaseActivity
        implements View.OnClickListener, PopupWindow.OnDismissListener, DialogUtil.WisdomCDialogButtonListener, MyView, PayUtils.PayResultListener {

    protected Dialog payDialog;
    protected Dialog mDialog;
    /**
     * Holds the flag passed to cancelOrderDialog, for clickOk or clickCancel in a subclass to
     * read.
     */
    protected boolean mFlag;
    protected PayWindow mPayWindow;
    private MyPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is the click listener for both pay options. onClick, empty here, is where
        // a subclass can tell the two apart.
        mPayWindow = new PayWindow(this, mContext, this);
        mPayWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPresenter = new MyPresenterImpl(mContext);
        mPresenter.attachView(this);
    }

    // 关闭popWindow
    protected void dismissPopWindow() {
        // Alpha is only restored when the window is actually showing, so a second call changes
        // nothing.
        if (mPayWindow != null&&mPayWindow.isShowing()) {
            mPayWindow.dismiss();
            setBgAlpha(1.0F);
        }
    }

    // 显示popWindow
    protected void showPopWindow(View parent) {
        setBgAlpha(0.6F);
        mPayWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The dismiss listener covers closes made by the popup itself, so onDismiss restores the
        // alpha.
        mPayWindow.setOnDismissListener(this);
    }

    protected void setBgAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    //启动支付
    protected void startPay(int orderId, int chargeWay) {
        // chargeWay 2 first checks msgApi. If the app is reported not installed, a message is
        // shown and no prepay request is sent; other values go straight to the presenter.
        if (chargeWay == 2 && !msgApi.isWXAppInstalled()) {
            showMsg("微信未安装");
        } else {
            mPresenter.payOrder(orderId, chargeWay);
        }
    }

    @Override
    public void setEmptyView(String msg) {

    }

    @Override
    public void setLoading() {

    }

    @Override
    public void requestError(String msg) {

    }

    @Override
    public void getZfbSucceed(String prepay) {
        PayUtils.getInstance().payWithAlipay(this.mContext, prepay, this);
    }

    @Override
    public void getWxSucceed(WxPayBean.BodyBean.PrepayBean prepayBean) {
        if (prepayBean != null) {
            // Copies each prepay field one by one into the bean shape that payWithWeChat takes;
            // packageX receives getPackageName.
            SubmitWXBean wxBean = new SubmitWXBean();
            SubmitWXBean.PrepayBean bean = new SubmitWXBean.PrepayBean();
            bean.appid = prepayBean.getAppId();
            bean.partnerid = prepayBean.getPartnerId();
            bean.prepayid = prepayBean.getPrepayId();
            bean.noncestr = prepayBean.getNonceStr();
            bean.timestamp = prepayBean.getTimestamp();
            bean.packageX = prepayBean.getPackageName();
            bean.sign = prepayBean.getSign();
            wxBean.prepay = bean;
            PayUtils payUtils = PayUtils.getInstance();
            // payWithWeChat sends through wxApi, which only PayUtils.pay(..., "2") creates
            if (payUtils.wxApi == null) {
                payUtils.wxApi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true);
                payUtils.wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
            }
            payUtils.payWithWeChat(this.mContext, wxBean, this);
        }
    }

    @Override
    public void getPrepayFailed(String msg) {
        showMsg(msg);
    }

    @Override
    public void cancelOrderSucceed() {
    }

    @Override
    public void cancelOrderFailed(String msg) {
        showMsg(msg);
    }

    @Override
    public void acceptSucceed() {
    }

    @Override
    public void acceptFailed(String msg) {
        showMsg(msg);
    }

    protected void cancelOrderDialog(boolean flag, String title, String content, String text) {
        mFlag = flag;
        mDialog = DialogUtil.showCustomDialog(this, title, content, text,
                this);
        mDialog.show();
    }

    protected void updatePopBtn(boolean flag1, boolean flag2) {
        mPayWindow.setBtn(flag1, flag2);
    }

    @Override
    public void clickOk() {
    }

    @Override
    public void clickCancel() {
    }

    @Override
    public void onDismiss() {
        setBgAlpha(1.0F);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void paySuccess(String info) {
        showDialog("支付成功");
    }

    private void showDialog(final String str) {
        // runOnUiThread lets paySuccess and payFailure call this from any thread, since the dialog
        // is built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first button is visible. payDialog is stored before show so that the
                // click handler dismisses that same dialog.
                payDialog = DialogUtil.showCustomDialogWithVisibility(mContext, str,
                        "确定", View.VISIBLE, "", View.GONE, new DialogUtil.WisdomCDialogButtonListener() {
                            @Override
                            public void clickOk() {
                                payDialog.dismiss();
                                LogUtils.logDebug("刷新数据");
                            }

                            @Override
                            public void clickCancel() {

                            }
                        });
                payDialog.show();
            }
        });
    }

    @Override
    public void payFailure(String msg) {
        // Shows the same fixed text for every failure; msg is not displayed.
        showDialog("支付取消");
    }
}
