package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.SchoolServer;

import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void pointAtLocalServer() throws Exception {
        // An empty data folder: every request is answered 404.
        server = new SchoolServer(Files.createTempDirectory("api").toFile());
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(MainActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutTokenStartsLogin() {
        TeacherManager.getInstance(app).onLogin((LoginResponse) null);
        assertEquals(LoginSmsCodeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withTokenStartsHomeTabs() {
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "token-1";
        TeacherManager.getInstance(app).onLogin(login);
        assertEquals(TabActivity.class.getName(), launch().getComponent().getClassName());
    }
}
