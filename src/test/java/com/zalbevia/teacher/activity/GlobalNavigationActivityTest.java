package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import backend.SchoolServer;

import com.zalbevia.teacher.activity.announcement.AnnouncementDetailActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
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
public class GlobalNavigationActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File info = new File(data, "teacher/announcement/info.json");
        info.getParentFile().mkdirs();
        Files.write(info.toPath(), "{\"organizationAnnouncement\":{\"id\":5,\"title\":\"Sports day\"}}"
                .getBytes(StandardCharsets.UTF_8));
        server = new SchoolServer(data);
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "token-7";
        TeacherManager.getInstance(app).onLogin(login);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void announcementLinkOpensAnnouncementDetail() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ttlx_teacher://announcement?announcementId=5"));
        assertEquals(GlobalNavigationActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(GlobalNavigationActivity.class, link).setup();

        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }

        assertNotNull(next);
        SchoolServer.Request request = server.first("teacher/announcement/info");
        assertNotNull(server.requests().toString(), request);
        assertEquals("5", String.valueOf(request.params.get("id")));
        assertEquals(AnnouncementDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("INTENT_ANNOUNCEMENT").contains("Sports day"));
    }
}
