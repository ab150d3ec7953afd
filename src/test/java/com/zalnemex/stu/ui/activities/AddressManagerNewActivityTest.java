/*
 * Adds a delivery address end to end. A logged-in user opens the address manager with address type
 * 3 and starts the editing screen from its action-bar icon. The editor refuses to send before a
 * place is picked, takes the place back from the locate screen, then sends the typed details. The
 * backend must then hold a third address for user 1, and handing the editor's OK result back to
 * the manager must reload its list to three rows.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.bean.LocalBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddressManagerNewActivityTest extends AppTestBase {

    @Test public void addsDeliveryAddressAtPickedPlace() throws Exception {
        login();
        AddressManagerNewActivity manager = Robolectric.buildActivity(AddressManagerNewActivity.class,
                new Intent().putExtra("address_type", 3)).setup().get();
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.address_manager_list);
        // Rows come from a backend reply, so the count is polled; the backend starts with two
        // addresses.
        waitFor("addresses", () -> list.getAdapter().getItemCount() == 2);
        TextView plus = (TextView) manager.findViewById(R.id.actionbar_right_icon_iv); // 新增地址 is hidden now
        // Index 2 of the compound drawables is the right-hand one.
        assertNotNull(plus.getCompoundDrawables()[2]);
        Screens.touch(plus);
        Intent add = shadowOf(manager).getNextStartedActivity();
        AddressEditingActivity a = Robolectric.buildActivity(AddressEditingActivity.class, add).setup().get();

        tap(a, R.id.tv_send);
        // The send is refused on the missing place alone, while the text fields are still empty.
        assertEquals(a.getString(R.string.please_add_location_address), ShadowToast.getTextOfLatestToast());
        tap(a, R.id.tv_school_address);
        Intent locate = shadowOf(a).getNextStartedActivity();
        assertEquals(LocateActivity.class.getName(), locate.getComponent().getClassName());
        // Request code 1111 with a LocalBean under "Location" is the locate screen's reply: a
        // place name and two coordinate strings.
        shadowOf(a).receiveResult(locate, 1111, new Intent().putExtra("Location", new LocalBean("图书馆", "120.1549", "30.2750")));
        ((EditText) a.findViewById(R.id.et_address_detailed)).setText("二楼自习室");
        ((EditText) a.findViewById(R.id.et_contact_name)).setText("林同学");
        ((EditText) a.findViewById(R.id.et_contact_phone)).setText("13800000001");
        tap(a, R.id.tv_send);
        waitFor("saved", () -> backend.db().getAsJsonArray("addresses").size() == 3);
        JsonObject added = backend.db().getAsJsonArray("addresses").get(2).getAsJsonObject();
        // The new address is appended, so it sits at index 2. uid is printed through toString, so
        // a string-valued uid would show quoted and not match 1.
        assertEquals("[图书馆, 二楼自习室, 1]", "[" + added.get("gps_addr").getAsString() + ", " + added.get("detail_addr").getAsString()
                + ", " + added.get("uid") + "]");
        waitFor("closed", () -> a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result is not delivered on its own; passing the editor's code and intent back by
        // hand triggers the manager's reload.
        shadowOf(manager).receiveResult(add, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        waitFor("list reloaded", () -> list.getAdapter().getItemCount() == 3);
    }
}
