/*
 * Tests sign-up with an SMS code, its refusals, the licence link, and a password reset from the
 * login screen. Countdowns are driven by idle, which moves the main looper's clock forward. Codes
 * are read from the backend with lastCode and typed in through LoginActivityTest's helpers. The
 * reset test ends by logging in with the old and then the new password on the same login screen.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.ui.activities.LoginActivityTest.click;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.login;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.text;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterActivityTest extends AppTestBase {

    /**
     * Moves the main looper's clock ahead by the given seconds, running every task due in that
     * span, such as the resend countdown's ticks.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test public void registerWithSmsCodeLogsIn() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        String phone = "13900000031";
        type(register, R.id.register_phone, phone);
        click(register, R.id.register_get_security_code);
        // Waits for both the backend holding a code and the button being disabled, which shows the
        // countdown has started.
        waitFor("code sent", () -> backend.lastCode(phone) != null && !register.findViewById(R.id.register_get_security_code).isEnabled());
        idle(30);
        // Both 29 and 30 are accepted, so the check does not depend on which side of the 30 s mark
        // the countdown tick falls.
        assertTrue(text(register, R.id.register_get_security_code).matches("(29|30)秒后重发"));
        idle(31);
        // After 61 s in all the countdown has ended and the button takes taps again.
        assertTrue(register.findViewById(R.id.register_get_security_code).isEnabled());

        type(register, R.id.register_security_code_et, backend.lastCode(phone));
        type(register, R.id.register_password_et, "abc123");
        click(register, R.id.register_confirm);
        waitFor("register to finish", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(phone, UserManager.getInstance().getUserInfo().phone);
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test public void registerRefusesWrongCodeAndKnownPhone() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_phone, "13800000001");
        click(register, R.id.register_get_security_code);
        // An already registered phone is refused before any code is sent, and the button stays
        // enabled.
        waitFor("refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.findViewById(R.id.register_get_security_code).isEnabled());

        String phone = "13900000032";
        type(register, R.id.register_phone, phone);
        click(register, R.id.register_get_security_code);
        waitFor("code sent", () -> !register.findViewById(R.id.register_get_security_code).isEnabled());
        // Picks a code that differs from the one sent: 111111 when the sent code is 000000, and
        // 000000 otherwise.
        String wrong = backend.lastCode(phone).equals("000000") ? "111111" : "000000";
        type(register, R.id.register_security_code_et, wrong);
        type(register, R.id.register_password_et, "abc123");
        click(register, R.id.register_confirm);
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test public void licenceOpensProtocolPage() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.register_licence);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MoreH5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/corbie/hummer/uapp/intro/protocol"));
        assertEquals(register.getString(R.string.licence), next.getStringExtra("title"));
    }

    @Test public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget);
        Intent toForget = shadowOf(login).getNextStartedActivity();
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, toForget).setup().get();
        String phone = "13800000002";
        type(forget, R.id.forget_phone, phone);
        click(forget, R.id.forget_get_security_code);
        waitFor("code sent", () -> backend.lastCode(phone) != null && !forget.findViewById(R.id.forget_get_security_code).isEnabled());
        idle(30);
        // The button is still disabled at 30 s because the countdown is still running.
        assertFalse(forget.findViewById(R.id.forget_get_security_code).isEnabled());

        type(forget, R.id.forget_security_code_et, backend.lastCode(phone));
        type(forget, R.id.forget_password_et, "newpass1");
        type(forget, R.id.forget_verify_password_et, "newpass2");
        click(forget, R.id.forget_confirm);
        // Mismatched confirmation fields are refused at once with a toast, so no wait is needed.
        assertEquals(forget.getString(R.string.error_incorrect_verify_password), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_verify_password_et, "newpass1");
        click(forget, R.id.forget_confirm);
        waitFor("reset to finish", forget::isFinishing);

        // The login screen opened at the start is reused. The old password must now be refused and
        // the new one accepted.
        login(login, phone, "654321");
        waitFor("old password refused", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(login, phone, "newpass1");
        waitFor("login with new password", login::isFinishing);
    }
}
