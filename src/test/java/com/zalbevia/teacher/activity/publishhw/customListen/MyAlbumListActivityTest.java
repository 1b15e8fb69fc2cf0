package com.zalbevia.teacher.activity.publishhw.customListen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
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
public class MyAlbumListActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File bank = new File(data, "teacher/book/material_bank.json");
        bank.getParentFile().mkdirs();
        Files.write(bank.toPath(), ("{\"book\":{\"id\":5,\"info\":\"My book\",\"lessons\":["
                + "{\"id\":11,\"info\":\"Unit one\"},{\"id\":12,\"info\":\"Unit two\"}]}}").getBytes(StandardCharsets.UTF_8));
        server = new SchoolServer(data);
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "tok-7";
        TeacherManager.getInstance(app).onLogin(login);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loadsAlbumsFromServerAndListsThem() throws Exception {
        MyAlbumListActivity activity = Robolectric.buildActivity(MyAlbumListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.amal_recyclerView);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertNotNull(server.requests().toString(), server.first("teacher/book/material_bank"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Unit one", ((TextView) list.getChildAt(0).findViewById(R.id.ima_tv)).getText().toString());
        assertEquals("Unit two", ((TextView) list.getChildAt(1).findViewById(R.id.ima_tv)).getText().toString());
    }
}
