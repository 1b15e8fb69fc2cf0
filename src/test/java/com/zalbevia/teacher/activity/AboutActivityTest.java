/*
 * Drives the about screen's logout. With a token and a cached teacher whose mobile is set, it
 * opens the screen, confirms the 退出登录 dialog, and checks four things: the token is gone from the
 * manager, the token is gone from stored preferences, the SMS login screen is started next, and
 * the about screen finishes.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class AboutActivityTest extends AppTestCase {

    @Before
    public void loggedIn() {
        // An empty data folder: the screen's update and changelog checks are answered 404.
        login();
        // Only the mobile is set on the cached teacher; every other field keeps its default.
        TeacherInfoResponse info = new TeacherInfoResponse();
        info.teacher = new Teacher();
        info.teacher.mobile = "13800000000";
        TeacherManager.getInstance(app).setTeacherInfo(info);
    }

    @Test
    public void confirmedLogoutClearsTokenAndOpensLogin() throws Exception {
        // As the Me tab's 关于 entry opens it (AboutActivity.start); its window gets the focus that
        // fills the changelog and update rows.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class))
                .setup().windowFocusChanged(true).get();
        shot(screen(activity), "about");
        tap(screen(activity), "退出登录");
        // Logout waits for the dialog's confirmation, so the 退出登录 tap is followed straight away by
        // this 确定 tap.
        tap(dialog(), "确定");

        assertNull(TeacherManager.getInstance(app).getToken());
        // The token is checked in both places, the manager's value and the raw preference entry,
        // so a cleared in-memory value over a stale stored one still fails.
        assertNull(StorageUtils.getString(app, "com_tiantian_teacher", "TEACHER_TOKEN"));
        assertEquals(LoginSmsCodeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Logout must also close the about screen, not just start the login screen on top of it.
        assertTrue(activity.isFinishing());
    }
}
