/*
 * Checks the pickup history screen against the backend's parcel list while logged in as a test
 * account. Each test opens the screen the way the app does, by taking the intent the parcel screen
 * starts. It then drives the screen: waiting on row counts, flinging to load the next page,
 * pulling to refresh and cutting the network. The parcel list is copied before each test and put
 * back after it, so rows added by one test never reach another.
 */
package com.zalnemex.express.ui.receive;

import static com.zalnemex.stu.Screens.flingToEnd;
import static com.zalnemex.stu.Screens.pull;
import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.rows;
import static com.zalnemex.stu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Pickup history: the user's taken parcels in pages of 10; a row opens the parcel's detail. */
public class ReceivedHistoryActicityTest extends AppTestBase {
    /**
     * Runs once per test instance, after the static backend has started, so each test keeps its
     * own deep copy of the parcel list as it stood before the test. The paging test also uses this
     * copy as its template.
     */
    private final JsonArray parcels = backend.db().getAsJsonArray("parcels").deepCopy();

    /**
     * JsonObject.add replaces the "parcels" member with the saved copy, which drops any parcels
     * the test appended.
     */
    @After public void restoreParcels() {
        backend.db().add("parcels", parcels);
    }

    /**
     * Login goes over HTTP, and its reply is posted to the main looper, so waitFor has to keep
     * running the looper until the user counts as logged in.
     */
    @Before public void logIn() throws Exception {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
    }

    /** Opens the history from the parcel screen's action-bar button, as the user does. */
    private static ReceivedHistoryActicity openHistory() {
        // Clicking the action-bar button only records the started intent. Building the history
        // activity from that intent gives it whatever extras the parcel screen puts there.
        ReceiveExpressActivityNewJib host = Robolectric.buildActivity(ReceiveExpressActivityNewJib.class).setup().get();
        host.findViewById(R.id.tv_send).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A finger puts the window in touch mode, where a list shown again takes no focus and so no scroll.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        return Robolectric.buildActivity(ReceivedHistoryActicity.class, intent).setup().get();
    }

    @Test public void historyListsTakenParcelsAndRowOpensDetail() throws Exception {
        ReceivedHistoryActicity a = openHistory();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        waitFor("history", () -> rows(list) == 1);
        // row() lays the list out at full height first, so the holder for position 0 exists.
        // texts() collects every visible text in that row.
        assertTrue(texts(row(list, 0)).containsAll(java.util.Arrays.asList("顺丰速运", "SF0998", "2017-06-11 12:05:00已取件")));
        row(list, 0).findViewById(R.id.re_duein).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ReceiveExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 204 is the ORDER_ID expected for the one taken parcel, which the click passes on to the
        // detail screen.
        assertEquals(204, detail.getIntExtra("ORDER_ID", -1));
    }

    @Test public void pagesAgainAfterAPullAndOfflineShowsErrorThenRetryStartsOver() throws Exception {
        // The ids run from 300 to 310, which gives 11 copies. With the one taken parcel that the
        // first test sees, that makes 12.
        for (int id = 300; id < 311; id++) { // 12 taken parcels: pages of 10 and 2
            // The template is read from the saved copy, so it stays the same while the live list
            // grows.
            JsonObject taken = parcels.get(3).getAsJsonObject().deepCopy();
            taken.addProperty("id", id);
            backend.db().getAsJsonArray("parcels").add(taken);
        }
        ReceivedHistoryActicity a = openHistory();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.my_recycleView);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_widget);
        waitFor("first page", () -> rows(list) == 10);
        flingToEnd(list);
        waitFor("page 2", () -> rows(list) == 12);
        flingToEnd(list);
        // A fling after the 2-row second page asks for no new rows. It only moves the footer to
        // TheEnd.
        waitFor("end", () -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd);
        pull(refresh);
        // After a pull the list holds only page 1 again, and the next fling loads page 2 anew.
        waitFor("pulled", () -> rows(list) == 10);
        flingToEnd(list);
        waitFor("page 2 after the pull", () -> rows(list) == 12);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored. Setting it to null makes the app
        // see no active network.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(refresh);
        AloadingView load = (AloadingView) a.findViewById(R.id.loading_view);
        assertTrue(texts(load).contains("网络不给力"));
        // The failed pull must stop the refresh spinner, not leave it turning under the error
        // view.
        assertFalse(refresh.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(net);
        a.findViewById(R.id.tv_no_net_refresh).performClick();
        // The loading dialog shows at the click itself, before the looper has run the request.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // the loader
        waitFor("retried", () -> load.getChildAt(1).getVisibility() == View.GONE);
        // The retry starts over from page 1, so 12 rows become 10.
        assertEquals(10, rows(list));
    }
}
