/*
 * Drives the account screens as the Mine tab of the home screen opens them, against the test
 * backend, and checks each change both on the backend's user record and on screen. Editors and the
 * password screen are built from the account screen's recorded intents, while helpers imported
 * from the login tests do the typing, clicking and logging in. The tests cover nickname and sex
 * edits with their input checks, and an avatar picked from the gallery or taken with the camera
 * and uploaded at 180 by 180 pixels. They also cover the password change checks, logout clearing
 * stored data and locking the home pager, and a reply for an ended session sending the user to the
 * login gate.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.ui.activities.LoginActivityTest.click;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.loginAs;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.loginWith;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.text;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalnemex.stu.Screens.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public class AccountManagerActivityTest extends AppTestBase {
    /**
     * Gives each test fresh files for the gallery image, removed when the test ends.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * User ids start at 1 and follow the users array in order, so user 1 is element 0.
     */
    private static JsonObject backendUser(int id) {
        return backend.db().getAsJsonArray("users").get(id - 1).getAsJsonObject();
    }

    /** The account screen as the Mine tab opens it. */
    private static AccountManagerActivity openAccount(HomeActivity home) throws Exception {
        // The Mine tab must be shown before its account button is touched.
        touch(home.findViewById(R.id.main_rb_mine));
        touch(home.findViewById(R.id.home_mine_account_manager_btn));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountManagerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountManagerActivity.class, next).setup().get();
    }

    private static MotionEvent down() {
        // A down press at (10, 10) at time 0, enough for the pager to say whether it takes a
        // swipe.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
    }

    private static AccountEditorActivity openEditor(AccountManagerActivity account, int row) throws Exception {
        click(account, row);
        // Editors are started for a result, so their intent comes from the for-result record.
        ShadowActivity.IntentForResult next = shadowOf(account).getNextStartedActivityForResult();
        return Robolectric.buildActivity(AccountEditorActivity.class, next.intent).setup().get();
    }

    @Test public void profileShowsAndEditsNicknameAndSex() throws Exception {
        loginAs("13800000001", "123456");
        AccountManagerActivity account = openAccount(start(HomeActivity.class));
        assertEquals("林同学", text(account, R.id.account_name_tv));
        assertEquals("13800000001", text(account, R.id.account_phone_tv));
        assertEquals("男", text(account, R.id.account_gender_tv));

        AccountEditorActivity editor = openEditor(account, R.id.account_name_box);
        // Empty input is refused first, then a name containing a space, and only a valid name is
        // saved to the backend.
        type(editor, R.id.user_editor_nickname_et, "");
        click(editor, R.id.tv_send);
        assertEquals(editor.getString(R.string.not_be_empty), ShadowToast.getTextOfLatestToast());
        type(editor, R.id.user_editor_nickname_et, "林 同学");
        click(editor, R.id.tv_send);
        assertEquals(editor.getString(R.string.check_nickname), ShadowToast.getTextOfLatestToast());
        type(editor, R.id.user_editor_nickname_et, "林小同");
        click(editor, R.id.tv_send);
        // A successful save closes the editor, which signals that the backend reply has arrived.
        waitFor("nickname saved", editor::isFinishing);
        assertEquals("林小同", backendUser(1).get("name").getAsString());
        // The account screen shows the new name even though the editor's result is never handed
        // back here.
        assertEquals("林小同", text(account, R.id.account_name_tv));

        editor = openEditor(account, R.id.account_gender_box);
        click(editor, R.id.user_editor_gender_female_tv);
        click(editor, R.id.tv_send);
        waitFor("sex saved", editor::isFinishing);
        // Female is stored as sex 2 and shown as 女.
        assertEquals(2, backendUser(1).get("sex").getAsInt());
        assertEquals("女", text(account, R.id.account_gender_tv));
    }

    @Test public void avatarFromGalleryOrCameraIsCroppedAndUploaded() throws Exception {
        // Installs the helper media store that the gallery and camera results below read from.
        DeviceMediaStore device = DeviceMediaStore.install();
        loginAs("13800000001", "123456");
        AccountManagerActivity account = openAccount(start(HomeActivity.class));

        click(account, R.id.account_avatar_line);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_avatar_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Adds a 640 by 480 image for the gallery result to point at.
        device.addImage(tmp.newFile("gallery.jpg"), 640, 480); // the gallery hands back its content:// uri
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The backend avatar stays empty until the upload lands; its URL is then kept so the
        // second upload can be told apart.
        waitFor("avatar uploaded", () -> !backendUser(1).get("avatar").getAsString().isEmpty());
        String url = backendUser(1).get("avatar").getAsString();
        waitFor("avatar in the app", () -> url.equals(UserManager.getInstance().getUserInfo().avatar));
        // The uploaded file is read back through its URL to show that the 640 by 480 pick was
        // cropped to 180 by 180.
        try (InputStream in = new URL(url).openStream()) {
            BufferedImage uploaded = ImageIO.read(in);
            assertEquals(180, uploaded.getWidth());
            assertEquals(180, uploaded.getHeight());
        }
        ImageView avatar = (ImageView) account.findViewById(R.id.account_avatar_iv);
        // The screen shows the same 180-pixel-wide bitmap once it has loaded it.
        waitFor("avatar shown", () -> {
            Drawable d = avatar.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 180;
        });

        click(account, R.id.account_avatar_line);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_avatar_capture).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera writes to the file the app passed in EXTRA_OUTPUT, so the result intent is
        // null and the test puts a 300 by 500 JPEG at that uri itself.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        DeviceMediaStore.jpeg(device.fileOf(output), 300, 500);
        shadowOf(account).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Done when the backend holds a new URL and the app's user info matches it.
        waitFor("photo uploaded", () -> !backendUser(1).get("avatar").getAsString().equals(url)
                && backendUser(1).get("avatar").getAsString().equals(UserManager.getInstance().getUserInfo().avatar));
    }

    @Test public void changePasswordChecksInputAndReplacesOldOne() throws Exception {
        loginAs("13800000002", "654321");
        AccountManagerActivity account = openAccount(start(HomeActivity.class));
        click(account, R.id.account_modify_password_tv);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        // Columns are old password, new password, repeat and expected toast; each row breaks one
        // check.
        String[][] refused = {
                {"", "abcdef", "abcdef", modify.getString(R.string.input_original_password)},
                {"654321", "", "", modify.getString(R.string.input_new_password)},
                {"654321", "654321", "654321", modify.getString(R.string.origin_new_pwd_not_same)},
                {"654321", "abc", "abc", modify.getString(R.string.error_invalid_password)},
                {"654321", "abcdef", "abcdeg", modify.getString(R.string.new_pwd_not_same)},
        };
        for (String[] r : refused) {
            type(modify, R.id.modify_pwd_original_et, r[0]);
            type(modify, R.id.modify_pwd_new_password, r[1]);
            type(modify, R.id.modify_pwd_verify_password, r[2]);
            click(modify, R.id.modify_pwd_confirm);
            assertEquals(r[3], ShadowToast.getTextOfLatestToast());
        }
        // The new-password field still holds "abcdef" from the last row, so with the repeat now
        // equal, only the wrong old password is left for the backend to refuse.
        type(modify, R.id.modify_pwd_original_et, "000000");
        type(modify, R.id.modify_pwd_verify_password, "abcdef");
        click(modify, R.id.modify_pwd_confirm);
        waitFor("wrong old password refused", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        type(modify, R.id.modify_pwd_original_et, "654321");
        click(modify, R.id.modify_pwd_confirm);
        waitFor("password changed", modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // loginWith returns the login outcome text: the old password no longer works and the new
        // one does.
        assertEquals("手机号或密码错误", loginWith("13800000002", "654321"));
        assertEquals("ok", loginWith("13800000002", "abcdef"));
    }

    @Test public void logoutClearsStoresAndLocksHomePager() throws Exception {
        loginAs("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // Seeds a settings entry and an unread counter that logout must remove.
        app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putString("user_settings", "{}").commit();
        app.getSharedPreferences("Push", Context.MODE_PRIVATE).edit().putInt("unread", 3).commit();
        String token = UserManager.getInstance().getClientId(app);
        // Waits until the client id is registered, so its cancellation on logout can be seen.
        waitFor("push token", () -> backend.pushTokens(1).contains(token));
        HomeActivity home = start(HomeActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_fragment);
        // Page 1 without animation; while logged in, the pager takes the swipe.
        pager.setCurrentItem(1, false);
        assertTrue("swipe taken", pager.onTouchEvent(down()));

        AccountManagerActivity account = openAccount(home);
        click(account, R.id.account_logout_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logout asks for confirmation first, and the positive button carries it out.
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        assertTrue(account.isFinishing());
        waitFor("token cancelled", () -> !backend.pushTokens(1).contains(token));

        assertFalse(UserManager.getInstance().isLoggedIn());
        SharedPreferences passport = app.getSharedPreferences("Passport", Context.MODE_PRIVATE);
        // None of the three login keys may remain in the "Passport" preferences.
        assertFalse(passport.contains("user_id") || passport.contains("session_id") || passport.contains("login_user"));
        assertNull(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("user_settings", null));
        assertFalse(app.getSharedPreferences("Push", Context.MODE_PRIVATE).contains("unread"));
        // After logout the pager is back on page 0 and refuses swipes.
        assertEquals(0, pager.getCurrentItem());
        assertFalse("swipe refused", pager.onTouchEvent(down()));
        assertEquals(home.getString(R.string.please_login), text(home, R.id.home_mine_username_tv));
    }

    @Test public void loggedOutReplyLogsOutAndOpensLoginGate() throws Exception {
        loginAs("13800000001", "123456");
        AccountManagerActivity account = openAccount(start(HomeActivity.class));
        AccountEditorActivity editor = openEditor(account, R.id.account_name_box);
        // Ends sessions on the backend only, so the app still counts itself logged in when it
        // sends the edit.
        backend.endSessions();
        type(editor, R.id.user_editor_nickname_et, "新名字");
        click(editor, R.id.tv_send);
        waitFor("logged out", () -> !UserManager.getInstance().isLoggedIn());
        Intent gate = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), gate.getComponent().getClassName());
        // The login gate opens with the type extra the code sets. user_id is gone from "Passport",
        // so getInt falls back to -1.
        assertEquals(597, gate.getIntExtra("type", 0));
        assertEquals(-1, RuntimeEnvironment.getApplication().getSharedPreferences("Passport", Context.MODE_PRIVATE)
                .getInt("user_id", -1));
    }
}
