/*
 * Tests the order detail screen on orders submitted straight to the backend: what it shows, the
 * WeChat pay request started from 去支付, and the status-dependent buttons such as 确认收货. Tests change
 * the shared `orders` array in place, so a copy taken when the test object is built is written
 * back after each test. WeChat is replaced by a dynamic proxy set both on the activity and on the
 * `PayUtils` singleton.
 */
package com.zalnemex.stu.module.order.orderdetail.view;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivityTest.submitted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.utils.PayUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class OrderDetailActivityTest extends AppTestBase {
    /**
     * JUnit builds a new instance for each test method, so this copy is taken just before each
     * test runs.
     */
    private final JsonArray orders = backend.db().getAsJsonArray("orders").deepCopy();

    @After public void restoreOrders() {
        // Putting the copy back under `orders` replaces the whole array, dropping orders this test
        // submitted and undoing status changes.
        backend.db().add("orders", orders);
    }

    @Test public void showsOrderFromBackend() throws Exception {
        login();
        int id = submitted("[{\"goods_id\":2102,\"count\":2},{\"goods_id\":2101,\"count\":1}]");
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", id)).setup().get();
        // The order number fills in only after the backend replies, so a non-empty `order_num`
        // marks a loaded detail.
        waitFor("detail", () -> ((TextView) a.findViewById(R.id.order_num)).getText().length() > 0);
        String order = backend.db().getAsJsonArray("orders").get(0).getAsJsonObject().get("order_no").getAsString();
        assertEquals(order, ((TextView) a.findViewById(R.id.order_num)).getText().toString());
        java.util.List<String> shown = Screens.texts(a.getWindow().getDecorView());
        assertEquals("订单已提交，等待支付", shown.get(0)); // the last trace entry
        // Read as: 2 × 8.00 = 16.00, plus 15.00, plus 3.00 for three boxes, plus 2.00 delivery;
        // the 31.00 before the 36.00 total is the goods alone (16.00 + 15.00).
        assertEquals("[鸡蛋面, 2, ￥16.00, 牛肉面, 1, ￥15.00, ￥3.00, ￥2.00, 3, ￥31.00, 3, ￥36.00, 支付宝支付]",
                shown.subList(shown.indexOf("鸡蛋面"), shown.indexOf("支付宝支付") + 1).toString());
        assertEquals("[立即配送, 林同学 13800000001 东区学生公寓3号楼201, 少放辣,, 取消订单, 去支付]",
                shown.subList(shown.indexOf("立即配送"), shown.indexOf("去支付") + 1).toString());

        // 去支付 with WeChat (installed, as far as the app asks): the SDK's own check passes the request the prepay makes
        com.tencent.mm.opensdk.modelbase.BaseReq[] sent = new com.tencent.mm.opensdk.modelbase.BaseReq[1];
        IWXAPI wx = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, m, args) -> m.getName().equals("sendReq") ? (sent[0] = (com.tencent.mm.opensdk.modelbase.BaseReq) args[0]) != null : true);
        ReflectionHelpers.setField(a, "msgApi", wx);
        // Both the activity's `msgApi` and the singleton's `wxApi` are replaced, since the
        // activity is handed the proxy through its field and the prepay request goes through
        // `PayUtils`.
        PayUtils.getInstance().wxApi = wx;
        a.findViewById(R.id.sure).performClick();
        ((android.widget.PopupWindow) ReflectionHelpers.getField(a, "mPayWindow")).getContentView().findViewById(R.id.wx_pay).performClick();
        waitFor("WeChat asked to pay", () -> sent[0] != null);
        // The singleton outlives this test, so the proxy is removed from it before any other test
        // runs.
        PayUtils.getInstance().wxApi = null;
        // `checkArgs` is the SDK's own validation of the request the prepay reply was turned into.
        assertTrue(sent[0].checkArgs());

        // A new activity is built after the change because the first one has already loaded its
        // data.
        backend.db().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("status", 5); // received
        OrderDetailActivity received = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", id)).setup().get();
        waitFor("received detail", () -> received.findViewById(R.id.appraise_layout).isShown());
        assertFalse(received.findViewById(R.id.bottom_layout).isShown()); // no 取消订单 / 去支付
    }

    @Test public void confirmsReceiptOfAnOrderInStatus8() throws Exception {
        login();
        int id = submitted("[{\"goods_id\":2101,\"count\":1}]");
        JsonObject order = backend.db().getAsJsonArray("orders").get(0).getAsJsonObject();
        // This object is the one the backend serves, so the screen sees status 8 and later the
        // test reads the status the backend set in it.
        order.addProperty("status", 8);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", id)).setup().get();
        waitFor("detail", () -> "确认收货".equals(((TextView) a.findViewById(R.id.sure)).getText().toString()));
        a.findViewById(R.id.sure).performClick();
        // Confirming finishes the activity once the backend has accepted; this test expects status
        // 5 and result code 12 afterwards.
        waitFor("accepted", a::isFinishing);
        assertEquals(5, order.get("status").getAsInt());
        assertEquals(12, shadowOf(a).getResultCode());
    }
}
