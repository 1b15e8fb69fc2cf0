package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
public class MessageListActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File list = new File(data, "message-service/teacher/message/list.json");
        list.getParentFile().mkdirs();
        long now = System.currentTimeMillis();
        Files.write(list.toPath(), ("{\"totalCount\":2,\"teacherMessageList\":["
                + "{\"id\":11,\"createTime\":" + now + ",\"content\":{\"type\":1,\"text\":\"Class 3 handed in\"}},"
                + "{\"id\":10,\"createTime\":" + now + ",\"content\":{\"type\":1,\"text\":\"Welcome back\"}}]}")
                .getBytes(StandardCharsets.UTF_8));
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
    public void listShowsServerMessagesAndMarksNewestRead() throws Exception {
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.aml_recycler_view);
        for (int i = 0; i < 500 && (!texts(list).contains("Welcome back") || server.requests().size() < 2); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }

        List<String> shown = texts(list);
        // One day header, then the two messages, and no other text on the rows.
        assertEquals(shown.toString(), 3, shown.size());
        assertEquals("Class 3 handed in", shown.get(1));
        assertEquals("Welcome back", shown.get(2));
        SchoolServer.Request request = server.first("message-service/teacher/message/list");
        assertNotNull(server.requests().toString(), request);
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
        SchoolServer.Request read = server.requests().get(1);
        assertEquals("message-service/teacher/message/read", read.path);
        assertEquals("11", String.valueOf(read.params.get("id")));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (view.getVisibility() == View.VISIBLE) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
