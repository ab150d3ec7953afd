/*
 * Drives the order screen that the noodle shop's menu opens. The static helpers here check out one
 * dish, choose an address and a payment method, and tap views; other test classes reuse them.
 * Every test starts with an empty local cart and an empty backend order list, so the backend's
 * order count shows exactly what a submit kept. The tests cover the order of input checks, fees
 * stored in cents, a late-night delivery time that rolls over to the next day, refusals that keep
 * nothing, and the payment check repeating until the order is paid.
 */
package com.zalnemex.stu.module.order.submitorder.activity;

import static com.zalnemex.stu.module.order.dishes.DishesListActivityTest.openMenu;
import static com.zalnemex.stu.module.order.dishes.DishesListActivityTest.step;
import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.ui.activities.AddressManagerNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;

public class SubmitOrderActivityTest extends AppTestBase {

    /**
     * Runs before each test: clears the seller 21 goods in Realm and puts a fresh, empty "orders"
     * array into the backend data.
     */
    @Before public void emptyCart() {
        Realm realm = Realm.getDefaultInstance();
        GoodsDaoNew.deleteGoodsBySeller(realm, 21);
        realm.close();
        backend.db().add("orders", new com.google.gson.JsonArray());
    }

    /** One 牛肉面 in the noodle shop's cart, then 去结算: the order screen the menu opens. */
    public static SubmitOrderActivity checkout() throws Exception {
        DishesListActivity menu = openMenu(21);
        step(menu, 1, true);
        tap(menu, R.id.tv_ok);
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The menu only records the started intent, so the order screen is built from that intent
        // by hand.
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SubmitOrderActivity.class, next).setup().get();
    }

    /** Picks the address at this row on the address screen the order screen opens, and hands it back. */
    public static void chooseAddress(SubmitOrderActivity a, int row) throws Exception {
        tap(a, R.id.choose_address_hide);
        Intent open = shadowOf(a).getNextStartedActivity();
        AddressManagerNewActivity addresses = Robolectric.buildActivity(AddressManagerNewActivity.class, open).setup().get();
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.address_manager_list);
        // The address list fills from a backend reply, so the row is tapped only once both
        // addresses are there.
        waitFor("addresses", () -> list.getAdapter().getItemCount() == 2);
        Screens.row(list, row).performClick();
        // The address screen's result is passed back by hand, because Robolectric only records the
        // started screen and does not run it.
        shadowOf(a).receiveResult(open, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    /** Picks a payment method in the popup (1 微信支付, 2 支付宝支付). */
    public static void choosePayment(SubmitOrderActivity a, int row) {
        tap(a, R.id.rl_pay_method);
        // The popup's list sits in a private field of a private field, so it is reached by
        // reflection.
        RecyclerView tags = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mCampusPop"), "mRecycleView");
        Screens.row(tags, row).findViewById(R.id.linear_layout).performClick();
    }

    /** Taps a view once the debounced (ButterKnife) taps are taken again: they re-arm on the main looper. */
    public static void tap(Activity a, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test public void submitsUnpaidOrderForCartAndAddress() throws Exception {
        login();
        SubmitOrderActivity a = checkout();
        assertEquals("¥18.00", text(a, R.id.submit_order_goods_total_price)); // 15.00 + box 1.00 + delivery 2.00

        // Without an address the submit is refused first; the payment check comes only after an
        // address has been chosen.
        tap(a, R.id.bt_submit_order);
        assertEquals(a.getString(R.string.shipping_address_empty), ShadowToast.getTextOfLatestToast());
        chooseAddress(a, 0);
        assertEquals("东区学生公寓-3号楼201", text(a, R.id.address_name));
        tap(a, R.id.bt_submit_order);
        assertEquals(a.getString(R.string.charge_way_empty), ShadowToast.getTextOfLatestToast());

        choosePayment(a, 1); // WeChat is not installed here: nothing is submitted
        tap(a, R.id.bt_submit_order);
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        waitFor("no request", () -> true);
        // The still-empty orders array shows that the WeChat refusal came before any request.
        assertEquals(0, backend.db().getAsJsonArray("orders").size());

        choosePayment(a, 2);
        assertEquals("支付宝支付", text(a, R.id.tv_pay_method));
        tap(a, R.id.bt_submit_order);
        waitFor("order kept", () -> backend.db().getAsJsonArray("orders").size() == 1);
        JsonObject order = backend.db().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(1, order.get("status").getAsInt()); // unpaid: no billing service completes it
        // Fees are stored in cents: 15.00 becomes 1500, the box fee 1.00 becomes 100 and delivery
        // 2.00 becomes 200.
        assertEquals("[1500, 100, 200]", "[" + order.get("goods_fee") + ", " + order.get("package_fee") + ", " + order.get("delivery_fee") + "]");
        assertEquals("牛肉面", order.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("3号楼201", order.getAsJsonObject("addr_info").get("detail_addr").getAsString());
    }

    @Test public void anOrderPlacedLateAtNightIsDueAfterMidnight() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Minute of the day in UTC, because the epoch count has no zone; for example 10:00 UTC
        // gives 600.
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        // The shift from UTC is folded into the range -720..719 minutes, and the + 1440 lifts the
        // negative remainders that Java's % keeps. For 600: 1425 - 600 = 825, 825 + 2160 = 2985,
        // 2985 % 1440 = 105, 105 - 720 = -615. That is a zone 10 h 15 min behind UTC, where 10:00
        // UTC is 23:45.
        long offset = ((23 * 60 + 45 - minuteOfDay) % 1440 + 1440 + 720) % 1440 - 720; // makes it 23:45 here
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (offset * 60000), "Late"));
        try {
            login();
            SubmitOrderActivity a = checkout(); // the noodle shop cooks for 30 minutes
            // 23:45 plus the shop's 30 minutes lands just after midnight, so the shown time must
            // fall between 0:00 and 0:29.
            assertTrue(text(a, R.id.tv_served_time), text(a, R.id.tv_served_time).matches("立即配送约0:[0-2]\\d送达"));
            chooseAddress(a, 0);
            choosePayment(a, 2);
            tap(a, R.id.bt_submit_order);
            waitFor("order kept", () -> backend.db().getAsJsonArray("orders").size() == 1);
            // Calendar.getInstance reads the replaced default zone, so "tomorrow" is the date
            // after 23:45 in that zone.
            java.util.Calendar tomorrow = java.util.Calendar.getInstance();
            tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
            String due = backend.db().getAsJsonArray("orders").get(0).getAsJsonObject().get("delivery_time").getAsString();
            assertTrue(due, due.startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 0:"));
        } finally {
            // Restores the JVM-wide default zone so later tests see the real one.
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test public void refusalOrLostSessionKeepsNothing() throws Exception {
        login();
        SubmitOrderActivity a = checkout();
        chooseAddress(a, 0);
        choosePayment(a, 2);
        // The first backend goods entry is edited in place, so the next request sees the change.
        JsonObject noodles = backend.db().getAsJsonArray("goods").get(0).getAsJsonObject();
        noodles.addProperty("stock", 0); // sold out meanwhile
        tap(a, R.id.bt_submit_order);
        waitFor("refusal", () -> "牛肉面库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.db().getAsJsonArray("orders").size());
        // Stock is put back so the next submit can fail only because of the ended session.
        noodles.addProperty("stock", 20);

        backend.endSessions(); // logged out meanwhile: the login screen opens, nothing is kept
        tap(a, R.id.bt_submit_order);
        waitFor("login asked", () -> !com.zalnemex.stu.model.UserManager.getInstance().isLoggedIn());
        assertEquals(com.zalnemex.stu.ui.activities.MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, backend.db().getAsJsonArray("orders").size());
    }

    @Test public void payCheckAsksAgainUntilTheOrderIsPaid() throws Exception {
        login();
        SubmitOrderActivity a = checkout();
        int id = com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivityTest.submitted("[{\"goods_id\":2101,\"count\":1}]");
        java.util.concurrent.Callable<Boolean> paid = () -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功");
        // Message what 1, with the order id as a string, posted straight to the screen's pay
        // handler.
        a.payHandler.sendMessage(android.os.Message.obtain(a.payHandler, 1, String.valueOf(id))); // as a pay callback asks
        waitForReplies();
        // waitForReplies lets the first check's reply arrive; the order is still status 1, so no
        // success dialog appears.
        assertFalse(paid.call()); // unpaid: asked again 3 s later
        backend.db().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("status", 2); // paid (set here only)
        // Polling gives the repeated check time to run and find status 2, which brings up the
        // success dialog.
        waitFor("paid", paid);
    }
}
