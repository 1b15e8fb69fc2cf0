/*
 * Checks where the launcher routes after its splash delay. With the session cleared it starts the
 * SMS login screen, and after login() it starts the home tabs.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.LoginResponse;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Shadows;

public class MainActivityTest extends AppTestCase {

    // The server's data folder is empty: every request is answered 404.
    private Intent launch() {
        MainActivity activity = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Advances the main looper clock by the splash delay so the posted routing runs; after
        // that the launcher must be finishing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(MainActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutTokenStartsLogin() {
        // Passing null to onLogin is how this test leaves no token in place before the launch.
        TeacherManager.getInstance(app).onLogin((LoginResponse) null);
        assertEquals(LoginSmsCodeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withTokenStartsHomeTabs() {
        login();
        assertEquals(TabActivity.class.getName(), launch().getComponent().getClassName());
    }
}
