package com.zalnemex.stu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.Backend;

import com.zalnemex.stu.ui.helper.ActivityInstanceRef;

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
     * The app's activity tracking is static and outlives each test's application: forget the
     * activities of the last test, as a new process would.
     */
    @After public void forgetActivities() throws Exception {
        Field registry = ActivityInstanceRef.class.getDeclaredField("activityRegistry");
        registry.setAccessible(true);
        ((Map<?, ?>) registry.get(null)).clear();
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

    /** Creates, starts and resumes an activity. */
    public static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        return c.get();
    }
}
