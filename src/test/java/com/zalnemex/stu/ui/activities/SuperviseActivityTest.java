/*
 * Robolectric tests drive the supervise tabs screen against the backend from AppTestBase. Each
 * test seeds or edits the "voices" array in backend.db(), logs in, builds SuperviseActivity, then
 * polls with waitFor until the asynchronous list loads reach the expected row count. The list
 * helper locates each tab's RecyclerView by the order in which MySuperviseFragment instances sit
 * in the fragment manager. Screens started from the tabs are taken off the shadow's queue in the
 * order they were launched, and results are handed back through receiveResult to simulate
 * returning from them.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.flingToEnd;
import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.rows;
import static com.zalnemex.stu.Screens.texts;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.fragments.MySuperviseFragment;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Supervise tabs: the user's own topics and the topics the user replied to; "create" opens the form. */
public class SuperviseActivityTest extends AppTestBase {

    /**
     * Counts only MySuperviseFragment instances, and the post-increment compares before counting
     * up, so tab 0 matches the first one. It throws rather than returning null when fewer
     * fragments exist than the tab asked for.
     */
    private static RecyclerView list(SuperviseActivity a, int tab) {
        int i = 0;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySuperviseFragment && i++ == tab) return (RecyclerView) f.getView().findViewById(R.id.rv_list);
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test public void tabsListOwnAndRepliedTopicsOpenThemAndDropADeletedOne() throws Exception {
        // deepCopy keeps the seeded record at index 3 untouched while id, uid and title are
        // rewritten on the copy. With uid 1 the copy becomes the single own topic the next
        // assertions expect.
        JsonObject own = backend.db().getAsJsonArray("voices").get(3).getAsJsonObject().deepCopy();
        own.addProperty("id", 53);
        own.addProperty("uid", 1);
        own.addProperty("title", "东区快递点排队太久");
        backend.db().getAsJsonArray("voices").add(own);
        // The lists load during setup, so the login has to come before the activity is built.
        LoginActivityTest.loginAs("13800000001", "123456");
        SuperviseActivity a = Robolectric.buildActivity(SuperviseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuperviseActivity.class).putExtra("APP_NAME", "服务监督")).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("服务监督"));
        RecyclerView mine = list(a, 0), replied = list(a, 1);
        waitFor("own topics", () -> rows(mine) == 1);
        // Only the end of the row's first text is compared, so the check holds whatever precedes
        // the title.
        assertTrue(texts(row(mine, 0)).get(0).endsWith("东区快递点排队太久"));

        ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // Tab 1's fragment already exists, so its RecyclerView was fetched before the tab was
        // selected.
        waitFor("replied topics", () -> rows(replied) == 2); // 52 and 51 carry the user's replies
        row(replied, 1).findViewById(R.id.ll_root).performClick();
        // getNextStartedActivityForResult removes the entry it returns, so the clicks and these
        // reads must stay in the same order.
        Intent other = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SuperviseDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(51, other.getIntExtra("topicId", -1));
        // A replied-to topic is opened with "tag" false. The own topic below is opened with true.
        assertFalse(other.getBooleanExtra("tag", true));

        row(mine, 0).findViewById(R.id.ll_root).performClick();
        ShadowActivity.IntentForResult toMine = shadowOf(a).getNextStartedActivityForResult();
        assertTrue(toMine.intent.getBooleanExtra("tag", false));
        SuperviseDetailActivity detail = Robolectric.buildActivity(SuperviseDetailActivity.class, toMine.intent).setup().get();
        // For the author the topic has no replies, and the delete icon must be visible before it
        // can be clicked.
        waitFor("topic", () -> rows((RecyclerView) detail.findViewById(R.id.rv_list)) == 0 && detail.findViewById(R.id.actionbar_right_icon_iv).isShown());
        detail.findViewById(R.id.actionbar_right_icon_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        waitFor("topic deleted", detail::isFinishing);
        assertEquals(null, findVoice(53));
        // The same intent and the detail's result code go back to the tabs, which triggers the
        // reload that empties the own list.
        shadowOf(a).receiveResult(toMine.intent, shadowOf(detail).getResultCode(), null);
        waitFor("own list reloaded", () -> rows(mine) == 0);

        click(a, R.id.btn_create);
        ShadowActivity.IntentForResult create = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SuperviseCreateActivity.class.getName(), create.intent.getComponent().getClassName());
    }

    /**
     * endSessions invalidates the login on the server. The tab's load is then refused and
     * MainActivity is started. peekNextStartedActivity leaves that entry on the queue.
     */
    @Test public void endedSessionAsksForLoginAndRetryReloads() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        backend.endSessions();
        SuperviseActivity a = Robolectric.buildActivity(SuperviseActivity.class).setup().get();
        waitFor("login gate", () -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The list's grandparent is the tab's container, which also holds the failure view with
        // the retry button.
        View mineTab = (View) list(a, 0).getParent().getParent();
        assertTrue(texts(mineTab).contains("重新加载"));
        // Logging in again before retrying lets the reload succeed. Without the topic the first
        // test adds, this user's own list comes back empty.
        LoginActivityTest.loginAs("13800000001", "123456");
        mineTab.findViewById(R.id.tv_no_net_refresh).performClick();
        waitFor("empty own list", () -> texts(mineTab).contains("暂无内容"));
    }

    /**
     * Twelve copies of voice 0, ids 60 to 71, are owned by user 2. A page holds 10, so the first
     * load shows 10 and one fling adds the last 2. A second fling finds no more and switches the
     * footer to TheEnd.
     */
    @Test public void ownTopicsArePagedUntilTheEnd() throws Exception {
        for (int id = 60; id < 72; id++) {
            JsonObject own = backend.db().getAsJsonArray("voices").get(0).getAsJsonObject().deepCopy();
            own.addProperty("id", id);
            own.addProperty("uid", 2);
            backend.db().getAsJsonArray("voices").add(own);
        }
        LoginActivityTest.loginAs("13800000002", "654321");
        SuperviseActivity a = Robolectric.buildActivity(SuperviseActivity.class).setup().get();
        RecyclerView mine = list(a, 0);
        waitFor("first page", () -> rows(mine) == 10);
        flingToEnd(mine);
        waitFor("second page", () -> rows(mine) == 12);
        flingToEnd(mine);
        waitFor("the end", () -> RecyclerViewStateUtils.getFooterViewState(mine) == LoadingFooter.State.TheEnd);
        // The row count is unchanged after the end is reached, so nothing was appended twice.
        assertEquals(12, rows(mine));
    }

    /**
     * A linear scan by id that returns the live record, or null once the topic has been deleted.
     */
    private static JsonObject findVoice(int id) {
        for (com.google.gson.JsonElement v : backend.db().getAsJsonArray("voices")) {
            if (v.getAsJsonObject().get("id").getAsInt() == id) return v.getAsJsonObject();
        }
        return null;
    }
}
