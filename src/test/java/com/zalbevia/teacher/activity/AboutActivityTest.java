package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // An empty data folder: the screen's update and changelog checks are answered 404.
        server = new SchoolServer(Files.createTempDirectory("api").toFile());
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "tok-7";
        TeacherManager.getInstance(app).onLogin(login);
        TeacherInfoResponse info = new TeacherInfoResponse();
        info.teacher = new Teacher();
        info.teacher.mobile = "13800000000";
        TeacherManager.getInstance(app).setTeacherInfo(info);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void confirmedLogoutClearsTokenAndOpensLogin() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.about_logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirmcancel_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(TeacherManager.getInstance(app).getToken());
        assertNull(StorageUtils.getString(app, "com_tiantian_teacher", "TEACHER_TOKEN"));
        assertEquals(LoginSmsCodeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
