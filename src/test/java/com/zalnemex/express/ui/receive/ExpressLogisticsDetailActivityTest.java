/*
 * Builds the trace screen directly from an intent carrying the three extras the search sends, then
 * checks the timeline rows, the link from the user's own parcel to its detail, a number with no
 * record, a server failure with its retry, and a pull while offline. Each state is told apart by
 * which child of AloadingView is visible: child 0 after an unknown number, child 1 after a failure
 * or an offline pull. Backend data is edited and put back within the test, so later checks see the
 * normal logistics data again.
 */
package com.zalnemex.express.ui.receive;

import static com.zalnemex.stu.Screens.pull;
import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.views.AloadingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Logistics trace of a number: the timeline, newest first; the user's own parcel links to its detail. */
public class ExpressLogisticsDetailActivityTest extends AppTestBase {

    /** The trace screen as the search opens it. */
    private static ExpressLogisticsDetailActivity trace(String companyId, String no, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressLogisticsDetailActivity.class)
                .putExtra("express_id", companyId).putExtra("express_no", no).putExtra("express_name", name);
        // setup() runs create through resume, which is when the trace load starts.
        return Robolectric.buildActivity(ExpressLogisticsDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView list(ExpressLogisticsDetailActivity a) {
        return (RecyclerView) a.findViewById(R.id.my_recycleView);
    }

    @Test public void traceShowsTimelineAndOwnParcelOpensItsDetail() throws Exception {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        ExpressLogisticsDetailActivity a = trace("1", "SF1001", "顺丰速运");
        // The header joins the company name and the number with two spaces.
        assertEquals("顺丰速运  SF1001", ((TextView) a.findViewById(R.id.tv_orderNumber)).getText().toString());
        waitFor("timeline", () -> list(a).getAdapter().getItemCount() == 3);
        List<String> latest = texts(row(list(a), 0));
        // Row 0 is the newest event. Its text list is used as the assertion message so a mismatch
        // prints what the row held.
        assertTrue(latest.toString(), latest.contains("快件已存入东区快递柜") && latest.contains("顺丰速运  订单号：SF1001"));
        // Row 2, the oldest of three, holds exactly two texts, the event and its time, with none
        // of the company line row 0 has.
        assertEquals("[顺丰速运已收件, 2017-06-18 18:00:00]", texts(row(list(a), 2)).toString());

        row(list(a), 0).findViewById(R.id.rl_logisticsInformationHolder).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ReceiveExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 201 is the id of the logged-in user's parcel numbered SF1001.
        assertEquals(201, detail.getIntExtra("ORDER_ID", -1));
    }

    @Test public void unknownNumberOtherUsersParcelAndServerFailure() throws Exception {
        ExpressLogisticsDetailActivity unknown = trace("1", "SF0000", "顺丰速运");
        AloadingView load = (AloadingView) unknown.findViewById(R.id.loading_view);
        waitFor("no record", () -> "该单号暂无查询记录".equals(ShadowToast.getTextOfLatestToast()));
        // This test never logs in. Child 0 of the loading view is shown for a number with no
        // record.
        assertEquals(View.VISIBLE, load.getChildAt(0).getVisibility());

        ExpressLogisticsDetailActivity notMine = trace("1", "SF1001", "顺丰速运"); // not logged in: no link to a parcel
        waitFor("timeline", () -> list(notMine).getAdapter().getItemCount() == 3);
        // Without a login, the row hides its link to a parcel, and row 0 carries only the event
        // and its time.
        assertEquals(View.GONE, row(list(notMine), 0).findViewById(R.id.ll_viewExpressInfo).getVisibility());
        assertEquals("[快件已存入东区快递柜, 2017-06-20 09:30:00]", texts(row(list(notMine), 0)).toString());

        JsonArray logistics = backend.db().getAsJsonArray("logistics");
        // The logistics array is held so it can be put back before the retry, letting the refresh
        // succeed with the single YT8888 event.
        backend.db().remove("logistics"); // the trace call now fails on the server
        ExpressLogisticsDetailActivity failed = trace("2", "YT8888", "圆通速递");
        AloadingView failedLoad = (AloadingView) failed.findViewById(R.id.loading_view);
        waitFor("error view", () -> failedLoad.getChildAt(1).getVisibility() == View.VISIBLE);
        backend.db().add("logistics", logistics);
        failed.findViewById(R.id.tv_no_net_refresh).performClick();
        waitFor("timeline after retry", () -> list(failed).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, failedLoad.getChildAt(1).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(failed.findViewById(R.id.swipe_refresh_widget)); // offline: the error view, and the spinner stops
        assertEquals(View.VISIBLE, failedLoad.getChildAt(1).getVisibility());
        // An offline pull shows the error view again and stops the swipe spinner, so it does not
        // stay in the refreshing state.
        assertFalse(((SwipeRefreshLayout) failed.findViewById(R.id.swipe_refresh_widget)).isRefreshing());
    }
}
