/*
 * Starts the app once under Robolectric against a local stub server fed from a data folder, then
 * reports what ended up on screen. The server's address and the OSS endpoint are written into the
 * settings store before MainActivity is built, so the launch already sees them. Every activity the
 * app asks to start is then built in turn, and the last one becomes the front screen. The main
 * looper is run for a while longer, and then the front screen's visible texts and the server's
 * request log are printed and the screen is drawn into target/start.png.
 */
package com.zalbevia.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.OssServer;
import backend.SchoolServer;

import com.zalbevia.teacher.activity.MainActivity;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of `mvn test`): it does the host's part only. It serves the
 * data folder named by -Dexample.data through stubs/backend, points BASE_URL at it, stores the
 * device's earlier login when the folder holds a token.txt, launches MainActivity through
 * TeacherApp, then prints the screen that ends up in front with its visible texts and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Without -Dexample.data, the logged-out example folder is used.
        File data = new File(System.getProperty("example.data", "src/test/resources/example/logged-out"));
        SchoolServer server = new SchoolServer(data);
        TeacherApp app = (TeacherApp) RuntimeEnvironment.getApplication();
        // server.start() returns the address that is stored as BASE_URL.
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "BASE_URL", server.start());
        // Uploads go to the OSS stand-in on this machine.
        StorageUtils.putString(app, "com_tiantian_teacher_setting", "OSS_ENDPOINT", new OssServer().start());
        File token = new File(data, "token.txt");
        if (token.isFile()) {
            // The token is trimmed so that a trailing newline in token.txt does not become part of
            // the stored token.
            StorageUtils.putString(app, "com_tiantian_teacher", "TEACHER_TOKEN",
                    new String(Files.readAllBytes(token.toPath()), StandardCharsets.UTF_8).trim());
        }

        Activity front = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor moves the main looper's clock 3 seconds forward, so posts delayed by up to that
        // long run before the started intents are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next;
        // Each started intent is built as a new front screen, and the loop drains the queue, so
        // the last intent that names a component wins. An intent that only names an action has no
        // component and is printed, not built.
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("Also asked the system for: " + next);
                continue;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(screen, next).setup().get();
        }
        // This gives about one second of real time, 100 rounds of 10 ms, and idles the looper in
        // each round, so replies that background threads post back to the main thread get handled.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Screen in front: " + front.getClass().getName());
        printTexts(front.getWindow().getDecorView());
        System.out.println("Requests: " + server.requests());
        View root = front.getWindow().getDecorView();
        // The window is measured and laid out at exactly 480 by 800 so that it fills the bitmap it
        // is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
        server.stop();
    }

    /**
     * Walks the view tree depth first. isShown is false when the view or any ancestor is not
     * visible, so a hidden subtree is skipped whole. Every non-empty TextView is printed,
     * including buttons and edit fields, since those are TextViews too.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
