/*
 * Walks the logistics search screen the way a user does: log in, open it from the parcel screen,
 * pick a company in ExpressListActivity, type a number and search. openSearch must run first in
 * each test because it sets controller and search, and every other helper reads them. The kept
 * controller lets a test pause and resume the same activity, which stands in for coming back from
 * the trace screen; the history asserts rely on that resume. History rows are stored through
 * FinalDb, which is why its static map is cleared before each test.
 */
package com.zalnemex.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnemex.express.ui.receive.ExpressLogisticsDetailActivity;
import com.zalnemex.express.ui.receive.ReceiveExpressActivityNewJib;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.model.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import net.tsz.afinal.FinalDb;

/** Logistics search: pick a company, enter a number, search; searches are kept in a history list. */
public class SearchActivityNewTest extends AppTestBase {
    /**
     * Kept so pause().resume() replays the lifecycle on the same SearchActivityNew instance.
     */
    private ActivityController<SearchActivityNew> controller;
    private SearchActivityNew search;

    /** FinalDb keeps its open databases in a static map, which outlives each test's application: forget them as a new install would. */
    @Before public void forgetDatabases() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FinalDb.class, "DBS")).clear();
    }

    /** Opens the search from the parcel screen, as the user does. */
    private void openSearch() throws Exception {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", null);
        // Login completes asynchronously. The host screen is only built once a user is logged in.
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        ReceiveExpressActivityNewJib host = Robolectric.buildActivity(ReceiveExpressActivityNewJib.class).setup().get();
        host.findViewById(R.id.ll_express_search).performClick();
        // The search is built from the exact intent the host fired, so any extras the host added
        // reach the activity.
        controller = Robolectric.buildActivity(SearchActivityNew.class, shadowOf(host).getNextStartedActivity()).setup();
        search = controller.get();
    }

    /** Touches 快递公司, picks the company at this position in the list screen and comes back. */
    private void pickCompany(int position) throws Exception {
        Screens.touch(search.findViewById(R.id.bt_express));
        // The company button starts the picker for a result. Robolectric also records that start
        // in the plain started-activity queue, and the next call removes it there, so later
        // getNextStartedActivity calls see only the trace launch.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).getNextStartedActivity();
        ExpressListActivity companies = Robolectric.buildActivity(ExpressListActivity.class, pick).setup().get();
        ListView list = (ListView) companies.findViewById(R.id.listview);
        waitFor("companies", () -> list.getAdapter().getCount() == 3);
        // The item click passes only the position, with a null view. The picker then sets its
        // result code and intent, which the next line hands back to the search as if the picker
        // had closed.
        list.performItemClick(null, position, 0);
        shadowOf(search).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
    }

    /**
     * The text is set before the click with no check, so an empty string exercises the search's
     * empty-number refusal.
     */
    private void searchFor(String no) {
        ((EditText) search.findViewById(R.id.et_search)).setText(no);
        search.findViewById(R.id.bt_search).performClick();
    }

    private ListView history() {
        return (ListView) search.findViewById(R.id.lv_history_express);
    }

    private String historyNumber(int position) {
        // getView with a null convertView inflates a fresh row, so the text read is exactly what
        // the adapter binds for that position.
        View row = history().getAdapter().getView(position, null, history());
        return ((TextView) row.findViewById(R.id.tv_express_number)).getText().toString();
    }

    @Test public void searchOpensTraceAndIsKeptInHistory() throws Exception {
        openSearch();
        // The history area stays hidden while nothing has been searched.
        assertEquals(View.GONE, search.findViewById(R.id.sv_content).getVisibility());
        pickCompany(0);
        assertEquals("顺丰速运", ((Button) search.findViewById(R.id.bt_express)).getText().toString());
        searchFor("SF1001");
        Intent trace = shadowOf(search).getNextStartedActivity();
        assertEquals(ExpressLogisticsDetailActivity.class.getName(), trace.getComponent().getClassName());
        // The company id travels as a string extra. "1" belongs to the company at position 0 of
        // the served list.
        assertEquals("1", trace.getStringExtra("express_id"));
        assertEquals("SF1001", trace.getStringExtra("express_no"));
        assertEquals("顺丰速运", trace.getStringExtra("express_name"));

        // The history is only asserted after this pause and resume. Without them, the count below
        // would not reflect the search just made.
        controller.pause().resume(); // back from the trace
        assertEquals(View.VISIBLE, search.findViewById(R.id.sv_content).getVisibility());
        assertEquals(1, history().getAdapter().getCount());
        // Tapping a history row repeats the search with the number and company id stored in that
        // row.
        history().performItemClick(null, 0, 0);
        Intent again = shadowOf(search).getNextStartedActivity();
        assertEquals("SF1001", again.getStringExtra("express_no"));
        assertEquals("1", again.getStringExtra("express_id"));
    }

    @Test public void checksNumberAndCompanyKeepsOneRowPerSearchAndDeletes() throws Exception {
        openSearch();
        searchFor("");
        // The empty number is refused before the company is checked. The next search has a number
        // but no company and gets the second refusal.
        assertEquals("快递单号不能为空", ShadowToast.getTextOfLatestToast());
        searchFor("YT8888");
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        // Null proves that neither refused search opened the trace.
        assertNull(shadowOf(search).getNextStartedActivity());

        pickCompany(1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        searchFor("YT8888"); // offline: kept, but nothing opens
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(online);
        // YT8888 is searched twice, offline and then online. Both searches fall on the same
        // number, which the history later shows only once.
        searchFor("YT8888");
        searchFor("YT7777");
        controller.pause().resume();
        // Three searches leave two rows: the repeated YT8888 adds no second row, and the newest
        // search, YT7777, is listed first.
        assertEquals(2, history().getAdapter().getCount());
        assertEquals("YT7777", historyNumber(0));
        assertEquals("YT8888", historyNumber(1));

        // The delete control of row 0 removes YT7777, so YT8888 moves up to position 0.
        history().getAdapter().getView(0, null, history()).findViewById(R.id.ll_delete).performClick();
        assertEquals(1, history().getAdapter().getCount());
        assertEquals("YT8888", historyNumber(0));
        search.findViewById(R.id.iv_clear_edit).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }
}
