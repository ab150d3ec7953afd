/*
 * Drives the express company picker through Robolectric with the network first switched off, by
 * clearing the active network on the shadow ConnectivityManager, and then switched back on. The
 * first adapter row is then rendered to check the company name and phone it binds.
 */
package com.zalnemex.express.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The express company picker: offline it shows the no-network view, whose refresh loads the list. */
public class ExpressListActivityTest extends AppTestBase {

    @Test public void offlineShowsNoNetworkAndRefreshLoadsCompanies() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved before clearing it so the same object can be put back
        // later. Without that, the refresh would still see no network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ExpressListActivity a = Robolectric.buildActivity(ExpressListActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listview);
        // GONE shows that the activity checked connectivity during setup and hid the list instead
        // of loading it.
        assertEquals(View.GONE, list.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.tv_no_net_refresh).performClick();
        // The list loads asynchronously after the click, so the count is polled rather than
        // asserted at once. Three is the number of companies the backend serves.
        waitFor("companies", () -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(a.findViewById(R.id.tv_no_net_refresh).isShown());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("顺丰速运", ((TextView) row.findViewById(R.id.tv_express_name)).getText().toString());
        assertEquals("95338", ((TextView) row.findViewById(R.id.tv_express_phone)).getText().toString());
    }
}
