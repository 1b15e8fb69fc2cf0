package com.zalbevia.teacher.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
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
public class SendSmsCodeActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File login = new File(data, "teacher/fast_login.json");
        login.getParentFile().mkdirs();
        Files.write(login.toPath(), "{\"teacher\":{\"id\":7,\"token\":\"tok-7\",\"status\":1,\"mobile\":\"13800000000\"}}"
                .getBytes(StandardCharsets.UTF_8));
        server = new SchoolServer(data);
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        TeacherManager.getInstance(app).onLogin((LoginResponse) null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void enteredCodeLogsInAndOpensHomeTabs() throws Exception {
        Intent intent = new Intent(app, SendSmsCodeActivity.class)
                .putExtra("INTENT_TYPE", 0).putExtra("INTENT_MOBILE", "13800000000");
        SendSmsCodeActivity activity = Robolectric.buildActivity(SendSmsCodeActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.sendsms_code_view).findViewById(R.id.item_edittext)).setText("123456");
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        SchoolServer.Request request = server.first("teacher/fast_login");
        assertNotNull(server.requests().toString(), request);
        assertEquals("13800000000", request.params.get("mobile"));
        assertEquals("123456", request.params.get("smsCode"));
        assertEquals("tok-7", TeacherManager.getInstance(app).getToken());
        assertTrue(activity.isFinishing());
        assertEquals(TabActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
