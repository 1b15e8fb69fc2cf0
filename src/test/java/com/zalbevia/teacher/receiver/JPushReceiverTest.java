/*
 * Checks what happens when a JPush notification is opened while a screen sits paused in the
 * background. The push should be stored as pending and MainActivity should start. Once the paused
 * screen resumes, it should show the push's alert in a confirm dialog and clear the pending push.
 */
package com.zalbevia.teacher.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.MainActivity;
import com.zalbevia.teacher.live.play.LiveActivity;
import com.zalbevia.teacher.manager.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class JPushReceiverTest extends AppTestCase {

    @Test
    public void openedNotificationBringsAppUpAndShowsItsAlert() {
        login();
        // A screen of the app is open in the background.
        ActivityController<LiveActivity> running = Robolectric.buildActivity(LiveActivity.class).setup().pause();

        // The broadcast carries the alert text and an EXTRA JSON; the type 1 in that JSON is what
        // the pending push's type is checked against below.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.ALERT", "Homework checked")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":1}"));
        // Idling the main looper lets the broadcast reach its receiver before the asserts run.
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
        // getPendingPush returns null after the dialog shows, so showing the alert used up the
        // pending push.
        assertNull(PushManager.getPendingPush(app));
    }
}
