/*
 * Tests the upgrade check the home screen runs at start, against the backend's "upgrade" object
 * whose version_code and min_version_code each test sets first. startHome waits until OkHttp has
 * no running or queued calls and then idles the main looper, so the dialog state is settled when
 * read. Choosing later stores the skipped version in the "AppUpgrade" preferences; a minimum above
 * the app's version 1 hides the later button and cancelling finishes the home screen. A download
 * is installed through an ACTION_VIEW intent when the parser reads it as this package with the
 * installed signature; the failing cases show a toast and leave the APK directory empty.
 */
package com.zalnemex.stu.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.AppUpgradeDialog;
import com.zalnemex.stu.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.Dispatcher;

/** The upgrade check at the home screen's start (app version 1 against the backend's current one). */
public class HomeActivityUpgradeTest extends AppTestBase {
    /**
     * Given to both the installed app and the downloaded archive, so their signatures match.
     */
    private static final Signature RELEASE = new Signature("c0ffee01");
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private JsonObject upgrade;

    @Before public void currentVersion2() {
        upgrade = backend.db().getAsJsonObject("upgrade");
        // Version 2 with minimum 1 is an optional upgrade for app version 1; tests change these to
        // pick the case.
        upgrade.addProperty("version_code", 2);
        upgrade.addProperty("min_version_code", 1);
    }

    /** Starts the home screen and lets every reply arrive. */
    private HomeActivity startHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The replies are then handled on the main looper, which is idled next, so the dialog is
        // up when this returns.
        waitFor("replies", () -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The upgrade dialog on screen, if any (the home page's loading dialog comes and goes beside it). */
    private static AppUpgradeDialog shownDialog() {
        AppUpgradeDialog shown = null;
        // getShownDialogs also keeps dismissed dialogs, so only one still showing counts; the last
        // match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AppUpgradeDialog && d.isShowing()) {
                shown = (AppUpgradeDialog) d;
            }
        }
        return shown;
    }

    private static int canceledVersion() {
        // 0 when no version was ever skipped.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppUpgrade", Context.MODE_PRIVATE).getInt("canceled_version", 0);
    }

    @Test public void laterKeepsTheDialogAwayForThatVersionOnly() throws Exception {
        startHome();
        AppUpgradeDialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals("发现新版本 1.1", ((TextView) dialog.findViewById(R.id.upgrade_title)).getText().toString());
        dialog.findViewById(R.id.upgrade_later_btn).performClick();
        assertFalse(dialog.isShowing());
        // Later stores the offered version_code, 2.
        assertEquals(2, canceledVersion());

        startHome();
        // Version 2 is offered again, and the stored skip keeps the dialog away.
        assertNull(shownDialog());

        upgrade.addProperty("version_code", 3);
        startHome();
        // Version 3 differs from the skipped 2, so the dialog returns.
        assertNotNull(shownDialog());
    }

    @Test public void mustUpgradeHasNoLaterAndCancellingLeaves() throws Exception {
        // A minimum of 2, above app version 1, makes the upgrade mandatory.
        upgrade.addProperty("min_version_code", 2);
        HomeActivity home = startHome();
        AppUpgradeDialog dialog = shownDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_later_btn).getVisibility());
        dialog.cancel();
        // Idling lets the cancel's handling run before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test public void noNewerVersionNoDialog() throws Exception {
        upgrade.addProperty("version_code", 1);
        startHome();
        assertNull(shownDialog());
    }

    /**
     * Waits for the download's file (the main looper held, so the app has not checked it yet) and has
     * the device's package parser read it as this app signed with this certificate (Robolectric's
     * parser cannot verify a signed APK on this JVM).
     */
    private static void downloadReadsAs(Signature cert) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = AppUtils.getApkDirectory(app);
        File[] files;
        // Polls the APK directory every 10 ms for up to 10 seconds; when nothing appears, the
        // assertion below reports the count.
        for (long end = System.currentTimeMillis() + 10000; (files = dir.listFiles()).length == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertEquals("download files", 1, files.length);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{cert};
        // Registered for this exact path, so the app's check of the downloaded file reads this
        // package with the given signature.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(files[0].getAbsolutePath(), archive);
    }

    private static Intent nextInstall(HomeActivity home) {
        Intent next;
        // Drains started intents in order, skipping others the home screen started, until an
        // ACTION_VIEW one; null when none is left.
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test public void nowAsksForStorageDownloadsAndInstallsTheCheckedPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed package gets the RELEASE signature, which the download's signature is
        // compared against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{RELEASE};
        final HomeActivity home = startHome();
        final AppUpgradeDialog dialog = shownDialog();
        dialog.findViewById(R.id.upgrade_now_btn).performClick();
        // the user refuses storage: nothing is downloaded
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        home.onRequestPermissionsResult(4, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您取消了授权，请到应用市场更新应用", ShadowToast.getTextOfLatestToast());
        // After the denial the progress box stays hidden, so no download began.
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_progress_box).getVisibility());

        // asked again, the user grants it
        dialog.findViewById(R.id.upgrade_now_btn).performClick();
        // The grant is recorded on the app as well as reported in the callback, so later
        // permission checks pass.
        shadowOf(app).grantPermissions(STORAGE);
        home.onRequestPermissionsResult(4, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.upgrade_progress_box).getVisibility());
        // Must run while the file waits to be checked; see downloadReadsAs.
        downloadReadsAs(RELEASE);
        waitFor("download done", () -> !dialog.isShowing());

        Intent install = nextInstall(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The saved file must be the full size of the backend's upgrade.apk.
        assertEquals(new File("stubs/backend/upgrade.apk").length(), apk.length());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.upgrade_progress_text)).getText().toString());
    }

    @Test public void downloadsFailingThePackageCheckAreNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{RELEASE};
        shadowOf(app).grantPermissions(STORAGE);
        File dir = AppUtils.getApkDirectory(app);

        // the stand-in's file as the parser reads it: no signature, so no package info
        final HomeActivity home = startHome();
        final AppUpgradeDialog dialog = shownDialog();
        dialog.findViewById(R.id.upgrade_now_btn).performClick();
        waitFor("download done", () -> !dialog.isShowing());
        assertNull(nextInstall(home));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The rejected file is removed, leaving the directory empty.
        assertEquals(0, dir.list().length);

        // signed with another key
        final HomeActivity again = startHome();
        final AppUpgradeDialog second = shownDialog();
        second.findViewById(R.id.upgrade_now_btn).performClick();
        // A certificate other than RELEASE: the archive parses, but its signature does not match
        // the installed one.
        downloadReadsAs(new Signature("0badc0de"));
        waitFor("download done", () -> !second.isShowing());
        assertNull(nextInstall(again));
        assertEquals(0, dir.list().length);
    }
}
