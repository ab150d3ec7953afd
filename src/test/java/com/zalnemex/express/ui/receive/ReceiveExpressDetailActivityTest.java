/*
 * Opens ReceiveExpressDetailActivity either from a list row or straight from an intent carrying
 * ORDER_ID, then checks what it shows for a waiting, a taken, an overdue, a foreign and a
 * logged-out parcel. Further tests cover the courier call and fee dialogs and a launch from a
 * push. The detail loads asynchronously, so most checks first wait for a field the server fills
 * before reading the rest. Ids 201, 202, 204 and 205 are entries in the backend's parcels data.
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
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnemex.express.entity.ExpressDetailedInfo;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.activities.MainActivity;
import com.zalnemex.stu.ui.views.AloadingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A parcel's pickup detail: code, place, courier and fee, by state; refusals show the error view. */
public class ReceiveExpressDetailActivityTest extends AppTestBase {

    /**
     * Starts the login and waits until UserManager reports a logged-in user.
     */
    private static void logIn() throws Exception {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
    }

    private static ReceiveExpressDetailActivity detail(int orderId) {
        // This intent lacks is_push, so it is the plain path. setup() runs through resume, which
        // starts the load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveExpressDetailActivity.class).putExtra("ORDER_ID", orderId);
        return Robolectric.buildActivity(ReceiveExpressDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the raw View visibility constant, which the tests compare with VISIBLE or GONE.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test public void rowOpensDetailWithPickupCodeAndOneKeyTake() throws Exception {
        logIn();
        ReceiveExpressActivityNewJib host = Robolectric.buildActivity(ReceiveExpressActivityNewJib.class).setup().get();
        RecyclerView list = (RecyclerView) fragmentView(host, UnTakeFragment.class).findViewById(R.id.my_recycleView);
        waitFor("parcels", () -> rows(list) > 0);
        row(list, 0).findViewById(R.id.re_duein).performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ReceiveExpressDetailActivity a = Robolectric.buildActivity(ReceiveExpressDetailActivity.class, intent).setup().get();
        // The pickup code appears only once the detail has loaded, so waiting on it guards the
        // asserts below.
        waitFor("detail", () -> "283746".equals(text(a, R.id.tv_getPwdValue)));
        // The company name is shown in the view whose id ends in Key, next to the number in the
        // Value view.
        assertEquals("顺丰速运", text(a, R.id.tv_expressNumKey));
        assertEquals("SF1001", text(a, R.id.tv_expressNumValue));
        assertEquals("东区快递柜3号楼门口", text(a, R.id.tv_saveAddrValue));
        assertEquals("13900000011", text(a, R.id.tv_couierPhoneNum));
        assertEquals(View.VISIBLE, shown(a, R.id.ll_a_key_to_take));
        assertEquals(View.GONE, shown(a, R.id.ll_timeout_fee));
        assertEquals(View.GONE, shown(a, R.id.tv_invalid));

        a.findViewById(R.id.ll_a_key_to_take).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(EnterOpenBoxActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals(201, ((ExpressDetailedInfo) open.getSerializableExtra("bill")).id);
        // FLAG_ACTIVITY_FORWARD_RESULT makes the box screen's result go to the list that started
        // this detail for a result. The detail finishes itself, so it is not in between.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(a.isFinishing());
    }

    @Test public void takenOverdueForeignAndLoggedOutParcels() throws Exception {
        logIn();
        ReceiveExpressDetailActivity taken = detail(204);
        // Parcel 204 is already taken, so the invalid-code notice and the out time show, while the
        // one-key take and position rows are hidden.
        waitFor("taken", () -> "SF0998".equals(text(taken, R.id.tv_expressNumValue)));
        assertEquals(View.VISIBLE, shown(taken, R.id.tv_invalid));
        assertEquals("已取件，取件码已失效", text(taken, R.id.tv_invalid));
        assertEquals(View.GONE, shown(taken, R.id.ll_didui_take_hint)); // no "快递已到" once taken
        assertEquals("2017-06-11 12:05:00", text(taken, R.id.tv_outTimeValue));
        assertEquals(View.GONE, shown(taken, R.id.ll_a_key_to_take));
        assertEquals(View.GONE, shown(taken, R.id.ll_look_position)); // shown only for a stored parcel

        ReceiveExpressDetailActivity overdue = detail(202); // counter pickup, 2.00 due, no free hours left
        waitFor("overdue", () -> "YT2002".equals(text(overdue, R.id.tv_expressNumValue)));
        assertEquals(View.VISIBLE, shown(overdue, R.id.iv_extension_remind));
        assertEquals("已超出免费保管时间，将收取超时费", text(overdue, R.id.iv_extension_remind));
        assertEquals("￥2.00", text(overdue, R.id.tv_timeout_fee));
        assertEquals(View.GONE, shown(overdue, R.id.ll_a_key_to_take));
        assertEquals(View.VISIBLE, shown(overdue, R.id.ll_didui_take_hint));
        assertEquals(View.GONE, shown(overdue, R.id.ll_look_position));

        ReceiveExpressDetailActivity foreign = detail(205); // another user's parcel
        AloadingView load = (AloadingView) foreign.findViewById(R.id.loading_view);
        waitFor("error view", () -> load.getChildAt(1).getVisibility() == View.VISIBLE);
        // For another user's parcel, the error view is shown and the pickup code stays empty.
        assertEquals("", text(foreign, R.id.tv_getPwdValue));

        // Ending the backend sessions makes the next request fail as logged out. The app then
        // clears its login and starts MainActivity, and the pickup code is never filled.
        backend.endSessions();
        ReceiveExpressDetailActivity loggedOut = detail(201);
        waitFor("logged out", () -> !UserManager.getInstance().isLoggedIn());
        Intent gate = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), gate.getComponent().getClassName());
        assertFalse("283746".equals(text(loggedOut, R.id.tv_getPwdValue)));
    }

    @Test public void callsTheCourierAndShowsFeeRules() throws Exception {
        logIn();
        ReceiveExpressDetailActivity a = detail(202);
        waitFor("detail", () -> "YT2002".equals(text(a, R.id.tv_expressNumValue)));
        // Tapping the courier row shows a confirm dialog with the number. Confirming starts
        // ACTION_CALL with a tel: URI for that number.
        a.findViewById(R.id.rl_courier).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("拨打13900000022"));
        dialog.findViewById(R.id.btn_yes).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000022", call.getDataString());

        // The fee-rules control opens a second dialog with the fee rules text.
        a.findViewById(R.id.ll_lcharge_show).performClick();
        List<String> rules = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(rules.toString(), rules.contains("资费说明") && rules.contains("免费保管48小时，超时每天1元"));
    }

    @Test public void fromPushRestoresTheSavedLoginOrAsksToLogIn() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ReceiveExpressDetailActivity.class)
                .putExtra("is_push", true).putExtra("ORDER_ID", 201);
        ReceiveExpressDetailActivity noLogin = Robolectric.buildActivity(ReceiveExpressDetailActivity.class, push).setup().get();
        // Started from a push with no saved login, the screen finishes and sends the user to
        // MainActivity.
        waitFor("closed", () -> noLogin.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(noLogin).getNextStartedActivity().getComponent().getClassName());

        logIn();
        UserManager.getInstance().setUserInfo(null); // the app was started afresh by the notification
        // Once a login is saved and the in-memory user info is cleared, the same push intent
        // restores the login and loads the detail.
        ReceiveExpressDetailActivity a = Robolectric.buildActivity(ReceiveExpressDetailActivity.class, push).setup().get();
        waitFor("detail", () -> "283746".equals(text(a, R.id.tv_getPwdValue)));
        assertTrue(UserManager.getInstance().isLoggedIn());
    }
}
