/*
 * Checks the repair section's "more" list against the backend's repair orders. The list loads 10
 * orders a page: a fling asks for the next page, a pull reloads page 1, and a failed page keeps
 * the rows already shown. Each row opens one of two detail screens, chosen by the order's state,
 * and the action-bar icon opens a new repair. Tests add orders to the live backend list, and the
 * field copy puts the list back after each test.
 */
package com.zalnemex.stu.module.home.ui;

import static com.zalnemex.stu.Screens.flingToEnd;
import static com.zalnemex.stu.Screens.pull;
import static com.zalnemex.stu.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.activities.RepairActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The repair section's "more": campus repair orders, paged, with refresh; rows open details. */
public class MoreRepairActivityTest extends AppTestBase {
    /**
     * A deep copy taken per test instance, after the static backend exists. It is used only for
     * the restore after the test.
     */
    private final JsonArray orders = backend.db().getAsJsonArray("repair_orders").deepCopy();

    /**
     * Also puts the member back when a test removed it from the database.
     */
    @After public void restoreOrders() {
        backend.db().add("repair_orders", orders);
    }

    @Test public void pagesRefreshesOpensRowsAndAddsRepairs() throws Exception {
        JsonArray orders = backend.db().getAsJsonArray("repair_orders");
        // The ids run from 27 down to 19, which gives 9 copies. With the 4 orders the list already
        // holds, that makes 13: a page of 10 and a page of 3.
        for (int id = 27; id >= 19; id--) { // 13 orders in all
            JsonObject o = orders.get(3).getAsJsonObject().deepCopy();
            o.addProperty("id", id);
            o.addProperty("desc", "报修 " + id);
            orders.add(o);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MoreRepairActivity.class).putExtra("APP_NAME", "网络报修");
        final MoreRepairActivity activity = Robolectric.buildActivity(MoreRepairActivity.class, start).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_public_list);
        waitFor("first page", () -> rows(list) == 10);

        flingToEnd(list);
        // The 3-row second page is short, so the footer is already TheEnd once its rows arrive.
        waitFor("second page", () -> rows(list) == 13);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));

        pull(activity.findViewById(R.id.srl_list));
        waitFor("page 1 again", () -> rows(list) == 10);

        // The list may still be scrolled near the end after the refresh. The rows to tap must be
        // laid out from the top.
        list.scrollToPosition(0);
        // Tapping a waiting order opens the unfinished-detail screen with the order's id as
        // repair_id.
        tapRow(list, 0); // order 31: waiting
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairUnfinishDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("repair_id", -1));
        // Tapping a done order opens the finished-detail screen instead.
        tapRow(list, 2); // order 29: done
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairFinishDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(29, detail.getIntExtra("repair_id", -1));

        activity.findViewById(R.id.actionbar_right_icon_iv).performClick();
        assertEquals(RepairActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void shortListEndsWhenPageTwoIsEmpty() throws Exception {
        JsonArray orders = backend.db().getAsJsonArray("repair_orders");
        while (orders.size() < 6) orders.add(orders.get(3).getAsJsonObject().deepCopy());
        // Built without extras, as the failure test is too; nothing here relies on APP_NAME.
        final MoreRepairActivity activity = Robolectric.buildActivity(MoreRepairActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_public_list);
        waitFor("page 1", () -> rows(list) == 6);
        flingToEnd(list);
        // With all 6 rows on page 1, the fling's request for page 2 brings no rows, and the footer
        // reaches TheEnd.
        waitFor("the end", () -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd);
    }

    @Test public void failedNextPageKeepsRowsAndRetries() throws Exception {
        // This local variable hides the field. It is the live list from the database, which is
        // removed and added back below.
        JsonArray orders = backend.db().getAsJsonArray("repair_orders");
        for (int id = 27; id >= 19; id--) { // 13 orders in all
            JsonObject o = orders.get(3).getAsJsonObject().deepCopy();
            o.addProperty("id", id);
            orders.add(o);
        }
        final MoreRepairActivity activity = Robolectric.buildActivity(MoreRepairActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_public_list);
        ViewGroup load = (ViewGroup) activity.findViewById(R.id.alv_load);
        waitFor("first page", () -> rows(list) == 10);

        // Without the member, the backend cannot answer the page 2 request.
        backend.db().remove("repair_orders"); // page 2 fails
        flingToEnd(list);
        // Waits until no HTTP call is queued or running, then runs the posted replies. That way
        // the checks below see the failure already handled.
        waitForReplies();
        assertEquals(10, rows(list));
        assertEquals(View.GONE, load.getChildAt(1).getVisibility()); // no error view over the rows
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Adds back the same live list of 13 orders, so the retried page 2 has its 3 rows.
        backend.db().add("repair_orders", orders);
        flingToEnd(list);
        waitFor("second page", () -> rows(list) == 13);
    }

    /**
     * A holder exists only for a position the list has laid out, so the wait runs the looper until
     * the position has one.
     */
    static void tapRow(RecyclerView list, int position) throws Exception {
        waitFor("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
