/*
 * Checks the settings screen's 修改密码 entry. With a cached teacher whose mobile is set, the first
 * tap sends a reset code to that mobile and opens the SMS code screen with type 2 and the mobile
 * in its extras. A second tap while the countdown runs opens the same screen without sending
 * again. sent() counts the reset-code requests among all recorded ones.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.account.CountdownTimers;
import com.zalbevia.teacher.activity.account.SendSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Teacher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

public class SettingActivityTest extends AppTestCase {

    @Before
    public void loggedIn() throws Exception {
        // The reset-code path gets an empty JSON object as its answer.
        answer("teacher/info/password/reset/smscode/fast_send", "{}");
        login();
        TeacherInfoResponse info = new TeacherInfoResponse();
        info.teacher = new Teacher();
        info.teacher.mobile = "13800000000";
        TeacherManager.getInstance(app).setTeacherInfo(info);
        // No SMS countdown left running by an earlier test.
        CountdownTimers.instance = null;
    }

    @Test
    public void modifyPasswordSendsCodeToOwnMobileOnce() throws Exception {
        // As the Me tab's 设置 entry opens it (SettingActivity.launch).
        SettingActivity activity = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        shot(screen(activity), "settings");
        tap(screen(activity), "修改密码");
        // The code screen starts only after the send is answered, so the test waits for a queued
        // start.
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();

        // Exactly one send so far; the check after the second tap compares against this same
        // count.
        assertEquals(1, sent());
        SchoolServer.Request request = server.first("teacher/info/password/reset/smscode/fast_send");
        assertNotNull(server.requests().toString(), request);
        assertEquals("13800000000", request.params.get("mobile"));
        assertEquals(SendSmsCodeActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default when the extra is missing, so 2 shows the screen was told its type.
        assertEquals(2, next.getIntExtra("INTENT_TYPE", 0));
        assertEquals("13800000000", next.getStringExtra("INTENT_MOBILE"));

        // While the countdown runs, a second tap opens the code screen without sending again.
        tap(screen(activity), "修改密码");
        // Here the code screen is read without waiting, so the second tap must start it at once
        // rather than after a request.
        assertEquals(SendSmsCodeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, sent());
    }

    private long sent() {
        return server.requests().stream().filter(r -> r.path.equals("teacher/info/password/reset/smscode/fast_send")).count();
    }
}
