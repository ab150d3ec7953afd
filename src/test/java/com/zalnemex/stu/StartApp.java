package com.zalnemex.stu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnemex.stu.ui.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The start command (README, "Start"), not a test: starts the backend stand-in, opens the app from its
 * launcher entry, grants the permissions it asks for, and prints each screen that comes to the front
 * until the home screen shows, leaving the guide page by the title's back as a user would.
 */
public class StartApp extends AppTestBase {

    @Test public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[backend] " + System.getProperty("campus.api"));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ActivityController<?>> screens = new ArrayList<>();
        while (true) {
            for (ActivityController<?> c : screens) if (c.get().isFinishing()) c.close(); // as the system does
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            screens.add(c);
            final Activity screen = c.get();
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (screen instanceof HomeActivity) {
                final ViewGroup sections = (ViewGroup) screen.findViewById(R.id.ll_list_root);
                waitFor("home sections", () -> sections.getChildCount() > 0);
            }
            print(screen);
            if (asked != null) {
                shadowOf(app).getNextStartedActivity(); // the permission dialog
                System.out.println("[user] grants " + Arrays.toString(asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            if (screen instanceof HomeActivity) break;
            Intent[] started = new Intent[1];
            View back = screen.findViewById(R.id.actionbar_back_iv);
            if (back != null && back.isShown()) {
                // the title's back; Robolectric's own Back press skips the app's finish()
                System.out.println("[user] taps the title's back");
                back.performClick();
            }
            waitFor("next screen", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            next = started[0];
        }
        long end = System.currentTimeMillis() + 2000; // the upgrade check may still be on its way
        waitFor("late replies", () -> System.currentTimeMillis() > end);
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            View root = dialog.getWindow().getDecorView();
            if (dialog.isShowing()) System.out.println("[dialog in front] " + texts(root, root.getWidth()));
        }
        for (ActivityController<?> c : screens) c.close();
    }

    private static void print(Activity screen) {
        View root = screen.getWindow().getDecorView();
        System.out.println("[screen] " + screen.getClass().getName());
        System.out.println("         texts: " + texts(root, root.getWidth()));
    }

    /** Texts shown on the screen (a web page by its address), leaving out pages swiped aside. */
    private static List<String> texts(View v, int width) {
        List<String> out = new ArrayList<>();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!v.isShown() || at[0] >= width || at[0] + v.getWidth() < 0) return out;
        if (v instanceof WebView) out.add("web page " + shadowOf((WebView) v).getLastLoadedUrl());
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim().replaceAll("\\s*\\n\\s*", " "));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), width));
        }
        return out;
    }
}
