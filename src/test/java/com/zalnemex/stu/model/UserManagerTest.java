package com.zalnemex.stu.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.presenter.callback.IUserLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Session restore on start: UserManager.ensureLogin, as MyApplication and LauncherActivity call it. */
public class UserManagerTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before @After public void loggedOut() {
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().deleteObservers();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What ensureLogin called back: "ok", or "failed:" and the reason. */
    private String ensureLogin() throws Exception {
        final String[] outcome = new String[1];
        UserManager.getInstance().ensureLogin(app, new IUserLogin() {
            @Override public void onLoginSuccess(UserInfo user) {
                outcome[0] = "ok";
            }

            @Override public void onLoginFailed(String reason) {
                outcome[0] = "failed:" + reason;
            }
        });
        waitFor("ensureLogin to call back", () -> outcome[0] != null);
        return outcome[0];
    }

    /** A saved login, then the app's memory gone, as on the next start. */
    private SharedPreferences savedLogin() throws Exception {
        UserManager.getInstance().login(app, "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());
        UserManager.getInstance().setUserInfo(null);
        return app.getSharedPreferences("Passport", Context.MODE_PRIVATE);
    }

    @Test public void savedLoginIsRestoredAndRefreshed() throws Exception {
        savedLogin();
        backend.db().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("name", "林同学改");
        String token = UserManager.getInstance().getClientId(app);
        backend.db().getAsJsonObject("push_tokens").remove(token);

        assertEquals("ok", ensureLogin());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("林同学改", UserManager.getInstance().getUserInfo().name);
        waitFor("push token", () -> backend.pushTokens(1).contains(token));
    }

    @Test public void corruptOrEndedLoginFailsWithoutWaiting() throws Exception {
        assertTrue(ensureLogin().startsWith("failed"));

        SharedPreferences passport = savedLogin();
        String saved = passport.getString("login_user", null);
        assertNotNull(saved);
        passport.edit().putString("login_user", saved.substring(0, saved.length() / 2)).commit();
        assertTrue(ensureLogin().startsWith("failed"));
        assertFalse(UserManager.getInstance().isLoggedIn());

        passport.edit().putString("login_user", saved).commit();
        backend.endSessions();
        assertTrue(ensureLogin().startsWith("failed"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(passport.contains("session_id"));
    }
}
