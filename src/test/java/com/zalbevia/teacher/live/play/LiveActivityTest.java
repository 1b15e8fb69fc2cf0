package com.zalbevia.teacher.live.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;
import android.view.View;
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
public class LiveActivityTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        File data = Files.createTempDirectory("api").toFile();
        File list = new File(data, "teacher/liveroom/more/list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"totalCount\":3,\"liverooms\":["
                + "{\"id\":1,\"title\":\"Phonics\",\"status\":1,\"teacher\":{\"name\":\"Ms Li\"}},"
                + "{\"id\":2,\"title\":\"Grammar\",\"status\":3,\"recordVideoLength\":90,\"teacher\":{\"name\":\"Mr Wu\"}},"
                + "{\"id\":3,\"title\":\"Reading\",\"status\":1,\"teacher\":{\"name\":\"Ms Li\"}}]}")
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
    public void loadsRoomsFromServerAndShowsThem() throws Exception {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        for (int i = 0; i < 500 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        SchoolServer.Request request = server.first("teacher/liveroom/more/list");
        assertNotNull(server.requests().toString(), request);
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
        assertEquals(3, activity.adapter.getLiveRoomCount());
        View firstRow = activity.adapter.getView(0, null, activity.listView);
        assertEquals("Grammar", ((TextView) firstRow.findViewById(R.id.item_live2)
                .findViewById(R.id.item_live_title)).getText().toString());
        View lastRow = activity.adapter.getView(1, null, activity.listView);
        assertEquals("Reading", ((TextView) lastRow.findViewById(R.id.item_live1)
                .findViewById(R.id.item_live_title)).getText().toString());
        assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.item_live2).getVisibility());
        assertEquals(View.GONE, activity.dataHintView.getVisibility());
    }
}
