package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.account.CountdownTimers;
import com.zalbevia.teacher.activity.account.SendSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File sent = new File(data, "teacher/info/password/reset/smscode/fast_send.json");
        sent.getParentFile().mkdirs();
        Files.write(sent.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        server = new SchoolServer(data);
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "tok-7";
        TeacherManager teachers = TeacherManager.getInstance(app);
        teachers.onLogin(login);
        TeacherInfoResponse info = new TeacherInfoResponse();
        info.teacher = new Teacher();
        info.teacher.mobile = "13800000000";
        teachers.setTeacherInfo(info);
        // No SMS countdown left running by an earlier test.
        CountdownTimers.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void modifyPasswordSendsCodeToOwnMobileOnce() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.modifypsw_rl).performClick();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }

        assertEquals(1, sent());
        SchoolServer.Request request = server.first("teacher/info/password/reset/smscode/fast_send");
        assertNotNull(server.requests().toString(), request);
        assertEquals("13800000000", request.params.get("mobile"));
        assertEquals(SendSmsCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("INTENT_TYPE", 0));
        assertEquals("13800000000", next.getStringExtra("INTENT_MOBILE"));

        // While the countdown runs, a second tap opens the code screen without sending again.
        activity.findViewById(R.id.modifypsw_rl).performClick();
        assertEquals(SendSmsCodeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, sent());
    }

    private long sent() {
        return server.requests().stream().filter(r -> r.path.equals("teacher/info/password/reset/smscode/fast_send")).count();
    }
}
