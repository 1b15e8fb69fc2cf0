package com.zalbevia.teacher.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.activity.clazz.ClassInfoActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TabClazzFragmentTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        write(data, "teacher/info", "{\"teacher\":{\"id\":7,\"name\":\"Ms Lin\"}}");
        write(data, "teacher/class/list/v2", "{\"totalCount\":2,\"clazzList\":["
                + "{\"id\":31,\"info\":\"Class 3-1\",\"studentCount\":40,\"invitationCode\":\"A31\"},"
                + "{\"id\":32,\"info\":\"Class 3-2\",\"studentCount\":38,\"invitationCode\":\"A32\"}]}");
        server = new SchoolServer(data);
        app = RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "tok-7";
        TeacherManager.getInstance(app).onLogin(login);
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.clazz_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void classesTabListsClassesAndOpensOne() throws Exception {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        activity.findViewById(R.id.tab_btn_clazz).performClick();
        RecyclerView list = activity.findViewById(R.id.clazz_list_rv);
        for (int i = 0; i < 500 && shownNames(list).size() < 2; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        SchoolServer.Request request = server.requests().stream()
                .filter(r -> r.path.equals("teacher/class/list/v2")).findFirst().get();
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
        assertEquals("[Class 3-1, Class 3-2]", shownNames(list).toString());

        // Child 0 is the header with the banner and function entries; child 1 is the first class.
        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ClassInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("CLAZZ_ID", 0));
    }
}
