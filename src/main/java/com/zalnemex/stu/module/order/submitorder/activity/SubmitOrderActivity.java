/*
 * Collects the details of one seller's order, submits it together with payment, then polls the
 * server until payment is confirmed. onCreate binds the views and calls loadOrderData, which reads
 * the seller from the intent, queries that seller's cart goods from Realm and fills the price
 * summary. Taps reach onClick: address and remark come back through onActivityResult, while
 * delivery time and pay method are picked from tag pop-ups that update shared selection state.
 * submitOrder validates, builds the request and pays through PayUtils. Results go through
 * payHandler, which re-checks payment every 3000 ms and clears the seller's cart. Each step ends
 * in showResultDialog.
 */
package com.zalnemex.stu.module.order.submitorder.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.express.util.DialogUtil;
import com.zalnemex.express.util.UnitUtil;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.bean.order.CheckPayBean;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import com.zalnemex.stu.module.order.index.ui.bean.TagsBean;
import com.zalnemex.stu.module.order.index.ui.inter.RecyclerViewItemClicklistener;
import com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivity;
import com.zalnemex.stu.module.order.submitorder.adapter.SubmitOrderAdapter;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.activities.AddressManagerNewActivity;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.utils.ActivityManager;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.PayUtils;
import com.zalnemex.stu.utils.TimeUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SubmitOrderActivity extends BaseActivity {
    TextView addressName;
    TextView addressUserName;
    TextView addressUserGender;
    TextView addressUserPhone;
    ImageView addressEditBtn;
    RelativeLayout addressItemRoot;

    TextView tvServedTime;
    RelativeLayout rlServedTime;
    TextView tvPayMethod;
    RelativeLayout rlPayMethod;
    TextView tvRemark;
    RelativeLayout rlRemark;
    TextView prePay; // 预付
    RecyclerView rvSubmitGoods; // 购物清单
    /**
     * Delivery-time labels from TimeUtils.getDeliveryTimeOptions. Index i here matches
     * servedTimeTags index i, and the pop-up position indexes both lists.
     */
    private List<String> servedTimes;

    TextView goodsPrice;
    TextView goodsSum;
    TextView mealBoxPrice;
    TextView deliveryPrice;
    TextView totalNumber;
    TextView totalPrice;
    TextView preMoney;
    AloadingView aLoadingView;
    RelativeLayout chooseAddressHide;
    ImageView chooseAddressHideArrow;
    LinearLayout llsubmitHolder;
    private Realm realm; // 数据库
    private RealmResults<GoodsInfo> goodsResults; // 结算商品
    private SubmitOrderAdapter goodsAdapter;

    private AddressItem selectedAddress;
    private ShopItemBean shopInfo;

    /**
     * Delivery fee plus goods total plus packaging total, all in the unit that
     * UnitUtil.formatCentsValue formats. It is shown as both the total and the prepaid amount.
     */
    private double payableTotal;
    private PayUtils payUtils;
    /**
     * True for the first-screen default and for option 1, false for any other delivery-time
     * choice. submitOrder sends true as is_appoint "0" and false as "1".
     */
    private boolean isAppoint;

    /**
     * Tag models behind the two selection pop-ups. A checked value of 1 marks the highlighted
     * entry.
     */
    private List<TagsBean> servedTimeTags = new ArrayList<>();
    private List<TagsBean> payMethodTags = new ArrayList<>();
    /**
     * Index whose tag was last checked by selectServedTime. It starts at 0 even though
     * loadOrderData pre-checks tag 1, which is why selectServedTime also clears tag 1.
     */
    private int selectedTimeIndex = 0;
    private int selectedPayIndex = 0;
    /**
     * Raw delivery-time label. submitOrder converts it with TimeUtils.buildTimestampedTitle before
     * sending.
     */
    private String deliveryTime = "";
    /**
     * Server code for the pay method. It stays empty until a tag at position 1 or 2 is picked, and
     * validateOrder blocks submission while it is empty.
     */
    private String chargeWay = "";

    private String remark; // 订单备注
    private int[] remarkTagSelection; // 订单备注词汇
    private ArrayList<String> remarkTags;
    /**
     * Set from the seller_id extra. A value of 0 means no seller, which skips the summary setup
     * and fails validateOrder.
     */
    private int sellerId = -1; // 商家ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        // Must run after setContentView so the injector can find every required view id in the
        // inflated layout.
        ButterKnife.inject(this);

        // Registers with ActivityManager so that finishUntil, called from the result dialog, can
        // act on this screen.
        ActivityManager.getInstance().pushActivity(this);
        addressEditBtn.setImageResource(R.mipmap.arrow_right);
        new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.submit_order).setRightVisibility(0).build();

        loadOrderData();
    }

    private void loadOrderData() {
        servedTimes = new ArrayList<>();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. The check below and validateOrder both treat 0
        // as no seller.
        sellerId = intent.getIntExtra("seller_id", 0);
        shopInfo = intent.getParcelableExtra("seller_info"); // 商家信息
        servedTimes = TimeUtils.getDeliveryTimeOptions(shopInfo.sellerHours, shopInfo.cookingTime);
        // This Realm instance stays open for the activity's lifetime, because goodsResults and the
        // adapter read from it. It is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        goodsResults = GoodsDaoNew.queryGoodsBySeller(realm, sellerId); // 结算的商品

        if (shopInfo != null && sellerId != 0) {
            bindOrderSummary();
            // Builds one tag per delivery option and pre-checks only index 1. This matches the
            // first-screen default that bindOrderSummary writes into tvServedTime.
            for (int i = 0; i < servedTimes.size(); i++) {
                if (i == 1) {
                    servedTimeTags.add(new TagsBean(i, servedTimes.get(i), servedTimes.get(i), 1));
                } else {
                    servedTimeTags.add(new TagsBean(i, servedTimes.get(i), servedTimes.get(i), 0));
                }
            }

            // Tag 0 is a prompt and sets no chargeWay. Only positions 1 and 2 map to server codes
            // in the pay-method listener.
            payMethodTags.add(new TagsBean(0, "请选择支付方式", "选择支付方式", 0));
            payMethodTags.add(new TagsBean(1, "微信支付", "微信支付", 0));
            payMethodTags.add(new TagsBean(2, "支付宝支付", "支付宝支付", 0));

        }

    }

    /**
     * Attaches the cart list and computes every amount shown in the summary from goodsResults and
     * shopInfo. It also sets the default delivery choice.
     */
    private void bindOrderSummary() {
        goodsAdapter = new SubmitOrderAdapter(goodsResults); // 购物清单适配器
        rvSubmitGoods.setLayoutManager(new LinearLayoutManager(this));
        rvSubmitGoods.setHasFixedSize(true);
        rvSubmitGoods.setAdapter(goodsAdapter);

        // 需要获取的信息
        double goodsPriceCount = 0;
        int goodsSumCount = 0;
        // Sums price × in-cart count and the item count. For example, price 1200 × 2 plus 500 × 1
        // gives goodsPriceCount 2900 and goodsSumCount 3.
        for (int i = 0; i < goodsResults.size(); i++) {
            goodsPriceCount += goodsResults.get(i).getPrice() * goodsResults.get(i).getIncart_count();
            goodsSumCount += goodsResults.get(i).getIncart_count();
        }
        String goodsPrice = UnitUtil.formatCentsValue(goodsPriceCount); // 商品价格
        String deliveryPrice = UnitUtil.formatCentsValue((double) shopInfo.deliveryFee); // 送达价格

        // money_icon holds a "?" placeholder that is replaced with the formatted amount. Every
        // money label below uses the same pattern.
        this.goodsPrice.setText(getString(R.string.money_icon).replace("?", goodsPrice)); // 商品价格
        goodsSum.setText(String.valueOf(goodsSumCount)); // 商品数量
        mealBoxPrice.setText(getString(R.string.money_icon).replace("?", UnitUtil.formatCentsValue((double) GoodsDaoNew.totalPrice(realm, shopInfo.id, shopInfo.packageFee)))); // 餐盒价格
        this.deliveryPrice.setText(getString(R.string.money_icon).replace("?", deliveryPrice)); // 配送价格
        // Example: deliveryFee 300, goods 2900 and a packaging total of 200 give payableTotal
        // 3400. The same sum then fills both totalPrice and preMoney.
        payableTotal = Double.valueOf(shopInfo.deliveryFee) + goodsPriceCount + GoodsDaoNew.totalPrice(realm, shopInfo.id, shopInfo.packageFee);
        totalNumber.setText(String.valueOf(goodsSumCount)); // 总数量
        totalPrice.setText(getString(R.string.money_icon).replace("?", UnitUtil.formatCentsValue(payableTotal))); // 总价格
        preMoney.setText(getString(R.string.money_icon).replace("?", UnitUtil.formatCentsValue(payableTotal))); // 预付价格

        tvServedTime.setText(Html.fromHtml("立即配送" + TimeUtils.buildArrivalTimeHint(shopInfo.cookingTime)));
        // Default to the first option with its computed arrival hint until the user opens the time
        // pop-up. This keeps deliveryTime non-empty for submitOrder.
        isAppoint = true;
        deliveryTime = TimeUtils.buildArrivalTimeHint(shopInfo.cookingTime);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_address_hide:
            case R.id.address_item_root:
                // 地址管理
                Intent intent = new Intent(this, AddressManagerNewActivity.class);
                // Sends -1 when no address has been chosen yet. The result comes back under
                // request code 100.
                intent.putExtra("address_id", selectedAddress != null ? selectedAddress.getId() : -1);
                intent.putExtra("type", 47);
                intent.putExtra("address_type", 2);
                intent.putExtra("seller_id", shopInfo.id);
                startActivityForResult(intent, 100);
                break;

            case R.id.rl_served_time:
                // 送达时间选择
                if (servedTimes.size() != 0) {
                    showTagsPop(llsubmitHolder, servedTimeTags, new RecyclerViewItemClicklistener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Updates the checked flags first, then refreshes the pop-up from the
                            // same list so the highlight follows the tap.
                            selectServedTime(position);
                            changePopData(servedTimeTags);
                            // Position 0 leaves deliveryTime unchanged. Position 1 gets isAppoint
                            // true, and its label is split on the first space so the second part
                            // is drawn in red.
                            if (servedTimes != null && position > 0)
                                deliveryTime = servedTimes.get(position);
                            if (position == 1) {
                                isAppoint = true;
                                String[] ss = servedTimes.get(position).split(" ");
                                tvServedTime.setText(Html.fromHtml(ss[0] + " " + "<font size=3 color=red>" + ss[1] + "</font>"));
                            } else {
                                isAppoint = false;
                                tvServedTime.setText(Html.fromHtml(servedTimes.get(position)));
                            }
                            hideStringPop();
                        }
                    }, Gravity.BOTTOM);
                } else {
                    tvServedTime.setText(getString(R.string.merchant_no_server));
                }

                break;

            case R.id.rl_pay_method:
                // 支付方式
                showTagsPop(llsubmitHolder, payMethodTags, new RecyclerViewItemClicklistener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectPayMethod(position);
                        changePopData(payMethodTags);
                        tvPayMethod.setText(payMethodTags.get(position).getTag());
                        // Position 1 maps to chargeWay "2" and position 2 to "1". The prompt at
                        // position 0 keeps any earlier chargeWay, though the label then shows the
                        // prompt text.
                        switch (position) {
                            case 1:
                                chargeWay = "2";
                                break;
                            case 2:
                                chargeWay = "1";
                                break;
                            default:
                                break;
                        }
                        hideStringPop();
                    }
                }, Gravity.BOTTOM);

                break;

            case R.id.rl_remark:
                // 备注
                Intent intent1 = new Intent(this, RemarkActivity.class);
                // Passes the previous remark, its selected tag indexes and the tag list so that
                // RemarkActivity can restore its state. The result returns under request code 200.
                intent1.putExtra("remark", remark);
                intent1.putExtra("tagSelectlist", remarkTagSelection);
                intent1.putStringArrayListExtra("taglist", remarkTags);
                startActivityForResult(intent1, 200);
                break;

            case R.id.bt_submit_order:
                // 结算
                submitOrder();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is address selection. The placeholder is hidden and the address card is
        // shown only when a non-null address comes back.
        if (requestCode == 100 && resultCode == RESULT_OK &&
                data != null) {
            // 地址
            selectedAddress = data.getParcelableExtra("selectBean");
            if (selectedAddress != null) {
                chooseAddressHide.setVisibility(View.GONE);
                addressItemRoot.setVisibility(View.VISIBLE);
                addressName.setText(selectedAddress.getGps_addr() + "-" + selectedAddress.getDetail_addr());
                addressUserName.setText(selectedAddress.getName());
                String sex = getResources().getString(R.string.no_sex);
                // Sex 1 and 2 map to the two salutations, and any other value shows the no_sex
                // text.
                if (selectedAddress.getSex() == 1)
                    sex = getResources().getString(R.string.sir);
                else if (selectedAddress.getSex() == 2) sex = getResources().getString(R.string.ms);
                addressUserGender.setText(sex);
                addressUserPhone.setText(selectedAddress.getPhone());

            }
        }

        if (requestCode == 200 && resultCode == RESULT_OK) {
            // 备注
            remark = data.getStringExtra("remark");
            remarkTagSelection = data.getIntArrayExtra("tagSelectlist");
            remarkTags = data.getStringArrayListExtra("taglist");
            if (!TextUtils.isEmpty(remark)) {
                // Remarks longer than 10 characters are cut for display. For example, a
                // 12-character remark shows its first 10 characters followed by "...". The full
                // text is still sent.
                tvRemark.setText(remark.length() > 10 ? remark.substring(0, 10) + "..." : remark);
            }
        }
    }

    /**
     * 结算接口
     */
    private void submitOrder() {
        // Nothing is built or sent unless seller, goods, address and pay method all pass
        // validateOrder.
        if (validateOrder()) {

            String storeId = String.valueOf(sellerId);
            String goodsJson = buildGoodsJson(goodsResults);

            String addressId = String.valueOf(selectedAddress.getId());
            String deliveryTimeNew = TimeUtils.buildTimestampedTitle(deliveryTime);
            String remarkNew = remark;
            final String chargeWayNew = chargeWay;
            String isAppointNew = isAppoint ? "0" : "1";
            Map<String, String> params = new HashMap<>();
            params.put("seller_id", storeId);
            params.put("goods_list", goodsJson);
            params.put("addr_id", addressId);
            params.put("is_appoint", isAppointNew);
            params.put("delivery_time", deliveryTimeNew);
            params.put("remark", remarkNew);
            params.put("charge_way", chargeWayNew);
            payUtils = PayUtils.getInstance();
            // PayUtils submits the order with these params and runs the payment for the chosen
            // chargeWay. It reports back through the listener below.
            payUtils.pay(this, chargeWayNew, params, "https://api.campus-order.example/corbie/pelican/uapp/order/info/submit", new PayUtils.PayResultListener() {
                @Override
                public void paySuccess(String msg) {
                    LogUtils.logDebug("submitOrder paySuccess: 22 " + msg);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            aLoadingView.setVisibility(View.VISIBLE);
                            if (aLoadingView != null) {
                                aLoadingView.showLoading(SubmitOrderActivity.this);
                            }
                        }
                    });
                    // Pay code "1" takes the order id from getOrderBean, and any other code takes
                    // it from getWxBean. The first payment check is sent 3000 ms later.
                    if (chargeWayNew.equals("1")) {
                        Message message = new Message();
                        message.obj = payUtils.getOrderBean().getOrder_id();
                        message.what = 1;
                        payHandler.sendMessageDelayed(message, 3000);
                    } else {
                        Message message = new Message();
                        message.obj = payUtils.getWxBean().orderId;
                        message.what = 1;
                        payHandler.sendMessageDelayed(message, 3000);
                    }
                    // Sent without delay, so the seller's cart is cleared right away while the
                    // delayed check is still pending.
                    Message message = new Message();
                    message.what = 2;
                    payHandler.sendMessage(message);
                }

                @Override
                public void payFailure(String msg) {
                    LogUtils.logDebug("submitOrder payFailure: 22 " + msg);
                    // A failed payment still clears the cart through message 2. Confirming the
                    // dialog then leads to the order list.
                    showResultDialog("支付取消");
                    Message message = new Message();
                    message.what = 2;
                    payHandler.sendMessage(message);

                }
            });
        }
    }

    /**
     * Runs on the looper of the thread that created the activity. What 1 carries an order id in
     * obj and triggers a payment check; what 2 deletes this seller's goods from Realm.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkPayResult(String.valueOf(msg.obj));
            } else if (msg.what == 2) {
                // 清除该商家的已选商品
                GoodsDaoNew.deleteGoodsBySeller(realm, shopInfo.id);
            }
        }
    };

    /**
     * Held as a field so that the OK handler can cancel the dialog it belongs to.
     */
    Dialog dialog;

    private void showResultDialog(final String result) {
        // Posted to the UI thread because callers include pay and network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = DialogUtil.showCustomDialogWithVisibility(mContext, result, "确定", View.VISIBLE, "", View.GONE, new DialogUtil.WisdomCDialogButtonListener() {
                    @Override
                    public void clickOk() {
                        dialog.cancel();
                        ActivityManager.getInstance().finishUntil(null);
                        Intent intent = new Intent();
                        // FLAG_ACTIVITY_CLEAR_TOP makes an existing OrderListActivity come to the
                        // top instead of being stacked again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空activity栈顶的所有activity
                        intent.setClass(mContext, OrderListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * 支付结果
     */
    private void checkPayResult(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpHelper.post(this, "https://api.campus-order.example/corbie/pelican/uapp/order/info/pay_check", params,
                new HttpJsonCallback<CheckPayBean>(
                        new TypeToken<HttpResult<CheckPayBean>>() {
                        }) {
                    @Override
                    public void onRequestStart(Request request, int method) {
                        showLoading();

                    }

                    @Override
                    public void onFailure(String msg, int method) {
                        LogUtils.logDebug("payCheck==" + msg);
                        hideLoading();
                        showResultDialog("支付失败");
                    }

                    @Override
                    public void onSuccess(CheckPayBean checkPayBean, int method) {
                        hideLoading();
                        // When is_pay is empty, the same order id is checked again after 3000 ms
                        // through payHandler. Any other value shows the success dialog and hides
                        // the loading view.
                        if ("".equals(checkPayBean.is_pay) && !checkPayBean.is_pay.equals("1")) {
                            Message message = new Message();
                            message.obj = orderId;
                            message.what = 1;
                            payHandler.sendMessageDelayed(message, 3000);
                        } else {
                            showResultDialog("支付成功");
                            if (aLoadingView != null) {
                                aLoadingView.hideLoading();
                                aLoadingView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 结算参数校验
     */
    private boolean validateOrder() {
        boolean valiadte = false;
        if (sellerId == 0) {
            showMsg(getResources().getString(R.string.merchant_empty));
        } else if (goodsResults == null || goodsResults.size() == 0) {
            showMsg(getResources().getString(R.string.goods_empty));
        } else if (selectedAddress == null) {
            showMsg(getResources().getString(R.string.shipping_address_empty));
        } else if ("".equals(chargeWay)) {
            showMsg(getResources().getString(R.string.charge_way_empty));
        } else {
            valiadte = true;
        }
        return valiadte;
    }

    /**
     * 生成商品列表json
     */
    private String buildGoodsJson(RealmResults<GoodsInfo> realmResults) {
        StringBuffer goods = new StringBuffer();
        goods.append("[");
        if (realmResults.size() != 0) {
            for (int i = 0; i < realmResults.size(); i++) {
                goods.append("{");
                goods.append("\"goods_id\":" + realmResults.get(i).getId());
                goods.append(",");
                goods.append("\"count\":" + realmResults.get(i).getIncart_count());
                goods.append("}");
                goods.append(",");
            }
            // Drops the comma after the last object. It is guarded by the size check so that "["
            // is never removed.
            goods.deleteCharAt(goods.length() - 1);
        }
        goods.append("]");
        return goods.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending checks and cart-clearing messages before Realm is closed, so none of
        // them can run against the closed instance.
        payHandler.removeCallbacksAndMessages(null);
        realm.close();
    }

    /**
     * 选择支付方式
     */
    private void selectPayMethod(int position) {
        // Positions at or beyond the list size are ignored. Otherwise the old tag is unchecked
        // before the new one is checked, so exactly one stays highlighted.
        if (position < payMethodTags.size()) {
            payMethodTags.get(selectedPayIndex).setChecked(0);
            payMethodTags.get(position).setChecked(1);
            selectedPayIndex = position;
        }
    }

    /**
     * 选择配送时间
     */
    private void selectServedTime(int position) {
        // Also unchecks tag 1, the one pre-checked in loadOrderData that selectedTimeIndex does
        // not track. Positions beyond the list size are ignored.
        if (position < servedTimeTags.size()) {
            servedTimeTags.get(1).setChecked(0);
            servedTimeTags.get(selectedTimeIndex).setChecked(0);
            servedTimeTags.get(position).setChecked(1);
            selectedTimeIndex = position;
        }
    }
}
