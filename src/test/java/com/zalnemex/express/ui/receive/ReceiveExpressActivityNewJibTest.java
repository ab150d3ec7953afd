/*
 * Exercises the waiting-parcel list shown by UnTakeFragment inside ReceiveExpressActivityNewJib.
 * open() logs in, starts the host and waits for the first rows; other tests build the host
 * themselves after editing backend.db() to cover a missing company, server failure, retry, pull,
 * offline and paging. Row assertions compare the ordered text list that Screens.texts collects, so
 * they depend on that order. parcels is deep-copied when the test object is built and put back
 * after each test, since tests replace or edit the array.
 */
package com.zalnemex.express.ui.receive;

import static com.zalnemex.stu.Screens.flingToEnd;
import static com.zalnemex.stu.Screens.fragmentView;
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
import com.zalnemex.express.entity.Logis;
import com.zalnemex.express.ui.MultyLocationActivity;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Parcels waiting for pickup: the user's own list, its rows and the screens they open. */
public class ReceiveExpressActivityNewJibTest extends AppTestBase {
    private ReceiveExpressActivityNewJib activity;
    private RecyclerView list;
    private final JsonArray parcels = backend.db().getAsJsonArray("parcels").deepCopy();

    @After public void restoreParcels() {
        backend.db().add("parcels", parcels);
    }

    private void open() throws Exception {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        // Only this path passes an APP_NAME extra; the other tests start the host with a bare
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveExpressActivityNewJib.class).putExtra("APP_NAME", "我的快递");
        activity = Robolectric.buildActivity(ReceiveExpressActivityNewJib.class, intent).setup().get();
        // The list is looked up in the fragment's view, where UnTakeFragment holds it.
        list = (RecyclerView) fragmentView(activity, UnTakeFragment.class).findViewById(R.id.my_recycleView);
        waitFor("parcels", () -> rows(list) > 0);
    }

    @Test public void listsOwnWaitingParcelsAndRowOpensDetail() throws Exception {
        open();
        assertEquals(3, rows(list)); // the user's three waiting parcels, not the taken one nor another user's
        // Row 1 has an extra overdue label and a different closing text from row 0, so the row's
        // content depends on the parcel's state.
        assertEquals("[顺丰速运, SF1001, 东区快递柜3号楼门口, 查看位置, 一键取件]", texts(row(list, 0)).toString());
        assertEquals("[圆通速递, YT2002, 超时, 西区驿站食堂旁, 请到快递柜取件]", texts(row(list, 1)).toString());

        row(list, 0).findViewById(R.id.ll_look_position).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultyLocationActivity.class.getName(), map.getComponent().getClassName());
        // Logis carries latitude as a string, taken from parcel 201's data.
        assertEquals("30.27", ((Logis) map.getSerializableExtra("logisinfo")).getLatitude());

        row(list, 0).findViewById(R.id.re_duein).performClick();
        // The detail is started for a result, with the row's parcel id 201 as ORDER_ID.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReceiveExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("ORDER_ID", -1));
    }

    @Test public void parcelOfACompanyMissingFromTheCompanyListStillShows() throws Exception {
        backend.db().getAsJsonArray("parcels").get(1).getAsJsonObject().addProperty("express_id", 9); // no such company: express_info null
        open();
        assertEquals(3, rows(list));
        // The row still renders its number even though express_info comes back null.
        assertTrue(texts(row(list, 1)).contains("YT2002"));
    }

    @Test public void failureShowsErrorViewAndRetryAndPullReload() throws Exception {
        // The same array object is held and put back, so the later out_time edits through it
        // change what the backend serves.
        JsonArray parcels = backend.db().getAsJsonArray("parcels");
        backend.db().remove("parcels"); // the list call now fails on the server
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        activity = Robolectric.buildActivity(ReceiveExpressActivityNewJib.class).setup().get();
        View root = fragmentView(activity, UnTakeFragment.class);
        list = (RecyclerView) root.findViewById(R.id.my_recycleView);
        AloadingView load = (AloadingView) root.findViewById(R.id.loading_view);
        waitFor("error view", () -> load.getChildAt(1).getVisibility() == View.VISIBLE);

        backend.db().add("parcels", parcels);
        root.findViewById(R.id.tv_no_net_refresh).performClick();
        // The loader dialog is showing right after the retry tap, before the rows arrive.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // the loader
        waitFor("parcels after retry", () -> rows(list) == 3);
        assertEquals(View.GONE, load.getChildAt(1).getVisibility());

        // A parcel with out_time set is no longer waiting, so the pull drops the list from 3 rows
        // to 2. The empty value is put back afterwards so the final retry sees all three.
        parcels.get(0).getAsJsonObject().addProperty("out_time", "2017-06-21 08:00:00"); // taken at the cabinet
        pull(root.findViewById(R.id.swipe_refresh_widget));
        waitFor("refreshed", () -> rows(list) == 2);
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_widget)).isRefreshing());
        parcels.get(0).getAsJsonObject().addProperty("out_time", "");

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(root.findViewById(R.id.swipe_refresh_widget)); // offline: the error view, and the spinner stops
        assertEquals(View.VISIBLE, load.getChildAt(1).getVisibility());
        assertFalse(((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_widget)).isRefreshing());

        shadowOf(cm).setActiveNetworkInfo(net);
        root.findViewById(R.id.tv_no_net_refresh).performClick(); // the 2 rows held are replaced, not added to
        waitFor("retried", () -> load.getChildAt(1).getVisibility() == View.GONE);
        // Three rows, not 2 plus 3 = 5, confirm that the retry replaced the rows it held.
        assertEquals(3, rows(list));
    }

    @Test public void noParcelsShowsNoContentAndAPullPagesAgainAfterTheEnd() throws Exception {
        JsonArray waiting = new JsonArray();
        // waiting is the live array the backend serves, so parcels appended to it later show up on
        // the next load without registering it again.
        backend.db().add("parcels", waiting);
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        activity = Robolectric.buildActivity(ReceiveExpressActivityNewJib.class).setup().get();
        View root = fragmentView(activity, UnTakeFragment.class);
        list = (RecyclerView) root.findViewById(R.id.my_recycleView);
        waitFor("no content", () -> texts(root).contains("暂无内容"));

        for (int id = 400; id < 415; id++) { // 15 waiting parcels: pages of 10 and 5
            // Each copy is parcel 201 from the saved data with a new id, so all 15 belong to the
            // user and are waiting.
            JsonObject parcel = parcels.get(0).getAsJsonObject().deepCopy();
            parcel.addProperty("id", id);
            waiting.add(parcel);
        }
        pull(root.findViewById(R.id.swipe_refresh_widget));
        waitFor("first page", () -> rows(list) == 10);
        flingToEnd(list);
        waitFor("page 2", () -> rows(list) == 15);
        flingToEnd(list);
        // The second fling finds no third page, and the footer switches to TheEnd.
        waitFor("end", () -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd);
        pull(root.findViewById(R.id.swipe_refresh_widget));
        // The pull reloads from the first page, 10 rows, and resets paging so the next fling loads
        // page 2 again instead of staying at the end.
        waitFor("pulled", () -> rows(list) == 10);
        flingToEnd(list);
        waitFor("page 2 after the pull", () -> rows(list) == 15);
    }
}
