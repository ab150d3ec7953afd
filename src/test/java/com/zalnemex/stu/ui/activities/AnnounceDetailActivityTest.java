/*
 * Opens single announcements by the ORDER_ID extra and checks what the screen shows and what the
 * backend keeps. A found notice must have its HTML loaded into the web view, its read_count raised
 * by one and the loading dialog dismissed. A missing notice must leave the empty view, a toast and
 * no web content. An intent without the id must finish the activity at once. readCount scans the
 * notices array by id and fails the test when the id is absent.
 */
package com.zalnemex.stu.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One announcement: its HTML in the web view, the read count kept by the backend, failures. */
public class AnnounceDetailActivityTest extends AppTestBase {

    @Test public void showsContentAndCountsTheRead() throws Exception {
        int before = readCount(110);
        AnnounceDetailActivity a = open(110);
        WebView web = (WebView) a.findViewById(R.id.webview);
        // The content arrives with a backend reply, so the web view's last loadDataWithBaseURL
        // call is polled until there is one.
        waitFor("content", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);

        assertEquals("<p>本周四进行宿舍用电安全检查。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("公告详情", ((TextView) a.findViewById(R.id.actionbar_title_tv)).getText().toString());
        // The count is read before opening, so exactly one increment per open is required.
        assertEquals(before + 1, readCount(110));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test public void failedLoadEndsTheSpinnerAndSaysSo() throws Exception {
        AnnounceDetailActivity a = open(999); // no such notice: the server refuses
        waitFor("error shown", () -> "服务器数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the spinner has ended
        // The loading view's first child is the empty state shown on failure.
        View empty = ((ViewGroup) a.findViewById(R.id.loading_view)).getChildAt(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNull(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());

        // Opened with no id at all: says so and closes without asking.
        AnnounceDetailActivity none = Robolectric.buildActivity(AnnounceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnnounceDetailActivity.class)).setup().get();
        // Checked straight after setup with no waiting, so the finish must happen during setup
        // itself.
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.no_query), ShadowToast.getTextOfLatestToast());
    }

    private static AnnounceDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnounceDetailActivity.class)
                .putExtra("ORDER_ID", id);
        return Robolectric.buildActivity(AnnounceDetailActivity.class, intent).setup().get();
    }

    private static int readCount(int id) {
        for (com.google.gson.JsonElement e : backend.db().getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("read_count").getAsInt();
            }
        }
        throw new AssertionError("no notice " + id);
    }
}
