/*
 * Tests the finished-repair screens against the test backend while logged in as a seeded user: the
 * list, the detail screen, the full progress trail, the rating form, the rating view and the stop
 * reason. Each test opens an activity with an Intent, mostly carrying "repair_id", and drives its
 * views. It then checks the Intent the activity starts next or the texts it renders. The helpers
 * open and order come from RepairUnFinishActivityTest, and order returns the live order object in
 * the backend store. So the rating test leaves a "cmnt" on order 28 there, and the stopped-repair
 * test appends order 40 to "repair_orders".
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.rows;
import static com.zalnemex.stu.Screens.texts;
import static com.zalnemex.stu.ui.activities.RepairUnFinishActivityTest.open;
import static com.zalnemex.stu.ui.activities.RepairUnFinishActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.customwidgets.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finished repairs: list, detail, progress trail, rating one and viewing the rating. */
public class RepairFinishActivityTest extends AppTestBase {

    /**
     * Runs before every test, because the rating button and the rating itself depend on the order
     * belonging to this user, as the stopped-repair test shows for an order with another uid.
     */
    @Before public void logIn() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
    }

    /**
     * The extra key "repair_id" is the one the list screen puts on the Intents it starts, as the
     * list test asserts, so screens opened here see the same input as when reached by a tap.
     */
    private static Intent intent(Class<? extends Activity> type, int repairId) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("repair_id", repairId);
    }

    /**
     * Robolectric's getNextStartedActivity removes the Intent it returns from the queue, so
     * successive calls walk through the started activities in order; with nothing started,
     * getComponent is called on null and throws.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The seeded user has exactly one finished repair, order 28, still unrated, so its button
     * reads "去评价"; its id is 28 even though the shown number is "R201706170028".
     */
    @Test public void listsFinishedRepairsWithRateAndDetail() throws Exception {
        RepairFinishActivity activity = open(RepairFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairFinishActivity.class));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_repair_state);
        waitFor("list", () -> rows(list) == 1);
        assertTrue(texts(row(list, 0)).containsAll(java.util.Arrays.asList("R201706170028", "张师傅", "去评价")));

        // The rate button and the row itself lead to different screens, and both pass the order
        // id; the first getNextStartedActivity call takes the rate Intent off the queue, so the
        // second sees only the detail one.
        row(list, 0).findViewById(R.id.bt_repair_cmt).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairCmtActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(28, rate.getIntExtra("repair_id", -1));
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairFinishDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(28, detail.getIntExtra("repair_id", -1));
    }

    @Test public void detailShowsTheRepairAndOpensTrailAndRating() throws Exception {
        RepairFinishDetailActivity detail = open(RepairFinishDetailActivity.class, intent(RepairFinishDetailActivity.class, 28));
        waitFor("detail", () -> texts(detail.findViewById(android.R.id.content)).contains("R201706170028"));
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("交换机故障"));
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("滨江校区南区2号楼105室"));

        // The rate Intent is consumed here by next, so the following getNextStartedActivity
        // returns the trail Intent started by "查看全部".
        detail.findViewById(R.id.bt_repair_cmt).performClick();
        assertEquals(RepairCmtActivity.class.getName(), next(detail));
        detail.findViewById(R.id.tv_look_all).performClick();
        Intent trail = shadowOf(detail).getNextStartedActivity();
        assertEquals(RepairFinishLookAllStateActivity.class.getName(), trail.getComponent().getClassName());

        // The trail screen is opened with the exact Intent the detail built, so this also checks
        // what the detail passes along; containsAll ignores the order of the steps.
        RepairFinishLookAllStateActivity steps = open(RepairFinishLookAllStateActivity.class, trail);
        assertTrue(texts(steps.findViewById(R.id.ll_state_detail)).containsAll(java.util.Arrays.asList("维修完成", "派单", "提交报修")));
        assertTrue(texts(steps.findViewById(R.id.tv_ssp_id)).contains("R201706170028"));
    }

    /**
     * One flow across four screens: rate order 28, submit, be refused a second time, then find the
     * list row marked rated and its button leading to the rating view.
     */
    @Test public void ratesAFinishedRepairOnceThenShowsTheRating() throws Exception {
        RepairCmtActivity rate = open(RepairCmtActivity.class, intent(RepairCmtActivity.class, 28));
        ViewGroup stars = (ViewGroup) rate.findViewById(R.id.ll_cmt_rating_arr);
        // The three rating rows arrive from the server, so setting a star before they exist would
        // find no child; row 1 gets 3 stars and later appears as score_list index 1.
        waitFor("terms", () -> stars.getChildCount() == 3);
        ((RatingBar) stars.getChildAt(1).findViewById(R.id.rating_rb)).setStar(3);
        ((EditText) rate.findViewById(R.id.et_repair_cmt)).setText("修得很快");
        rate.onBackPressed(); // with input: asks before dropping it
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The negative button keeps the typed input and the screen, which is why isFinishing is
        // still false afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_btn).performClick();
        assertFalse(rate.isFinishing());
        // On success the screen finishes and shows "评价成功", and the backend store then holds a
        // "cmnt" object on order 28 with the text and the per-term scores.
        rate.findViewById(R.id.bt_commit_cmt).performClick();
        waitFor("rated", () -> rate.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject cmnt = order(28).getAsJsonObject("cmnt");
        assertEquals("修得很快", cmnt.get("content").getAsString());
        assertEquals(3, cmnt.getAsJsonArray("score_list").get(1).getAsJsonObject().get("score").getAsInt());

        // A second submit for the already rated order 28 is answered with "提交失败" and this screen
        // stays open.
        RepairCmtActivity again = open(RepairCmtActivity.class, intent(RepairCmtActivity.class, 28));
        waitFor("terms", () -> ((ViewGroup) again.findViewById(R.id.ll_cmt_rating_arr)).getChildCount() == 3);
        again.findViewById(R.id.bt_commit_cmt).performClick();
        waitFor("refused", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());

        // After rating, the same row button reads "已评价" and starts RepairLookCmtActivity instead
        // of RepairCmtActivity.
        RepairFinishActivity finished = open(RepairFinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairFinishActivity.class));
        RecyclerView list = (RecyclerView) finished.findViewById(R.id.rv_repair_state);
        waitFor("list", () -> rows(list) == 1);
        assertTrue(texts(row(list, 0)).contains("已评价"));
        row(list, 0).findViewById(R.id.bt_repair_cmt).performClick();
        Intent view = shadowOf(finished).getNextStartedActivity();
        assertEquals(RepairLookCmtActivity.class.getName(), view.getComponent().getClassName());
        RepairLookCmtActivity look = open(RepairLookCmtActivity.class, view);
        RecyclerView shown = (RecyclerView) look.findViewById(R.id.rv_cmt);
        waitFor("rating", () -> shown.getAdapter().getItemCount() > 0);
        // Term names and the comment text may sit in different rows, so texts of all rows are
        // gathered before checking; the collected list is the failure message.
        java.util.List<String> all = new java.util.ArrayList<>();
        for (int i = 0; i < shown.getAdapter().getItemCount(); i++) all.addAll(texts(row(shown, i)));
        assertTrue(all.toString(), all.containsAll(java.util.Arrays.asList("响应速度", "服务态度", "维修质量", "修得很快")));
    }

    @Test public void stoppedRepairShowsReasonAndStopDetail() throws Exception {
        JsonObject stopped = order(28).deepCopy(); // another user's repair, stopped by the repairer
        stopped.addProperty("id", 40);
        stopped.addProperty("uid", 2);
        stopped.addProperty("status", 5);
        stopped.addProperty("reason", "报修人不在宿舍");
        // The copy is deep, so turning its first trace entry into a stop step with reason_info
        // leaves order 28 unchanged.
        JsonObject stop = stopped.getAsJsonArray("trace_list").get(0).getAsJsonObject();
        stop.addProperty("action_desc", "中止维修");
        JsonObject reason = new JsonObject();
        reason.addProperty("reason", "报修人不在宿舍");
        reason.add("img_list", new com.google.gson.JsonArray());
        stop.add("reason_info", reason);
        // Appended straight to the backend store, so the next request for id 40 finds it.
        backend.db().getAsJsonArray("repair_orders").add(stopped);

        RepairFinishDetailActivity detail = open(RepairFinishDetailActivity.class, intent(RepairFinishDetailActivity.class, 40));
        waitFor("detail", () -> texts(detail.findViewById(android.R.id.content)).contains("报修人不在宿舍"));
        assertFalse(detail.findViewById(R.id.rl_bt).isShown()); // not the user's: no rating
        detail.findViewById(R.id.tv_look_all).performClick();
        RepairFinishLookAllStateActivity steps = open(RepairFinishLookAllStateActivity.class, shadowOf(detail).getNextStartedActivity());
        ViewGroup trail = (ViewGroup) steps.findViewById(R.id.ll_state_detail);
        // Only the stop step, row 0, offers the stop-detail link; row 1 has it GONE, which the
        // assertion below checks.
        trail.getChildAt(0).findViewById(R.id.tv_stop_detail).performClick();
        Intent why = shadowOf(steps).getNextStartedActivity();
        assertEquals(RepairStopDetailActivity.class.getName(), why.getComponent().getClassName());
        assertEquals(View.GONE, trail.getChildAt(1).findViewById(R.id.tv_stop_detail).getVisibility());
        // The repairer name "张师傅" is carried over from order 28 by the copy, and the reason comes
        // from the stop step's reason_info.
        RepairStopDetailActivity shown = open(RepairStopDetailActivity.class, why);
        assertTrue(texts(shown.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList("报修人不在宿舍", "张师傅")));
    }
}
