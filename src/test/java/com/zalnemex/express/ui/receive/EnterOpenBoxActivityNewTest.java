/*
 * Drives the one-key box opening screen against the backend's JSON data. Tests edit parcels and
 * cabinets in backend.db() to create a fee, a missing parcel, a jammed door, an offline cabinet
 * and no network, then check the status text, which rows are visible and the result code.
 * openBoxOf sets host and started, and the success test later uses both to hand the result back to
 * the waiting list. The parcels array is deep-copied when the test object is built and put back
 * after each test, because tests remove parcels and rewrite out_time.
 */
package com.zalnemex.express.ui.receive;

import static com.zalnemex.stu.Screens.fragmentView;
import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.rows;
import static com.zalnemex.stu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Opening a parcel's cabinet box from the app ("一键开箱"), reached from the waiting list. */
public class EnterOpenBoxActivityNewTest extends AppTestBase {
    private ReceiveExpressActivityNewJib host;
    private RecyclerView list;
    private Intent started;
    /**
     * deepCopy matters because tests change the live objects in place. A plain reference would put
     * back the already edited array.
     */
    private final JsonArray parcels = backend.db().getAsJsonArray("parcels").deepCopy();

    @After public void restoreParcels() {
        // JsonObject.add replaces the value stored under an existing key, so this swaps the whole
        // array back.
        backend.db().add("parcels", parcels);
    }

    /** Logs in, opens the waiting list and taps "一键开箱" on the row of this parcel. */
    private EnterOpenBoxActivityNew openBoxOf(String expCode) throws Exception {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        host = Robolectric.buildActivity(ReceiveExpressActivityNewJib.class).setup().get();
        list = (RecyclerView) fragmentView(host, UnTakeFragment.class).findViewById(R.id.my_recycleView);
        waitFor("parcels", () -> rows(list) > 0);
        // Every row whose texts contain the code gets its button clicked. If no row matches,
        // nothing is started and the next read of the started intent throws on null.
        for (int i = 0; i < rows(list); i++) {
            if (texts(row(list, i)).contains(expCode)) {
                row(list, i).findViewById(R.id.ll_a_key_to_take).performClick();
            }
        }
        // started is kept so that receiveResult can later be matched to the request the host made.
        started = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EnterOpenBoxActivityNew.class, started).setup().get();
    }

    /**
     * Returns the live element, so edits made through it change what the backend serves. Returns
     * null when nothing matches, and each element must have the key or the getAsString call
     * throws.
     */
    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : backend.db().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_open_box_status)).getText().toString();
    }

    @Test public void openingTheBoxTakesTheParcelAndTheListReloadsWithoutIt() throws Exception {
        // With charge_info removed, the fee row is hidden, as the first asserts check.
        find("parcels", "id", "201").remove("charge_info"); // nothing to pay: the server sends no charge info
        EnterOpenBoxActivityNew box = openBoxOf("SF1001");
        assertEquals("东区快递柜", ((TextView) box.findViewById(R.id.tv_addr)).getText().toString());
        assertEquals("A01", ((TextView) box.findViewById(R.id.tv_cabinet_number)).getText().toString());
        assertEquals(View.GONE, box.findViewById(R.id.ll_timeout_fee).getVisibility());
        for (int id : new int[] {R.id.ll_open_box_status, R.id.ll_again_open_box, R.id.ll_hint_customer_ervices}) {
            assertEquals(View.GONE, box.findViewById(id).getVisibility()); // only 确认开箱 before the first attempt
        }

        box.findViewById(R.id.ll_open_box).performClick();
        waitFor("box opened", () -> "箱门打开成功".equals(status(box)));
        // A non-empty out_time shows that the backend recorded the pickup.
        assertFalse(find("parcels", "id", "201").get("out_time").getAsString().isEmpty());
        assertEquals(View.GONE, box.findViewById(R.id.ll_again_open_box).getVisibility());

        box.onBackPressed();
        // After a successful opening, a back press returns code 2. Forwarding it to the host
        // reloads the list, which now has 2 rows: the 3 waiting parcels minus the one just taken.
        assertEquals(2, shadowOf(box).getResultCode());
        shadowOf(host).receiveResult(started, 2, null);
        waitFor("reloaded list", () -> rows(list) == 2);
        assertFalse(texts(list).contains("SF1001"));
    }

    @Test public void refusedStatusChecksStillEndInTheFailureResult() throws Exception {
        EnterOpenBoxActivityNew box = openBoxOf("SF1001");
        box.findViewById(R.id.ll_open_box).performClick();
        // The toast means the open command was accepted. The parcel is removed only after that, so
        // the later status checks fail but the command itself did not.
        waitFor("command sent", () -> "发送一键开箱成功".equals(ShadowToast.getTextOfLatestToast()));
        backend.db().getAsJsonArray("parcels").remove(find("parcels", "id", "201")); // every check now fails: 快件不存在
        waitFor("failure after three checks", () -> "箱门打开失败".equals(status(box)));
        // After a failure, both the retry row and the customer-service hint row are shown.
        assertEquals(View.VISIBLE, box.findViewById(R.id.ll_again_open_box).getVisibility());
        assertEquals(View.VISIBLE, box.findViewById(R.id.ll_hint_customer_ervices).getVisibility());
    }

    @Test public void feeDueJammedDoorOfflineCabinetAndNoNetworkDoNotOpen() throws Exception {
        EnterOpenBoxActivityNew box = openBoxOf("ZT3003"); // 1.00 due
        assertEquals("￥1.00", ((TextView) box.findViewById(R.id.tv_timeout_fee)).getText().toString());
        box.findViewById(R.id.ll_open_box).performClick();
        // With a fee due, the tap shows a pickup-instructions dialog instead of sending the
        // command. The main looper is then run 4 seconds ahead so delayed work can fire, and the
        // empty out_time shows nothing was taken.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取件说明"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("", find("parcels", "id", "203").get("out_time").getAsString());

        // With door_ok false, the opening ends in the failure status. The flag is set back to true
        // right after, so the offline case that follows is tested on its own.
        find("cabinets", "code", "A01").addProperty("door_ok", false);
        EnterOpenBoxActivityNew jammed = openBoxOf("SF1001");
        jammed.findViewById(R.id.ll_open_box).performClick();
        waitFor("failure after three checks", () -> "箱门打开失败".equals(status(jammed)));
        assertEquals(View.VISIBLE, jammed.findViewById(R.id.ll_again_open_box).getVisibility());
        assertEquals(View.VISIBLE, jammed.findViewById(R.id.ll_hint_customer_ervices).getVisibility());
        find("cabinets", "code", "A01").addProperty("door_ok", true);

        find("cabinets", "code", "A01").addProperty("online", false);
        jammed.findViewById(R.id.ll_again_open_box).performClick();
        // An offline cabinet is refused with a toast.
        waitFor("refusal", () -> "快递柜离线，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        find("cabinets", "code", "A01").addProperty("online", true);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        jammed.findViewById(R.id.ll_again_open_box).performClick();
        // Even with 10 seconds of looper time, an unchanged out_time shows that a retry without
        // network sent nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("", find("parcels", "id", "201").get("out_time").getAsString());
        jammed.onBackPressed();
        // No opening succeeded, so the back press gives RESULT_CANCELED instead of the 2 seen in
        // the success test.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(jammed).getResultCode());
    }
}
