package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.ClassHomework;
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
public class ClazzHwListActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File list = new File(data, "teacher/class/hw/list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"classHwList\":[{\"id\":21,\"classId\":5,\"type\":14,\"mode\":2,\"status\":1,"
                + "\"title\":\"Unit 3 practice\",\"finishedCount\":1,\"unfinishedCount\":1,\"publishTime\":1700000000000,"
                + "\"homework\":{\"type\":14,\"mode\":2}}]}").getBytes(StandardCharsets.UTF_8));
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
    public void classHomeworkListOpensTheTappedHomeworksCover() throws Exception {
        Intent start = new Intent(app, ClazzHwListActivity.class).putExtra("intent_clazz_id", 5);
        ClazzHwListActivity activity = Robolectric.buildActivity(ClazzHwListActivity.class, start).setup().get();
        View root = activity.getWindow().getDecorView();
        View title = null;
        for (int i = 0; i < 500 && title == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            title = find(root, "Unit 3 practice");
        }
        assertNotNull("homework title shown", title);
        SchoolServer.Request request = server.first("teacher/class/hw/list");
        assertNotNull(server.requests().toString(), request);
        assertEquals("5", String.valueOf(request.params.get("classId")));

        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HwCoverActivity.class.getName(), next.getComponent().getClassName());
        ClassHomework opened = StorageUtils.fromJson(next.getStringExtra("INTENT_CLASS_HOMEWORK"), ClassHomework.class);
        assertEquals(21, opened.id);
        assertEquals("Unit 3 practice", opened.title);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
