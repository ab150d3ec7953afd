/*
 * Tests the shop list screen against the test backend: how it loads when no location fix arrives
 * or when permission is denied, how open and resting shops are shown, and which taps start the
 * menu or the order list. `login` and `shops` are shared helpers; the first is also used by the
 * other screens' tests, since every backend call there needs a logged-in session.
 */
package com.zalnemex.stu.module.order.index.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.customwidgets.RatingBar;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;
import com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderIndexActivityTest extends AppTestBase {

    /** Logs in user 1 through the backend, as the login screen does. */
    public static void login() throws Exception {
        // The last argument is passed as null, so no callback is run; completion is found by
        // polling `isLoggedIn`.
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
    }

    /** The shop list once it has loaded (no location fix arrives here, so it loads from the held place). */
    static RecyclerView shops(OrderIndexActivity a, int rows) throws Exception {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        // Counts rendered rows rather than adapter items, so the wait ends only once the rows are
        // laid out on screen.
        waitFor(rows + " shops", () -> Screens.rows(list) == rows);
        return list;
    }

    @Test public void listsShopsWithoutFixAndOpensOnlyOpenOnes() throws Exception {
        login();
        // With permissions granted the screen asks for a location, but none arrives under
        // Robolectric; the list must still load, and the toast below reports the missing address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        OrderIndexActivity a = start(OrderIndexActivity.class);
        RecyclerView list = shops(a, 2);
        assertEquals(a.getString(R.string.unable_get_address), ShadowToast.getTextOfLatestToast());
        assertEquals("[一品面馆, ¥15.00起送, 配送费¥2.00]", Screens.texts(Screens.row(list, 0)).toString());
        // The rest badge is hidden on the open shop (row 0) and shown on the resting one (row 1).
        assertEquals(View.GONE, Screens.row(list, 0).findViewById(R.id.item_merchant_operating_status).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(list, 1).findViewById(R.id.item_merchant_operating_status).getVisibility());
        // The rating is taken from the shop's single seeded rating; row 1 has none, so it shows
        // zero.
        assertEquals(4.5f, ((RatingBar) Screens.row(list, 0).findViewById(R.id.rating_rb)).getRating(), 0); // its one rating
        assertEquals(0f, ((RatingBar) Screens.row(list, 1).findViewById(R.id.rating_rb)).getRating(), 0); // no ratings

        Screens.row(list, 1).findViewById(R.id.ll_merchant_view_holder).performClick(); // resting shop
        assertEquals(a.getString(R.string.merchant_relaxation), ShadowToast.getTextOfLatestToast());
        // A resting shop only toasts, so no activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        Screens.row(list, 0).findViewById(R.id.ll_merchant_view_holder).performClick();
        Intent menu = shadowOf(a).getNextStartedActivity();
        assertEquals(DishesListActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(21, ((ShopItemBean) menu.getParcelableExtra("seller_info")).id);

        // The action bar icon reacts to a touch, so a touch event is sent instead of
        // `performClick`.
        Screens.touch(a.findViewById(R.id.actionbar_right_icon_iv));
        assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aShopOutsideItsHoursShowsTheRestBadge() throws Exception {
        login();
        // These are the first seller's first hours row in the shared backend data; the object is
        // changed in place, so the backend serves the new hours.
        com.google.gson.JsonObject hours = backend.db().getAsJsonArray("sellers").get(0).getAsJsonObject()
                .getAsJsonArray("seller_hours").get(0).getAsJsonObject();
        // For example, at 23:xx the value is (23 + 2) % 24 = 1, giving "01:00"; with start and end
        // equal the shop is open for no minute, whatever the hour.
        String later = String.format("%02d:00", (java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 2) % 24);
        hours.addProperty("start_time", later); // open for no minute of the day
        hours.addProperty("end_time", later);
        OrderIndexActivity a = start(OrderIndexActivity.class);
        // Request code 200 with both results -1 (PERMISSION_DENIED) takes the same path as a user
        // refusing the location prompt.
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1, -1});
        RecyclerView list = shops(a, 2);
        assertEquals(View.VISIBLE, Screens.row(list, 0).findViewById(R.id.item_merchant_operating_status).getVisibility());
        Screens.row(list, 0).findViewById(R.id.ll_merchant_view_holder).performClick();
        assertEquals(a.getString(R.string.merchant_relaxation), ShadowToast.getTextOfLatestToast());
        // The hours are set back to the full day so that shops open normally in later tests.
        hours.addProperty("start_time", "00:00");
        hours.addProperty("end_time", "23:59");
    }

    @Test public void locationDeniedStillLoadsShops() throws Exception {
        login();
        OrderIndexActivity a = start(OrderIndexActivity.class);
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1, -1});
        shops(a, 2);
        assertEquals(a.getString(R.string.unable_get_address), ShadowToast.getTextOfLatestToast());
    }
}
