package com.zalbevia.teacher.activity.publishhw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Homework;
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
public class MixPublishActivityTest {

    private SchoolServer server;
    private Application app;

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        write(data, "teacher/hw/publish/class/list",
                "{\"classes\":[{\"id\":31,\"info\":\"Class one\",\"studentCount\":20},{\"id\":32,\"info\":\"Class two\",\"studentCount\":18}]}");
        write(data, "teacher/hw/publish/v2", "{}");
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

    private void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void publishesChosenBookTopicsToChosenClassAndReturnsHome() throws Exception {
        final MixPublishActivity activity = Robolectric.buildActivity(MixPublishActivity.class,
                new Intent(app, MixPublishActivity.class).putExtra("INTENT_TYPE", 0)).setup().get();

        idleUntil(() -> activity.classAdapter.e.size() == 2);
        final Object firstLoad = activity.classAdapter.e.get(0);

        // The book screen hands its choice on as BookDetail's publish step does: homework, then the event.
        HomeworkManager.getInstance(app).setHomework(StorageUtils.fromJson("{\"type\":1,\"bookId\":9,\"gradeId\":3,"
                + "\"info\":\"Unit 1 reading\",\"topics\":[{\"id\":101,\"questions\":[{\"id\":1}]},{\"id\":102,\"questions\":[{\"id\":2}]}]}",
                Homework.class));
        EventBusManager.getInstance().post(new EventMessages.BookSelectEvent());
        idleUntil(() -> activity.classAdapter.e.get(0) != firstLoad);

        RecyclerView list = activity.findViewById(R.id.mixpublish_classrecyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Row 0 is the form header; the class rows follow.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_select).performClick();
        activity.findViewById(R.id.mixpublish_publish).performClick();
        idleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);

        SchoolServer.Request publish = server.first("teacher/hw/publish/v2");
        assertNotNull(server.requests().toString(), publish);
        assertEquals(publish.toString(), "1", String.valueOf(publish.params.get("type")));
        assertEquals("9", String.valueOf(publish.params.get("bookId")));
        assertEquals("Unit 1 reading", publish.params.get("title"));
        assertEquals("[101,102]", String.valueOf(publish.params.get("topicIds")));
        assertEquals("[31]", String.valueOf(publish.params.get("classIds")));
        assertEquals(TabActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
