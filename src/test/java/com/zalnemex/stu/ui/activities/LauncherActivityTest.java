package com.zalnemex.stu.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.module.web.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LauncherActivityTest extends AppTestBase {
    @Test public void firstStartShowsGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor("next screen", () -> shadowOf(launcher).getNextStartedActivity() != null || launcher.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("next: " + next);
    }
}
