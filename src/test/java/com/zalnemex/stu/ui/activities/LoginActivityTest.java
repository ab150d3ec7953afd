/*
 * Covers login from the Home gate, what a successful login stores, the user's campus, and refused
 * input. The static helpers here are shared with other test classes. type and text write and read
 * fields, and click taps after waitFor has run. login fills in and submits a LoginActivity.
 * loginWith and loginAs log in through UserManager with no screen at all.
 */
package com.zalnemex.stu.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.callback.IUserLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    /**
     * Sets the field's text directly, with no key events, so input filters and text watchers still
     * see the change.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view once the debounced buttons take taps again (they wait for the main looper). */
    static void click(Activity a, int id) throws Exception {
        waitFor("taps enabled", () -> true);
        a.findViewById(id).performClick();
    }

    static void login(LoginActivity a, String phone, String password) throws Exception {
        type(a, R.id.login_phone, phone);
        type(a, R.id.login_password, password);
        click(a, R.id.login_confirm);
    }

    /** Logs in through UserManager, as LoginActivity does: "ok" or the refusal it would show. */
    static String loginWith(String phone, String password) throws Exception {
        // Each callback writes into this one-element array. It stays null until one of them fires,
        // so the wait ends on either success or failure.
        final String[] outcome = new String[1];
        // Without a screen, this leaves UserManager logged in for the rest of the calling test.
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), phone, password, new IUserLogin() {
            @Override public void onLoginSuccess(UserInfo userInfo) {
                outcome[0] = "ok";
            }

            @Override public void onLoginFailed(String reason) {
                outcome[0] = reason;
            }
        });
        waitFor("login reply", () -> outcome[0] != null);
        return outcome[0];
    }

    static void loginAs(String phone, String password) throws Exception {
        assertEquals("ok", loginWith(phone, password));
    }

    @Test public void loginGateOpensLoginOrRegisterAndClosesOnSuccess() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.main_rb_mine);
        Intent gate = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), gate.getComponent().getClassName());
        // This is the same type extra the launcher test expects when a session ends at start.
        assertEquals(597, gate.getIntExtra("type", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, gate).setup().get();
        click(main, R.id.main_register_btn);
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(main, R.id.main_login_btn);
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        login(login, "13800000001", "123456");
        waitFor("login to finish", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Robolectric does not pass results between activities. Handing the login result to main
        // by hand is what lets it see RESULT_OK and finish.
        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(main.isFinishing());
    }

    @Test public void loginSavesSessionRegistersPushAndShowsName() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        assertEquals(home.getString(R.string.please_login), text(home, R.id.home_mine_username_tv));

        LoginActivity login = start(LoginActivity.class);
        login(login, "13800000001", "123456");
        waitFor("login to finish", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Reads the preferences by their raw key names, not through SP, so the stored layout
        // itself is checked.
        SharedPreferences passport = RuntimeEnvironment.getApplication().getSharedPreferences("Passport", Context.MODE_PRIVATE);
        assertEquals(1, passport.getInt("user_id", -1));
        String sid = passport.getString("session_id", null);
        assertNotNull(sid);
        // The saved login reply must contain the same session id that was stored on its own.
        assertTrue(passport.getString("login_user", "").contains(sid));
        String clientId = UserManager.getInstance().getClientId(login);
        waitFor("push token", () -> backend.pushTokens(1).contains(clientId));
        assertEquals("林同学", text(home, R.id.home_mine_username_tv));
    }

    @Test public void loginKeepsTheCampusOfTheUser() throws Exception {
        JsonObject teacher = backend.db().getAsJsonArray("users").get(1).getAsJsonObject();
        // The second seeded user is moved to campus 2 for this test only, and finally moves it
        // back.
        teacher.addProperty("campus_id", 2);
        try {
            loginAs("13800000002", "654321");
            assertEquals(2, UserManager.getInstance().getCampusId()); // sent as campus_id with each request
        } finally {
            teacher.addProperty("campus_id", 1);
        }
    }

    @Test public void loginRefusesBadInputAndWrongPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.login_phone);
        EditText password = (EditText) login.findViewById(R.id.login_password);

        // A seven-digit phone and then a password of spaces are each refused on their own field.
        // Neither attempt reaches the backend.
        login(login, "1380000", "123456");
        assertNotNull(phone.getError());
        login(login, "13800000001", " 12  ");
        assertNotNull(password.getError());

        // A well-formed but wrong password is refused by the backend. The result is a toast, the
        // screen stays open, and no session id is stored.
        login(login, "13800000001", "1234567");
        waitFor("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("Passport", Context.MODE_PRIVATE)
                .getString("session_id", null));
    }
}
