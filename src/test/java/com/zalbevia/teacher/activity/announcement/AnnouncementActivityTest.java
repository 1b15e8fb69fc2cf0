/*
 * Exercises the announcement screens against canned server answers after a login in @Before. The
 * list test builds AnnouncementListActivity, waits for the announcement's title, message and class
 * to show, and checks that page 1 is requested. The publish test fills the edit screen, ticks all
 * classes and checks the create request's title, message and class ids. The detail test opens an
 * announcement from the list by a dispatched touch and deletes it through the header popup and the
 * confirm dialog. It expects the detail to finish and the list to be requested again.
 */
package com.zalbevia.teacher.activity.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class AnnouncementActivityTest extends AppTestCase {

    /**
     * A single announcement with one class, shared by the list answer and the detail answer so
     * that both report id 3 with the same title and message.
     */
    private static final String ANNOUNCEMENT = "{\"id\":3,\"title\":\"Sports day\",\"message\":\"Bring trainers\",\"status\":1,"
            + "\"updateTime\":1700000000000,\"classes\":[{\"id\":5,\"info\":\"Class 2\"}]}";

    @Before
    public void signIn() {
        login();
    }

    @Test
    public void listShowsServerAnnouncements() throws Exception {
        answer("teacher/announcement/list", "{\"totalCount\":1,\"organizationAnnouncements\":[" + ANNOUNCEMENT + "]}");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        // The list loads asynchronously, so its texts are read only once the title is on screen.
        await(() -> find(screen(activity), "Sports day") != null);

        List<String> shown = texts(screen(activity));
        assertTrue(shown.toString(), shown.contains("Sports day"));
        assertTrue(shown.toString(), shown.contains("Bring trainers"));
        assertTrue(shown.toString(), shown.contains("Class 2"));
        SchoolServer.Request request = server.first("teacher/announcement/list");
        assertNotNull(server.requests().toString(), request);
        // String.valueOf keeps the check valid whether the page number was sent as a number or as
        // a string.
        assertEquals("1", String.valueOf(request.params.get("pageNumber")));
    }

    @Test
    public void publishSendsTextAndCheckedClasses() throws Exception {
        answer("teacher/announcement/create/class/list", "{\"classes\":[{\"id\":5,\"info\":\"Class 2\",\"studentCount\":30}]}");
        answer("teacher/announcement/create", "{}");
        AnnouncementEditActivity activity = Robolectric.buildActivity(AnnouncementEditActivity.class).setup().get();
        // The classes come from the server, so the adapter must hold one before the all-classes
        // tap has anything to tick.
        await(() -> activity.classAdapter.getCount() > 0);

        ((EditText) activity.findViewById(R.id.notice_update_title)).setText("Sports day");
        ((EditText) activity.findViewById(R.id.notice_update_content)).setText("Bring trainers");
        // The all-classes tap selects the single offered class, id 5. The create request below is
        // expected to carry only that id.
        tap(activity.findViewById(R.id.notice_update_allclass_container));
        tap(activity.findViewById(R.id.notice_update_confirm_btn));
        await(activity::isFinishing);

        SchoolServer.Request publish = server.first("teacher/announcement/create");
        assertNotNull(server.requests().toString(), publish);
        assertEquals("Sports day", publish.params.get("title"));
        assertEquals("Bring trainers", publish.params.get("message"));
        // The ids go out as a list, whose string form is [5] for the single class.
        assertEquals("[5]", String.valueOf(publish.params.get("classIds")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailDeletesOnlyOnceConfirmed() throws Exception {
        answer("teacher/announcement/list", "{\"totalCount\":1,\"organizationAnnouncements\":[" + ANNOUNCEMENT + "]}");
        answer("teacher/announcement/info", "{\"organizationAnnouncement\":" + ANNOUNCEMENT + "}");
        answer("teacher/announcement/delete", "{}");
        AnnouncementListActivity list = start(AnnouncementListActivity.class, new Intent(app, AnnouncementListActivity.class));
        // A row opens its detail through the list's item click, which is why a dispatched touch is
        // used here instead of a click on the text view.
        touch(find(screen(list), "Sports day"));
        Activity detail = next();
        await(() -> find(screen(detail), "Bring trainers") != null);
        assertEquals("3", String.valueOf(request("teacher/announcement/info").params.get("id")));
        shot(screen(detail), "announcement_detail");

        // Cancel leaves it; confirm deletes it, closes the screen and reloads the list.
        tap(detail.findViewById(R.id.header_rightbtn));
        // The header button opens a popup window rather than a dialog, so its content is taken
        // from the application's latest popup.
        tap(Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), "删除公告");
        dialog().findViewById(R.id.dialog_confirmcancel_cancel).performClick();
        assertNull(server.first("teacher/announcement/delete"));
        // Counts the list requests made before the confirmed delete. It is at least one because
        // the list has already loaded, and the reload is measured against this baseline.
        int lists = (int) server.requests().stream().filter(r -> r.path.equals("teacher/announcement/list")).count();
        tap(detail.findViewById(R.id.header_rightbtn));
        tap(Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), "删除公告");
        dialog().findViewById(R.id.dialog_confirmcancel_confirm).performClick();
        assertEquals("3", String.valueOf(request("teacher/announcement/delete").params.get("id")));
        await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        await(() -> server.requests().stream().filter(r -> r.path.equals("teacher/announcement/list")).count() > lists);
        assertTrue(server.requests().stream().filter(r -> r.path.equals("teacher/announcement/list")).count() > lists);
    }

    /** A finger's tap on view, so that a list row reaches the list's item click. */
    private static void touch(View view) {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates. For example, a view at (0, 200) that is
        // 720 by 100 is touched at (360, 250), so the hit test lands on the row.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down after 50 ms, well under the long-press timeout, so the
        // list sees a click and not a long click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper 500 ms lets the click, and any start of the detail activity it
        // posts, run before the caller continues.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
