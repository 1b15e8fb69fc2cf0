package com.zalbevia.teacher.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.SchoolServer;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.MainActivity;
import com.zalbevia.teacher.live.play.LiveActivity;
import com.zalbevia.teacher.manager.PushManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private SchoolServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = new SchoolServer(Files.createTempDirectory("api").toFile());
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
    public void openedNotificationBringsAppUpAndShowsItsAlert() {
        // A screen of the app is open in the background.
        ActivityController<LiveActivity> running = Robolectric.buildActivity(LiveActivity.class).setup().pause();

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.ALERT", "Homework checked")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":1}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, PushManager.getPendingPush(app).type);
        Intent launch = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // Brought to the front, the screen shows the push's alert once.
        running.resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Homework checked",
                ((TextView) dialog.findViewById(R.id.dialog_confirmcancel_title)).getText().toString());
        assertNull(PushManager.getPendingPush(app));
    }
}
