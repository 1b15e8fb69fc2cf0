package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
public class HwCoverActivityTest {

    private static final String PRACTICE = "\"id\":21,\"classId\":5,\"type\":14,\"mode\":2,\"status\":1,\"title\":\"Unit 3 practice\","
            + "\"publishTime\":1700000000000,\"homework\":{\"type\":14,\"mode\":2}";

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
    public void coverShowsSubmissionsAndBatchApproveSendsUnviewedOnes() throws Exception {
        answer("teacher/class/hw/info", "{\"classHomework\":{" + PRACTICE + ",\"finishedCount\":1,\"unfinishedCount\":1,"
                + "\"practiceCorrectRate\":0.8,\"studentHwList\":["
                + "{\"id\":31,\"type\":14,\"status\":2,\"isTeacherViewed\":false,\"finishTime\":1700000100000,"
                + "\"practiceCorrectRate\":0.8,\"student\":{\"name\":\"Li Lei\"}},"
                + "{\"id\":32,\"type\":14,\"status\":1,\"student\":{\"name\":\"Han Mei\"}}]}}");
        answer("teacher/student/hw/fast_viewed", "{}");
        Intent intent = new Intent(app, HwCoverActivity.class).putExtra("INTENT_CLASS_HOMEWORK", "{" + PRACTICE + "}");
        HwCoverActivity activity = Robolectric.buildActivity(HwCoverActivity.class, intent).setup().get();
        await(activity, () -> texts(activity.getWindow().getDecorView()).contains("Han Mei"));

        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Li Lei"));
        assertTrue(shown.toString(), shown.contains("Han Mei"));
        assertTrue(shown.toString(), shown.contains("1/2"));
        SchoolServer.Request request = server.first("teacher/class/hw/info");
        assertNotNull(server.requests().toString(), request);
        assertEquals("21", String.valueOf(request.params.get("id")));

        activity.findViewById(R.id.hwcover_correct_btn).performClick();
        await(activity, () -> server.first("teacher/student/hw/fast_viewed") != null);
        assertEquals("[31]", String.valueOf(server.first("teacher/student/hw/fast_viewed").params.get("studentHwIds")));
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
