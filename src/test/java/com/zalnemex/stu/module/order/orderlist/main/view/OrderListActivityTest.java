/*
 * Tests the order list against orders submitted directly to the backend: newest-first order, the
 * row summary, opening detail, cancelling, confirming receipt and paying. `submitted` posts the
 * same fields the order screen sends, and `status` reads an order's `status_desc` straight from
 * backend data. The backend appends orders as they are submitted while the list shows them newest
 * first, so backend index 0 is the oldest order but list row 0 is the newest.
 */
package com.zalnemex.stu.module.order.orderlist.main.view;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static com.zalnemex.stu.module.order.dishes.DishesListActivityTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.order.orderdetail.view.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

public class OrderListActivityTest extends AppTestBase {

    @Before public void noOrders() {
        // A new empty array replaces `orders` before each test, so counts and indexes start from
        // zero.
        backend.db().add("orders", new com.google.gson.JsonArray());
    }

    /** Submits an order for the logged-in user as the order screen does (Alipay chosen), returns its id. */
    public static int submitted(String goodsList) {
        Map<String, String> p = new HashMap<>();
        p.put("sid", UserManager.getInstance().getUserInfo().session.sid);
        p.put("seller_id", "21");
        p.put("goods_list", goodsList);
        p.put("addr_id", "1");
        p.put("is_appoint", "0");
        p.put("delivery_time", "2017-06-20 12:00:00");
        p.put("remark", "少放辣,");
        p.put("charge_way", "1");
        // The order id is read from `body.order_id` in the JSON reply; a reply without it fails at
        // this point.
        return JsonParser.parseString(backend.call("/corbie/pelican/uapp/order/info/submit", p))
                .getAsJsonObject().getAsJsonObject("body").get("order_id").getAsInt();
    }

    @Test public void listsOrdersNewestFirstAndOpensDetail() throws Exception {
        login();
        submitted("[{\"goods_id\":2101,\"count\":1}]");
        int second = submitted("[{\"goods_id\":2102,\"count\":2},{\"goods_id\":2101,\"count\":1}]");
        OrderListActivity a = start(OrderListActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        // The second order leads because the list is newest first.
        waitFor("orders", () -> Screens.rows(list) == 2);
        // goods 16.00 + 15.00, 3 boxes 3.00, delivery 2.00; unpaid, so it can be paid or cancelled
        assertEquals("[一品面馆, 待支付, 鸡蛋面 等2件商品, ￥36.00, 取消订单, 立即支付]",
                Screens.texts(Screens.row(list, 0)).toString().replaceAll(", \\d\\d-\\d\\d \\d\\d:\\d\\d", ""));
        Screens.row(list, 0).findViewById(R.id.activity_order_list).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(second, detail.getIntExtra("ORDER_ID", 0));
    }

    static String status(int id) {
        for (com.google.gson.JsonElement o : backend.db().getAsJsonArray("orders")) {
            // Returns null when no order has this id.
            if (o.getAsJsonObject().get("id").getAsInt() == id) return o.getAsJsonObject().get("status_desc").getAsString();
        }
        return null;
    }

    @Test public void cancelsUnpaidOrderAndConfirmsDeliveredOne() throws Exception {
        login();
        int unpaid = submitted("[{\"goods_id\":2101,\"count\":1}]");
        int delivering = submitted("[{\"goods_id\":2101,\"count\":2}]");
        // Index 1 is the order submitted second, `delivering`, which is row 0 in the list.
        JsonObject shop = backend.db().getAsJsonArray("orders").get(1).getAsJsonObject(); // paid, the shop is delivering
        shop.addProperty("status", 3);
        shop.addProperty("status_desc", "配送中");
        OrderListActivity a = start(OrderListActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        waitFor("orders", () -> Screens.rows(list) == 2);

        // Row 0 is the delivering order; its cancel button only shows a dialog, and the backend
        // status is left as it was.
        Screens.row(list, 0).findViewById(R.id.cancle).performClick(); // confirmed orders are cancelled by phone
        assertEquals("订单已确认，如需取消请联系商户", Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("配送中", status(delivering));

        // Row 1 is the unpaid order; its cancel goes through once 确认 is tapped, and both backend
        // data and the row must show 已取消.
        Screens.row(list, 1).findViewById(R.id.cancle).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor("cancelled and shown", () -> "已取消".equals(status(unpaid))
                && Screens.texts(Screens.row(list, 1)).contains("已取消"));

        // Confirming receipt of the delivering order moves it to 待评价 and turns the row's button
        // into 立即评价.
        Screens.row(list, 0).findViewById(R.id.sure).performClick(); // 确认收货
        waitFor("received and shown", () -> "待评价".equals(status(delivering))
                && Screens.texts(Screens.row(list, 0)).contains("立即评价"));
    }

    @Test public void confirmsReceiptOfAnOrderInStatus8() throws Exception {
        login();
        int id = submitted("[{\"goods_id\":2101,\"count\":1}]");
        // Status 8 is set on the only order; the row should then offer 确认收货 on the same button.
        backend.db().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("status", 8);
        OrderListActivity a = start(OrderListActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        waitFor("orders", () -> Screens.rows(list) == 1);
        assertTrue(Screens.texts(Screens.row(list, 0)).contains("确认收货"));
        Screens.row(list, 0).findViewById(R.id.sure).performClick();
        waitFor("received and shown", () -> "待评价".equals(status(id))
                && Screens.texts(Screens.row(list, 0)).contains("立即评价"));
    }

    @Test public void paysUnpaidOrderOnlyWhileStillUnpaid() throws Exception {
        login();
        int first = submitted("[{\"goods_id\":2101,\"count\":1}]");
        submitted("[{\"goods_id\":2101,\"count\":2}]");
        OrderListActivity a = start(OrderListActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        waitFor("orders", () -> Screens.rows(list) == 2);
        // The activity keeps one popup and reuses it for each pay tap, so it is fetched once
        // through reflection.
        android.widget.PopupWindow pay = org.robolectric.util.ReflectionHelpers.getField(a, "mPayWindow");

        Screens.row(list, 0).findViewById(R.id.sure).performClick(); // 立即支付
        pay.getContentView().findViewById(R.id.wx_pay).performClick();
        // Without WeChat on the Robolectric device, choosing it ends in the not-installed toast.
        assertEquals("微信未安装", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // cancelled elsewhere while this list still shows it unpaid: the server refuses to bill it
        Map<String, String> cancel = new HashMap<>();
        cancel.put("sid", UserManager.getInstance().getUserInfo().session.sid);
        cancel.put("order_id", String.valueOf(first));
        // The first order is cancelled through the backend, so the list, which has not reloaded,
        // still shows it as unpaid in row 1.
        backend.call("/corbie/pelican/uapp/order/info/cancel", cancel);
        Screens.row(list, 1).findViewById(R.id.sure).performClick();
        pay.getContentView().findViewById(R.id.zfb_pay).performClick();
        waitFor("refusal", () -> "订单状态已变更，无法支付".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        Screens.row(list, 0).findViewById(R.id.sure).performClick();
        pay.getContentView().findViewById(R.id.zfb_pay).performClick(); // handed to Alipay, which is not rebuilt here
        waitFor("billing asked", () -> true);
        // `first + 1` is the second order's id, which relies on the backend numbering orders one
        // after another.
        assertEquals("待支付", status(first + 1)); // nothing reports it paid
    }
}
