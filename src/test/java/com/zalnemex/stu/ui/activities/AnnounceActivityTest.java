/*
 * Checks the campus announcement list against the backend's "notices" array. It covers pages of 10
 * loaded on fling, pull-to-refresh restarting at page one, and an offline start whose retry view
 * loads once the network is back. open sets APP_NAME only when given, so without it the title
 * comes from a string resource. The array is copied before each test and put back after it,
 * because tests add and replace notices in the shared backend data.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.flingToEnd;
import static com.zalnemex.stu.Screens.pull;
import static com.zalnemex.stu.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Campus announcements: pages of 10 with load-more and pull-to-refresh; a row opens its detail. */
public class AnnounceActivityTest extends AppTestBase {
    /**
     * Deep copy taken before each test; the tests change the live array in place.
     */
    private JsonArray seeded;

    @Before public void keepNotices() {
        seeded = backend.db().getAsJsonArray("notices").deepCopy();
    }

    @After public void restoreNotices() {
        // add with an existing member name replaces it, so the whole array returns to its seeded
        // state.
        backend.db().add("notices", seeded);
    }

    @Test public void pagesUntilAllShownAndRowOpensDetail() throws Exception {
        // Thirteen copies of seeded notice 11 (ids 100 down to 88) join the twelve seeded notices,
        // making 25.
        for (int id = 100; id > 87; id--) { // 25 notices: pages of 10, 10 and 5
            JsonObject notice = seeded.get(11).getAsJsonObject().deepCopy();
            notice.addProperty("id", id);
            backend.db().getAsJsonArray("notices").add(notice);
        }
        AnnounceActivity a = open("校园公告");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.announce_list);
        waitFor("first page", () -> rows(list) == 10);
        assertEquals("校园公告", ((TextView) a.findViewById(R.id.actionbar_title_tv)).getText().toString());
        // Row 0 is still the seeded notice opened at the end (id 112), not one of the copies.
        assertEquals("期末考试安排", rowTitle(list, 0));

        // The user flings to the bottom twice while page 2 is on its way (the stand-in held busy):
        // the second fling asks for nothing, and page 3 still comes after page 2.
        synchronized (backend) {
            flingToEnd(list);
            flingToEnd(list);
        }
        // Exactly 20 once the monitor is released: two flings brought one page.
        waitFor("page 2", () -> rows(list) == 20);
        flingToEnd(list);
        waitFor("page 3", () -> rows(list) == 25);
        flingToEnd(list);
        // The fling after the short last page must set the footer to TheEnd and fetch no more
        // rows, as the count check below confirms.
        waitFor("end of list", () -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd);
        assertEquals(25, rows(list));

        row(list, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen takes the notice id through the ORDER_ID extra.
        assertEquals(112, detail.getIntExtra("ORDER_ID", -1));
    }

    @Test public void pullToRefreshStartsAgainFromPageOne() throws Exception {
        AnnounceActivity a = open(null);
        assertEquals(a.getString(R.string.campus_announce),
                ((TextView) a.findViewById(R.id.actionbar_title_tv)).getText().toString());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.announce_list);
        waitFor("first page", () -> rows(list) == 10);
        flingToEnd(list);
        // With only the twelve seeded notices, page 2 holds 2 rows.
        waitFor("page 2", () -> rows(list) == 12);

        JsonObject notice = backend.db().getAsJsonArray("notices").get(0).getAsJsonObject().deepCopy();
        notice.addProperty("id", 113);
        notice.addProperty("title", "新学期选课通知");
        // A new id and title at index 0 show whether the refresh really refetched page one instead
        // of keeping old rows.
        backend.db().getAsJsonArray("notices").set(0, notice);
        pull(a.findViewById(R.id.swipe_refresh_widget));
        waitFor("refreshed first page", () -> rows(list) == 10 && "新学期选课通知".equals(rowTitle(list, 0)));
        flingToEnd(list);
        // After a refresh, load-more starts again at page 2, so the count is 12 again rather than
        // growing further.
        waitFor("page 2 again", () -> rows(list) == 12);
    }

    @Test public void offlineShowsRetryWhichLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the app sees being offline; the old NetworkInfo is kept to
        // restore it.
        shadowOf(cm).setActiveNetworkInfo(null);
        AnnounceActivity a = open("校园公告");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.announce_list);
        // Idling a full second rules out the zero rows being a reply still on its way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rows(list));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_no_net_refresh).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.tv_no_net_refresh).performClick();
        waitFor("first page after retry", () -> rows(list) == 10);
    }

    private static AnnounceActivity open(String appName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnounceActivity.class);
        if (appName != null) {
            intent.putExtra("APP_NAME", appName);
        }
        return Robolectric.buildActivity(AnnounceActivity.class, intent).setup().get();
    }

    /** The row at this position, scrolled into view. */
    private static android.view.View row(RecyclerView list, int position) {
        // scrollToPosition does not lay out by itself; idling the main looper lets the holder
        // bind, otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }
}
