package com.zalnemex.stu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.Backend;

import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.helper.ActivityInstanceRef;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

/**
 * Starts the backend stand-in once per test class and points the app at it (campus.api), before
 * Robolectric creates MyApplication for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @BeforeClass public static void startBackend() throws Exception {
        backend = new Backend();
        System.setProperty("campus.api", backend.start());
    }

    @AfterClass public static void stopBackend() {
        backend.stop();
        System.clearProperty("campus.api");
    }

    /**
     * The app keeps static state that outlives each test's application (activity tracking, the
     * logged-in user and its observers); forget it as a new process would, once the last test's
     * posted tasks have run (ButterKnife's click debounce re-arms itself in one of them).
     */
    @After public void forgetAppState() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field registry = ActivityInstanceRef.class.getDeclaredField("activityRegistry");
        registry.setAccessible(true);
        ((Map<?, ?>) registry.get(null)).clear();
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().deleteObservers();
    }

    /**
     * Runs the main looper, 100 ms of its clock a step (HTTP replies are posted to it, and screens
     * wait on delayed tasks), until the condition holds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until no HTTP call of the app is queued or running, then runs what the replies posted. */
    public static void waitForReplies() throws Exception {
        final Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("replies", () -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes an activity. */
    public static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        return c.get();
    }
}
