/*
 * Checks the SMS code page opened for login (INTENT_TYPE 0) against canned server answers. One
 * test types a code and expects the fast login request to carry the mobile and the code. It also
 * expects the returned token to be stored and the page to finish into TabActivity. The other test
 * makes the resend fail and expects the resend button to come back without any captcha dialog
 * being added.
 */
package com.zalbevia.teacher.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.view.CaptchaDialog;
import com.zalbevia.teacher.response.LoginResponse;

import org.junit.Test;
import org.robolectric.Shadows;

public class SendSmsCodeActivityTest extends AppTestCase {

    @Test
    public void enteredCodeLogsInAndOpensHomeTabs() throws Exception {
        TeacherManager.getInstance(app).onLogin((LoginResponse) null);
        // With status 1 the login goes straight to the tabs, whereas the profile test's status 2
        // answer leads to the profile form.
        answer("teacher/fast_login", "{\"teacher\":{\"id\":7,\"token\":\"tok-7\",\"status\":1,\"mobile\":\"13800000000\"}}");
        Intent intent = new Intent(app, SendSmsCodeActivity.class)
                .putExtra("INTENT_TYPE", 0).putExtra("INTENT_MOBILE", "13800000000");
        SendSmsCodeActivity activity = start(SendSmsCodeActivity.class, intent);

        ((EditText) activity.findViewById(R.id.sendsms_code_view).findViewById(R.id.item_edittext)).setText("123456");
        // The page finishes on its own after the login answer arrives. Waiting on isFinishing
        // therefore orders every assertion below after the network round trip.
        await(activity::isFinishing);

        SchoolServer.Request request = request("teacher/fast_login");
        assertEquals("13800000000", request.params.get("mobile"));
        assertEquals("123456", request.params.get("smsCode"));
        assertEquals("tok-7", TeacherManager.getInstance(app).getToken());
        assertTrue(activity.isFinishing());
        assertEquals(TabActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A resend that fails shows the error and opens no captcha: only the server's code 100013 asks for one. */
    @Test
    public void failedResendOpensNoCaptcha() throws Exception {
        TeacherManager.getInstance(app).onLogin((LoginResponse) null);
        // This error answer carries code 400 rather than 100013, so it is the kind of failure that
        // must not open a captcha.
        answer("teacher/fast_login/smscode/fast_send.400", "{\"code\":400,\"message\":\"发送失败\"}");
        SendSmsCodeActivity activity = start(SendSmsCodeActivity.class, new Intent(app, SendSmsCodeActivity.class)
                .putExtra("INTENT_TYPE", 0).putExtra("INTENT_MOBILE", "13800000000"));

        tap(activity.findViewById(R.id.sendsms_resend_btn));
        assertEquals("13800000000", request("teacher/fast_login/smscode/fast_send").params.get("mobile"));
        // The resend button is enabled again once the failed answer is handled, which marks the
        // point after which a captcha would already have been requested.
        await(activity.resendButton::isEnabled);
        // Running the main looper's pending tasks lets any posted fragment transaction complete
        // before the fragment list is inspected.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CaptchaDialog));
    }
}
