package com.zalbevia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import backend.OssServer;
import backend.SchoolServer;

import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the tests: the school server stand-in on 127.0.0.1 with the app's BASE_URL
 * setting pointed at it, a stored login, screens opened from the intents the app starts, waiting for
 * the network, and finding and tapping what a user sees (480x800 dp, robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {

    protected File data;
    protected SchoolServer server;
    protected OssServer oss;
    protected TeacherApp app;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("api").toFile();
        server = new SchoolServer(data);
        app = (TeacherApp) RuntimeEnvironment.getApplication();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        // Uploads go to the OSS stand-in. The upload manager is made once a process, so it is made
        // anew, as at an app start, with this setting.
        oss = new OssServer();
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "OSS_ENDPOINT", oss.start());
        reset(AliyunManager.class, "instance", null);
        // Each test has new app folders; blankj's file provider would keep those of the first test.
        reset(FileProvider.class, "sCache", new HashMap<>());
        // As at an app start, no tap has come yet (the double-tap guards keep the time of the last).
        reset(ViewUtils.class, "lastClickTime", 0L);
        // As at an app start, no screen listens for events: those of earlier tests, never destroyed,
        // would answer this test's events with requests to their own test's stopped server.
        reset(EventBus.class, "defaultInstance", null);
        reset(EventBusManager.class, "instance", null);
    }

    /**
     * The requests that the screens sent last are answered, and their answers handled, before the
     * servers stop: a request still on its way would retry against a stopped server for seconds and
     * post its failure (a toast) into a later test, before that test's app exists.
     */
    @After
    public void stopServer() throws Exception {
        for (int round = 0, seen = -1; round < 20 && seen != server.requests().size() + oss.uploads().size(); round++) {
            seen = server.requests().size() + oss.uploads().size();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        server.stop();
        oss.stop();
    }

    private static void reset(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The device's earlier login: teacher 7 with a token. */
    protected void login() {
        LoginResponse login = new LoginResponse();
        login.teacher = new Teacher();
        login.teacher.id = 7;
        login.teacher.token = "tok-7";
        TeacherManager.getInstance(app).onLogin(login);
    }

    /** The server answers path (below /api/) with json; "x.400" answers x with status 400. */
    protected void answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the app asked for last, as the system would. */
    protected Activity next() throws Exception {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertNotNull("not a screen of the app: " + intent, intent.getComponent());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper until done holds (at most 5 s), so that network answers arrive; the
     * looper's clock moves on with it, so that delayed work (an auto refresh) runs too.
     */
    protected void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The first request to path, waiting for it; fails when none came. */
    protected SchoolServer.Request request(String path) throws Exception {
        await(() -> server.first(path) != null);
        SchoolServer.Request request = server.first(path);
        assertNotNull(path + " was not asked; got " + server.requests(), request);
        return request;
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The texts that are shown with a size under root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown TextView under root whose text is text, or null. */
    protected static TextView find(View root, String text) {
        if (!root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as a user would: on it, or on the nearest clickable view around it. */
    protected void tap(View root, String text) throws Exception {
        await(() -> find(root, text) != null);
        View view = find(root, text);
        assertNotNull("\"" + text + "\" is not shown; shown: " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Taps view, which must be shown with a size. */
    protected void tap(View view) throws Exception {
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row that shows text, as a finger on it does (the list's item click). */
    protected void tapRow(View root, String text) throws Exception {
        await(() -> find(root, text) != null);
        View row = find(root, text);
        assertNotNull("\"" + text + "\" is not shown; shown: " + texts(root), row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of type under view (itself included), or null. */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A picture of one colour saved as a PNG at file, as an album or a server holds one. */
    protected static File picture(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The OSS stand-in holds these files and nothing else, each with the bytes it has. */
    protected void assertUploaded(String... files) throws Exception {
        List<String> uploaded = new ArrayList<>();
        for (OssServer.Upload upload : oss.uploads()) {
            uploaded.add(Arrays.toString(upload.bytes));
        }
        assertEquals(files.length, uploaded.size());
        for (String file : files) {
            assertTrue(file, uploaded.contains(Arrays.toString(Files.readAllBytes(new File(file).toPath()))));
        }
    }

    /** Saves what root draws to target/shots/name.png, to be looked at. */
    protected static void shot(View root, String name) throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/shots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/shots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
