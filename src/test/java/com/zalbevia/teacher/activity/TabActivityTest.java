package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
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
public class TabActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File info = new File(data, "teacher/info.json");
        info.getParentFile().mkdirs();
        Files.write(info.toPath(), "{\"teacher\":{\"id\":7,\"name\":\"Ms Lin\"},\"organization\":{\"name\":\"North School\"}}"
                .getBytes(StandardCharsets.UTF_8));
        server = new SchoolServer(data);
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "tok-7";
        TeacherManager.getInstance(app).onLogin(login);
        // Nothing cached: what the Me tab shows must come from this screen's teacher/info load.
        TeacherManager.getInstance(app).setTeacherInfo(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loadsTeacherInfoAndShowsTabs() throws Exception {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.me_name_tv);
        for (int i = 0; i < 500 && !"Ms Lin".contentEquals(name.getText()); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.path.equals("teacher/info")));
        assertEquals("Ms Lin", TeacherManager.getInstance(app).getTeacherInfo().teacher.name);
        assertEquals("Ms Lin", name.getText().toString());
        assertEquals("North School", ((TextView) activity.findViewById(R.id.school_name)).getText().toString());
        assertEquals("练习", ((TextView) activity.findViewById(R.id.tab_btn_exercise).findViewById(R.id.item_tab_title)).getText().toString());
        assertEquals("我", ((TextView) activity.findViewById(R.id.tab_btn_me).findViewById(R.id.item_tab_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.tab_btn_exercise).findViewById(R.id.item_tab_title).isSelected());
    }
}
