package com.zalbevia.teacher.activity.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    private File data;
    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("api").toFile();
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
    public void listShowsServerAnnouncements() throws Exception {
        answer("teacher/announcement/list", "{\"totalCount\":1,\"organizationAnnouncements\":[{\"id\":3,\"title\":\"Sports day\","
                + "\"message\":\"Bring trainers\",\"status\":1,\"updateTime\":1700000000000,"
                + "\"classes\":[{\"id\":5,\"info\":\"Class 2\"}]}]}");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        await(activity, () -> texts(activity.getWindow().getDecorView()).contains("Sports day"));

        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Sports day"));
        assertTrue(shown.toString(), shown.contains("Bring trainers"));
        assertTrue(shown.toString(), shown.contains("Class 2"));
        SchoolServer.Request request = server.first("teacher/announcement/list");
        assertNotNull(server.requests().toString(), request);
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
    }

    @Test
    public void publishSendsTextAndCheckedClasses() throws Exception {
        answer("teacher/announcement/create/class/list", "{\"classes\":[{\"id\":5,\"info\":\"Class 2\",\"studentCount\":30}]}");
        answer("teacher/announcement/create", "{}");
        AnnouncementEditActivity activity = Robolectric.buildActivity(AnnouncementEditActivity.class).setup().get();
        await(activity, () -> activity.classAdapter.getCount() > 0);

        ((EditText) activity.findViewById(R.id.notice_update_title)).setText("Sports day");
        ((EditText) activity.findViewById(R.id.notice_update_content)).setText("Bring trainers");
        activity.findViewById(R.id.notice_update_allclass_container).performClick();
        activity.findViewById(R.id.notice_update_confirm_btn).performClick();
        await(activity, activity::isFinishing);

        SchoolServer.Request publish = server.first("teacher/announcement/create");
        assertNotNull(server.requests().toString(), publish);
        assertEquals("Sports day", publish.params.get("title"));
        assertEquals("Bring trainers", publish.params.get("message"));
        assertEquals("[5]", String.valueOf(publish.params.get("classIds")));
        assertTrue(activity.isFinishing());
    }

    private void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(Activity activity, BooleanSupplier done) throws Exception {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
