/*
 * Drives the app's start under Robolectric, from the launcher entry through the splash to the
 * guide page or Home. Each test calls launch to answer the splash's permission request, then
 * nextScreen to wait for the splash to finish and return the one screen it started. The test
 * backend from AppTestBase is shared by every test. Tests that change its db records or stop it
 * put the old state back in finally blocks. Every activity built through show is kept in screens
 * and closed after the test. assertNoOtherScreen waits well past the splash delay to prove that
 * nothing else was started.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.texts;
import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.web.CommonWebViewActivity;
import com.zalnemex.stu.presenter.AsyncTaskAssistant;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.SP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/** The app's start: splash (LauncherActivity), guide page, home screen. */
public class LauncherActivityTest extends AppTestBase {
    /**
     * The full set of permissions a test grants. launch answers each requested permission as
     * granted if it is in this list and denied otherwise.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;
    /**
     * Every controller created by show, in start order. They are closed after each test, and show
     * also closes the ones already finishing before it starts another.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** MyApplication looks for a saved login on a worker thread; a test saves one only after that. */
    @Before public void appStarted() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ThreadPoolExecutor worker = AsyncTaskAssistant.executor;
        // Both the running count and the queue are checked, because a task still queued has not
        // raised getActiveCount yet.
        waitFor("the app's own login check", () -> worker.getActiveCount() == 0 && worker.getQueue().isEmpty());
    }

    @After public void closeScreens() {
        // Closing runs the destroy callbacks of any screen a test left open.
        // backDuringSplashOpensNothingLater clears this list itself, so its screens are not closed
        // twice.
        for (ActivityController<?> c : screens) c.close();
    }

    @Test public void firstStartShowsGuideThenHome() throws Exception {
        // guideSeen is not called, so the prefs hold no GUIDE_SHOWN flag and the splash leads to
        // the guide web page rather than Home.
        Intent next = nextScreen(launch(ASKED));
        // The splash saves the campus name from the backend's campus reply.
        assertEquals("滨江校区", SP.get(app, "Passport", SP.UserXml.CAMPUS_NAME.key, ""));
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebViewActivity guide = show(CommonWebViewActivity.class, next);
        assertEquals("http://web.launcher.example/guide/1/",
                shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(SP.get(app, "Passport", SP.UserXml.GUIDE_SHOWN.key, false)); // seen for this version
        // The version code is saved with the flag. GUIDE_SHOWN and VERSION_CODE together mark the
        // guide as seen for the installed version, the same pair guideSeen writes.
        assertEquals(AppUtils.getVersionCode(app), SP.get(app, "Passport", SP.UserXml.VERSION_CODE.key, 0));
        // Leaving the guide through its back arrow finishes it and starts Home.
        guide.findViewById(R.id.actionbar_back_iv).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void laterStartRestoresSavedLoginAndGoesHome() throws Exception {
        guideSeen();
        // The login is saved before the launch, and the backend's user is renamed afterwards. A
        // changed name after the start therefore shows the app fetched fresh details instead of
        // reading the saved reply.
        saveLogin("13800000001", "123456");
        backend.db().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("name", "林同学改");
        Intent next = nextScreen(launch(ASKED));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("林同学改", UserManager.getInstance().getUserInfo().name); // refreshed by user/detail
        // the token is registered once user/detail has answered
        waitFor("push token", () -> backend.pushTokens(1).contains(UserManager.getInstance().getClientId(app)));
    }

    @Test public void offlineStartGoesHomeWithoutGuide() throws Exception {
        // A null active network makes the device look offline. The backend is stopped too, so no
        // request can succeed by chance.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        backend.stop(); // nothing answers: campus/info fails
        try {
            Intent next = nextScreen(launch(ASKED));
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // The backend is restarted and campus.api is pointed at its address. This is in
            // finally so a failed assertion does not leave later tests without a server.
            System.setProperty("campus.api", backend.start());
        }
    }

    @Test public void homeShowsCampusBannerTilesAndSectionsInModeOrder() throws Exception {
        guideSeen();
        HomeActivity home = show(HomeActivity.class, nextScreen(launch(ASKED)));
        ViewGroup sections = (ViewGroup) home.findViewById(R.id.ll_list_root);
        // Sections are filled in after the screen is set up, so the test waits for the first child
        // before reading titles.
        waitFor("home sections", () -> sections.getChildCount() > 0);
        assertEquals("滨江校区", ((TextView) home.findViewById(R.id.home_actionbar_title_tv)).getText().toString());
        // the banner shows one page (and one dot under it) per banner notice: 112 and 111
        assertEquals(2, dots(home.findViewById(R.id.convenientBanner)));
        // The tiles must appear exactly in this order and number.
        assertEquals(Arrays.asList("网络报修", "服务监督", "校园公告", "我的快递", "校园外卖", "创就业", "校历", "更多"),
                texts(home.findViewById(R.id.gv_exit)));
        List<String> titles = texts(sections);
        // These are the positions of five section titles. The loop needs each one present and
        // later than the one before, so positions [0,3,5,8,9] pass, while [0,5,3,8,9] fail at the
        // third.
        int[] at = {titles.indexOf("校园公告"), titles.indexOf("网络报修"), titles.indexOf("服务监督"),
                titles.indexOf("推荐商家"), titles.indexOf("创就业")};
        for (int i = 0; i < at.length; i++) assertTrue(titles.toString(), at[i] >= 0 && (i == 0 || at[i] > at[i - 1]));
        // No login was saved, so the mine header shows the please_login string.
        assertEquals(app.getString(R.string.please_login),
                ((TextView) home.findViewById(R.id.home_mine_username_tv)).getText().toString());
    }

    @Test public void refusedPermissionEndsTheApp() throws Exception {
        // WRITE_EXTERNAL_STORAGE is missing from the grant list and is denied. The splash then
        // finishes with a toast and opens no screen.
        LauncherActivity launcher = launch(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(launcher.isFinishing());
        assertEquals("您取消了授权", ShadowToast.getTextOfLatestToast());
        assertNoOtherScreen();
    }

    @Test public void backDuringSplashOpensNothingLater() throws Exception {
        guideSeen();
        login();
        LauncherActivity loggedIn = launch(ASKED);
        waitForReplies(); // logged in already, the splash now waits out its 3 s
        loggedIn.onBackPressed();
        LauncherActivity stillLoading;
        synchronized (backend) { // campus/info has not answered yet
            stillLoading = launch(ASKED);
            stillLoading.onBackPressed();
        }
        assertTrue(loggedIn.isFinishing() && stillLoading.isFinishing());
        // The screens are destroyed before the wait, so the check also covers delayed work that
        // outlives them. Clearing the list keeps closeScreens from closing them twice.
        for (ActivityController<?> c : screens) c.close();
        screens.clear();
        assertNoOtherScreen();
    }

    @Test public void onePermissionAlreadyHeldStillOneNextScreen() throws Exception {
        // One permission is held before the launch, so the splash asks for fewer. The result must
        // still be exactly one next screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        nextScreen(launch(ASKED));
        assertNoOtherScreen();
    }

    @Test public void campusWithoutSplashImageStillOneNextScreen() throws Exception {
        JsonObject campus = backend.db().getAsJsonArray("campuses").get(0).getAsJsonObject();
        String image = campus.get("screen_img").getAsString();
        // The splash image is set to empty, and the real value is put back in finally because the
        // db is shared by later tests.
        campus.addProperty("screen_img", "");
        try {
            // Without guideSeen the one expected screen is the guide page.
            assertEquals(CommonWebViewActivity.class.getName(), nextScreen(launch(ASKED)).getComponent().getClassName());
            assertNoOtherScreen();
        } finally {
            campus.addProperty("screen_img", image);
        }
    }

    @Test public void endedSessionAtStartLogsOutAsksLoginAndGoesHome() throws Exception {
        guideSeen();
        saveLogin("13800000001", "123456");
        backend.endSessions(); // user/detail answers 62005
        assertEquals(HomeActivity.class.getName(), nextScreen(launch(ASKED)).getComponent().getClassName());
        Intent login = shadowOf(app).getNextStartedActivity(); // started before Home, under it
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        // This is the same type extra that LoginActivityTest expects from the login gate opened on
        // Home's mine tab.
        assertEquals(597, login.getIntExtra("type", 0));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // An ended session also empties the saved session id, not just the in-memory login.
        assertEquals("", SP.get(app, "Passport", SP.UserXml.SESSION_ID.key, ""));
    }

    @Test public void unreadableSavedLoginStillGoesHome() throws Exception {
        guideSeen();
        saveLogin("13800000001", "123456");
        // The saved reply is overwritten with truncated JSON. The start must still reach Home,
        // with no user logged in.
        SP.put(app, "Passport", SP.UserXml.LOGIN_USER.key, "{\"code\":0,\"body\":[");
        assertEquals(HomeActivity.class.getName(), nextScreen(launch(ASKED)).getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    // ---- helpers ----

    /** Opens the app from its launcher entry; the user grants the asked permissions in grant, refuses the rest. */
    private LauncherActivity launch(String... grant) {
        // The package manager's launch intent starts whatever activity the manifest marks as the
        // launcher entry, as a tap on the app icon would.
        Intent entry = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LauncherActivity launcher = show(LauncherActivity.class, entry);
        // This is null when the splash asked for no permissions. No result is delivered then.
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        if (asked != null) {
            List<String> granted = Arrays.asList(grant);
            int[] results = new int[asked.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                String p = asked.requestedPermissions[i];
                results[i] = granted.contains(p) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                // Each granted permission is also granted on the shadow app, so later permission
                // checks agree with the results handed back.
                if (granted.contains(p)) shadowOf(app).grantPermissions(p);
            }
            // requestPermissions starts the system's permission activity. Reading it off here
            // keeps it from being taken as the splash's next screen.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
            launcher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        return launcher;
    }

    /** Waits out the splash and returns the screen it opens. */
    private Intent nextScreen(LauncherActivity launcher) throws Exception {
        // The splash must be finishing before the started intent is polled. The one-element array
        // carries the intent out of the lambda.
        waitFor("splash to finish", launcher::isFinishing);
        Intent[] next = new Intent[1];
        waitFor("next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private void assertNoOtherScreen() throws Exception {
        int[] steps = {0};
        // The condition turns true on its 40th poll, a span the label counts as 4 s. Any screen
        // started during that time is caught by the assertion below.
        waitFor("4 s of the clock", () -> ++steps[0] >= 40); // past any second splash
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the screen as the system would, the finished ones being destroyed first. */
    private <T extends Activity> T show(Class<T> type, Intent intent) {
        // Finished screens are destroyed before a new one starts, as the system would do.
        for (ActivityController<?> c : screens) if (c.get().isFinishing()) c.close();
        // setup runs the activity through create, start and resume, so its views exist when it is
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private void guideSeen() {
        // These two values mark the guide as seen for the installed version, so the splash goes
        // straight to Home.
        SP.put(app, "Passport", SP.UserXml.GUIDE_SHOWN.key, true);
        SP.put(app, "Passport", SP.UserXml.VERSION_CODE.key, AppUtils.getVersionCode(app));
    }

    /** What an earlier login left in SP Passport (UserManager.persistPassport). */
    private void saveLogin(String phone, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("passwd", password);
        // Logs in on the backend directly, so the saved reply has the same shape the app stores.
        // The user id, sid, whole reply and base URL are then written under the Passport keys.
        String reply = backend.call("/corbie/rosefinch/uapp/user/login", form);
        JsonObject user = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("body");
        SP.put(app, "Passport", SP.UserXml.USER_ID.key, user.get("id").getAsInt());
        SP.put(app, "Passport", SP.UserXml.SESSION_ID.key, user.get("sid").getAsString());
        SP.put(app, "Passport", SP.UserXml.LOGIN_USER.key, reply);
        SP.put(app, "Passport", SP.UserXml.BASE_URL.key, "http://api.campusapp.example/corbie");
    }

    /**
     * Counts ImageViews anywhere under v, except those with id R.id.image, recursively. A banner
     * holding two page images with that id and two indicator ImageViews gives 2.
     */
    private static int dots(View v) {
        if (v instanceof ViewGroup) {
            int n = 0;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += dots(((ViewGroup) v).getChildAt(i));
            return n;
        }
        return v instanceof ImageView && v.getId() != R.id.image ? 1 : 0;
    }
}
