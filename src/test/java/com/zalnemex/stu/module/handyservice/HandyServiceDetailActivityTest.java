/*
 * Checks the handy-service detail page, which is opened with "url" and "APP_NAME" extras. The page
 * fetches the url, passes the returned content unchanged to its WebView through
 * loadDataWithBaseURL, and shows the name as its title. A new intent makes the same activity load
 * its own url. A failed load shows the loading view's child 0 with a toast while online, and child
 * 1 instead when there is no active network.
 */
package com.zalnemex.stu.module.handyservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AloadingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A handy-service tile's page: the content posted back from its url, as HTML. */
public class HandyServiceDetailActivityTest extends AppTestBase {

    /**
     * The extras that a tile passes; the page reads both in its setup.
     */
    private HandyServiceDetailActivity open(String url, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandyServiceDetailActivity.class)
                .putExtra("url", url).putExtra("APP_NAME", name);
        return Robolectric.buildActivity(HandyServiceDetailActivity.class, intent).setup().get();
    }

    @Test public void showsTheContentOfItsUrlAsHtml() throws Exception {
        // The content of handy entry index 1 is what the id=2 url is expected to return.
        backend.db().getAsJsonArray("handy").get(1).getAsJsonObject().addProperty("content", "<p>保卫处 0571-0000119</p>");
        HandyServiceDetailActivity page = open("http://api.campusapp.example/corbie/hummer/uapp/handy/detail?id=2", "常用电话");
        final WebView web = (WebView) page.findViewById(R.id.webview);
        // Waits for the reply to reach the WebView. Until the page calls loadDataWithBaseURL, the
        // shadow returns null.
        waitFor("content", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>保卫处 0571-0000119</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("常用电话", ((TextView) page.findViewById(R.id.actionbar_title_tv)).getText().toString());
    }

    /**
     * The id=99 url is the one the failure test treats as missing, so only the second url can
     * yield content.
     */
    @Test public void aNewIntentLoadsItsOwnUrl() throws Exception {
        backend.db().getAsJsonArray("handy").get(1).getAsJsonObject().addProperty("content", "<p>保卫处 0571-0000119</p>");
        Intent first = new Intent(RuntimeEnvironment.getApplication(), HandyServiceDetailActivity.class)
                .putExtra("url", "http://api.campusapp.example/corbie/hummer/uapp/handy/detail?id=99").putExtra("APP_NAME", "班车时刻");
        ActivityController<HandyServiceDetailActivity> page = Robolectric.buildActivity(HandyServiceDetailActivity.class, first).setup();
        // Lets the first url's call finish and its reply run before the new intent. The content
        // checked afterwards can then come only from the second url.
        waitForReplies();
        // Copying the first intent keeps APP_NAME and replaces only the url extra.
        page.newIntent(new Intent(first).putExtra("url", "http://api.campusapp.example/corbie/hummer/uapp/handy/detail?id=2"));
        final WebView web = (WebView) page.get().findViewById(R.id.webview);
        waitFor("content", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>保卫处 0571-0000119</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test public void failedLoadShowsEmptyOnlineAndErrorOffline() throws Exception {
        String missing = "http://api.campusapp.example/corbie/hummer/uapp/handy/detail?id=99";
        HandyServiceDetailActivity page = open(missing, "班车时刻");
        final AloadingView loading = (AloadingView) page.findViewById(R.id.loading_view);
        waitFor("empty view", () -> loading.getChildAt(0).getVisibility() == View.VISIBLE);
        // The toast text comes from the failed online load.
        assertEquals("服务器数据异常", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline. The second page opened
        // after this sees that state from its start.
        shadowOf(cm).setActiveNetworkInfo(null);
        HandyServiceDetailActivity offline = open(missing, "班车时刻");
        final AloadingView offlineLoading = (AloadingView) offline.findViewById(R.id.loading_view);
        waitFor("error view", () -> offlineLoading.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offlineLoading.getChildAt(0).getVisibility());
    }
}
