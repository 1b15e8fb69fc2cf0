/*
 * Covers password login and password reset from a logged-out start with no SMS countdown running.
 * passwordLogin() opens the SMS login screen and follows its 密码登录 entry. following() waits until
 * some screen start is queued, for screens that open only after a server answer. The login test
 * checks that an empty form sends nothing, that a 400 answer shows the server's message and stores
 * no token, and that a good answer stores the token and opens the tabs. The reset test goes from
 * phone number to texted code to new password and back to password login.
 */
package com.zalbevia.teacher.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class LoginPasswordActivityTest extends AppTestCase {

    @Before
    public void loggedOut() {
        TeacherManager.getInstance(app).onLogin((LoginResponse) null);
        // No SMS countdown left running by an earlier test.
        CountdownTimers.instance = null;
    }

    /** SMS login, as the start opens it when no one is logged in, then its 密码登录 entry. */
    private Activity passwordLogin() throws Exception {
        // The SMS login screen is started from the application context, the same way the launcher
        // routes when there is no session.
        LoginSmsCodeActivity.start(app);
        Activity smsLogin = next();
        tap(screen(smsLogin), "密码登录");
        return next();
    }

    /** The screen the app opens next, once the answer that opens it has come. */
    private Activity following() throws Exception {
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    /**
     * Each input is a composite view, so the outer id picks the field and the inner id picks its
     * EditText.
     */
    private static void type(Activity screen, int field, int edit, String text) {
        ((EditText) screen.findViewById(field).findViewById(edit)).setText(text);
    }

    @Test
    public void passwordLoginOpensTheTabs() throws Exception {
        Activity login = passwordLogin();
        View screen = screen(login);

        // No number, no password: the login button sends nothing.
        tap(login.findViewById(R.id.loginpwd_login_btn));
        assertNull(server.first("teacher/login"));

        // Both fields are filled before any answer is set, so the first 登录 tap below meets the 400
        // answer.
        type(login, R.id.loginpwd_mobile, R.id.vme_edittext, "13800000000");
        type(login, R.id.loginpwd_password, R.id.vpe_edittext, "secret7");
        shot(screen, "login_password");

        // A 400 answer shows the server's message and leaves the screen open.
        answer("teacher/login.400", "{\"code\":100101,\"message\":\"手机号或密码错误\"}");
        tap(screen, "登录");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login must store no token.
        assertNull(TeacherManager.getInstance(app).getToken());

        // The plain teacher/login answer is set now, so the second 登录 tap gets it and the token
        // tok-7 must end up in the manager.
        answer("teacher/login", "{\"teacher\":{\"id\":7,\"token\":\"tok-7\",\"status\":1,\"mobile\":\"13800000000\"}}");
        tap(screen, "登录");
        await(login::isFinishing);
        // The last recorded request must be the login itself, carrying the typed mobile and
        // password.
        SchoolServer.Request request = server.requests().get(server.requests().size() - 1);
        assertEquals("teacher/login", request.path);
        assertEquals("13800000000", request.params.get("mobile"));
        assertEquals("secret7", request.params.get("password"));
        assertEquals("tok-7", TeacherManager.getInstance(app).getToken());
        // The tabs start after the login screen finishes, so following() waits for the queued
        // start.
        assertTrue(following() instanceof TabActivity);
    }

    @Test
    public void forgotPasswordResetsItWithTheTextedCode() throws Exception {
        // All three reset steps are answered with empty objects before the flow begins.
        answer("teacher/info/password/reset/smscode/fast_send", "{}");
        answer("teacher/smscode/check", "{}");
        answer("teacher/info/password/reset", "{}");
        Activity login = passwordLogin();
        tap(screen(login), "忘记密码");

        Activity phone = following();
        type(phone, R.id.findpsd_mobile, R.id.vme_edittext, "13800000000");
        tap(screen(phone), "下一步");
        // 下一步 sends the reset code to the mobile typed on this screen.
        assertEquals("13800000000", request("teacher/info/password/reset/smscode/fast_send").params.get("mobile"));

        Activity code = following();
        assertTrue(code instanceof SendSmsCodeActivity);
        shot(screen(code), "forgot_password_code");
        ((EditText) code.findViewById(R.id.sendsms_code_view).findViewById(R.id.item_edittext)).setText("654321");
        // No button is tapped after typing the code, so entering the code alone must send the
        // check request, with the code as smsCode.
        assertEquals("654321", request("teacher/smscode/check").params.get("smsCode"));

        Activity newPassword = following();
        assertTrue(newPassword instanceof ModifyFindPsdActivity);
        type(newPassword, R.id.modifypsd_password, R.id.vpe_edittext, "newpass8");
        type(newPassword, R.id.modifypsd_confirm_password, R.id.vpe_edittext, "newpass8");
        shot(screen(newPassword), "forgot_password_new");
        tap(screen(newPassword), "确定");

        SchoolServer.Request reset = request("teacher/info/password/reset");
        assertEquals("13800000000", reset.params.get("mobile"));
        assertEquals("newpass8", reset.params.get("newPassword"));
        // The reset request carries the mobile from the first step and the code from the second,
        // together with the new password.
        assertEquals("654321", reset.params.get("smsCode"));
        assertTrue(following() instanceof LoginPasswordActivity);
        // After the reset, password login opens and the new-password screen finishes.
        assertTrue(newPassword.isFinishing());
    }
}
