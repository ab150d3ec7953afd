/*
 * Tests the list and the detail screen of the user's unfinished repairs against the test backend,
 * and provides the static helpers order, confirm and open that other activity tests import. order
 * hands back the live order object from the backend store, so tests change status or repairer on
 * it to act as the server changing things between requests. The @Before hook puts order 31 back to
 * status 1 because tests revoke it (status 6) or accept it (status 2). Each test drives taps and
 * the confirm dialog, then waits for the backend's answer to show up as a toast, the empty view, a
 * finishing activity or the next started Intent.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.rows;
import static com.zalnemex.stu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.ui.views.AloadingView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The user's unfinished repairs (home tile 2000): list, revoke, call, open; the unfinished detail; failures. */
public class RepairUnFinishActivityTest extends AppTestBase {

    /**
     * Scans "repair_orders" linearly and returns the element itself, not a copy, so property
     * changes go into the backend store; an unknown id gives null, and callers that chain a call
     * on it then throw NullPointerException.
     */
    static JsonObject order(int id) {
        for (JsonElement e : backend.db().getAsJsonArray("repair_orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Taps the shown dialog's positive button (CustomDialog). */
    static void confirm() {
        // Works on the most recently shown dialog; if none was shown, getLatestDialog is null and
        // this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so views
     * are laid out and first requests are sent when this returns.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Before public void waitingRepair() {
        order(31).addProperty("status", 1); // each test starts from the seeded waiting order
    }

    /**
     * The "APP_NAME" extra becomes the title bar text; the seeded user has one unfinished order,
     * 31.
     */
    @Test public void listsOwnUnfinishedRepairsRevokesAndOpens() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RepairUnFinishActivity.class).putExtra("APP_NAME", "网络报修");
        RepairUnFinishActivity activity = open(RepairUnFinishActivity.class, start);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_repair_state);
        assertEquals("网络报修", LoginActivityTest.text(activity, R.id.tv_sound_bar_title));
        waitFor("list", () -> rows(list) == 1);
        assertTrue(texts(row(list, 0)).contains("R201706200031"));
        assertTrue(texts(row(list, 0)).contains("网络-有线网络"));

        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairUnfinishDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("repair_id", -1));

        // Revoking asks first; after confirm the server sets status 6, and with no order left the
        // list shows the load view's first child, its empty view, together with "撤销成功".
        row(list, 0).findViewById(R.id.bt_repair_back).performClick();
        confirm();
        waitFor("revoked", () -> order(31).get("status").getAsInt() == 6);
        AloadingView loadView = (AloadingView) activity.findViewById(R.id.load_view);
        waitFor("nothing left", () -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()) && loadView.getChildAt(0).isShown());

        // Even with an empty list, the header link opens the finished list and bt_add opens a new
        // repair form; each Intent is consumed in turn.
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals(RepairFinishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LoginActivityTest.click(activity, R.id.bt_add);
        assertEquals(RepairActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Order 30 belongs to another user and is being processed, so the detail hides the revoke bar
     * and colours the second progress step green.
     */
    @Test public void detailShowsOwnWaitingRepairAndRevokesIt() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        Intent others = new Intent(RuntimeEnvironment.getApplication(), RepairUnfinishDetailActivity.class).putExtra("repair_id", 30);
        RepairUnfinishDetailActivity other = open(RepairUnfinishDetailActivity.class, others);
        waitFor("other's detail", () -> texts(other.findViewById(android.R.id.content)).contains("R201706190030"));
        assertFalse(other.findViewById(R.id.rl_bt).isShown()); // not the user's order: no revoke
        TextView accepted = (TextView) other.findViewById(R.id.status_sequence_tv2); // 处理中: the progress reaches 已受理
        assertEquals(other.getResources().getColor(R.color.green_5be1a3), accepted.getCurrentTextColor());

        Intent start = new Intent(RuntimeEnvironment.getApplication(), RepairUnfinishDetailActivity.class).putExtra("repair_id", 31);
        RepairUnfinishDetailActivity detail = open(RepairUnfinishDetailActivity.class, start);
        View content = detail.findViewById(android.R.id.content);
        waitFor("detail", () -> texts(content).contains("R201706200031"));
        assertTrue(texts(content).containsAll(Arrays.asList("网络-有线网络", "宿舍网口无法上网", "滨江校区东区3号楼301室")));
        detail.findViewById(R.id.tv_look_all).performClick();
        assertEquals(RepairLookAllStateActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        order(31).addProperty("status", 2); // accepted meanwhile: the server refuses
        detail.findViewById(R.id.bt_repair_back).performClick();
        confirm();
        waitFor("refused", () -> "报修已受理，无法撤销".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the detail open; once status is back to 1, the same tap and confirm
        // revoke it, finish the screen and leave status 6 in the store.
        assertFalse(detail.isFinishing());
        order(31).addProperty("status", 1);
        detail.findViewById(R.id.bt_repair_back).performClick();
        confirm();
        waitFor("revoked", () -> detail.isFinishing());
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, order(31).get("status").getAsInt());
    }

    @Test public void revokeRefusedOnceAcceptedAndLoggedOutListAsksForLogin() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        RepairUnFinishActivity activity = open(RepairUnFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairUnFinishActivity.class));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_repair_state);
        waitFor("list", () -> rows(list) == 1);
        order(31).addProperty("status", 2); // accepted meanwhile
        row(list, 0).findViewById(R.id.bt_repair_back).performClick();
        confirm();
        waitFor("refused", () -> "报修已受理，无法撤销".equals(ShadowToast.getTextOfLatestToast()));
        // A refused revoke leaves the order accepted.
        assertEquals(2, order(31).get("status").getAsInt());

        // The array is kept so it can be put back; with the property removed the server fails the
        // list request, and the refresh must then show the empty view rather than stale rows.
        JsonArray orders = backend.db().getAsJsonArray("repair_orders");
        backend.db().remove("repair_orders"); // the server fails on the list
        activity.onRefresh();
        AloadingView loadView = (AloadingView) activity.findViewById(R.id.load_view);
        waitFor("empty view", () -> loadView.getChildAt(0).isShown());
        backend.db().add("repair_orders", orders);
        // A pull on the swipe widget reloads once the data is back, hiding the empty view and
        // showing the one row again.
        Screens.pull(activity.findViewById(R.id.swipe_refresh_widget));
        waitFor("list again", () -> !loadView.getChildAt(0).isShown() && list.isShown() && rows(list) == 1);

        // With sessions ended, a refresh has to send the user to MainActivity; each poll consumes
        // one started Intent, so any earlier ones are skipped until MainActivity appears.
        backend.endSessions();
        activity.onRefresh();
        waitFor("login screen", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /**
     * An accepted order with a repair_user shows the repairer's name and a call link, and hides
     * revoke.
     */
    @Test public void acceptedRepairShowsItsRepairerWhoCanBeCalled() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        order(31).addProperty("status", 2);
        JsonObject repairer = new JsonObject();
        repairer.addProperty("name", "张师傅");
        repairer.addProperty("phone", "13900000009");
        order(31).add("repair_user", repairer);
        RepairUnFinishActivity activity = open(RepairUnFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairUnFinishActivity.class));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_repair_state);
        waitFor("list", () -> rows(list) == 1);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("张师傅", "立即拨打")));
        assertFalse(row(list, 0).findViewById(R.id.bt_repair_back).isShown()); // accepted: no revoke

        // Calling asks first, then requests CALL_PHONE with code 11; the test grants the
        // permission and calls onRequestPermissionsResult itself, after which an ACTION_CALL
        // Intent for the repairer's number is started.
        row(list, 0).findViewById(R.id.tv_repair_person_phone).performClick();
        confirm();
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(11, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000009", call.getDataString());

        order(31).addProperty("status", 1); // the same row bound again to a waiting order with no repairer
        order(31).remove("repair_user");
        Screens.pull(activity.findViewById(R.id.swipe_refresh_widget));
        // The row view is bound again to a waiting order without repairer, so the revoke button
        // must come back and the name and call link must go, not linger from the last bind.
        waitFor("waiting again", () -> row(list, 0).findViewById(R.id.bt_repair_back).isShown());
        assertFalse(texts(row(list, 0)).contains("张师傅"));
        assertFalse(texts(row(list, 0)).contains("立即拨打"));
    }

    /**
     * Ids 100 to 110 add 11 copies of order 31, giving 12 waiting orders; the first page holds 10,
     * so a fling to the end would normally load the remaining 2.
     */
    @Test public void flingDuringRefreshDoesNotAppendPageOneAgain() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        JsonArray orders = backend.db().getAsJsonArray("repair_orders");
        // The copy is taken before the additions; the finally block replaces "repair_orders" with
        // it so later tests see the seeded orders only.
        JsonArray seed = orders.deepCopy();
        for (int id = 100; id < 111; id++) { // 12 waiting orders of the user
            JsonObject o = order(31).deepCopy();
            o.addProperty("id", id);
            orders.add(o);
        }
        try {
            RepairUnFinishActivity activity = open(RepairUnFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairUnFinishActivity.class));
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_repair_state);
            waitFor("first page", () -> rows(list) == 10);
            // The pull and the fling are issued inside one block synchronized on backend, so the
            // fling comes while the refresh is under way; afterwards page one must appear once, 10
            // rows, not 20.
            synchronized (backend) {
                Screens.pull(activity.findViewById(R.id.swipe_refresh_widget));
                Screens.flingToEnd(list);
            }
            waitForReplies();
            assertEquals(10, rows(list));
            // Once the refresh has settled, a fling loads page two and adds the 2 remaining
            // orders, 12 rows in all.
            Screens.flingToEnd(list);
            waitFor("second page", () -> rows(list) == 12);
        } finally {
            backend.db().add("repair_orders", seed);
        }
    }
}
