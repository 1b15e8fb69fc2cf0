/*
 * Checks the class homework list for class 5. The screen asks the server for that class's list and
 * shows the one homework the reply holds. Tapping that homework's row starts the cover screen,
 * which carries the homework as JSON.
 */
package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.response.vo.ClassHomework;
import com.zalbevia.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Shadows;

public class ClazzHwListActivityTest extends AppTestCase {

    @Test
    public void classHomeworkListOpensTheTappedHomeworksCover() throws Exception {
        login();
        // The reply holds a single homework, id 21, titled "Unit 3 practice". Its title text is
        // how the test finds the row.
        answer("teacher/class/hw/list", "{\"classHwList\":[{\"id\":21,\"classId\":5,\"type\":14,\"mode\":2,\"status\":1,"
                + "\"title\":\"Unit 3 practice\",\"finishedCount\":1,\"unfinishedCount\":1,\"publishTime\":1700000000000,"
                + "\"homework\":{\"type\":14,\"mode\":2}}]}");
        Intent intent = new Intent(app, ClazzHwListActivity.class).putExtra("intent_clazz_id", 5);
        ClazzHwListActivity activity = start(ClazzHwListActivity.class, intent);
        View root = screen(activity);
        // The title only appears once the list reply has been handled, so the test polls for it
        // before reading the request.
        await(() -> find(root, "Unit 3 practice") != null);
        View title = find(root, "Unit 3 practice");
        assertNotNull("homework title shown", title);
        SchoolServer.Request request = request("teacher/class/hw/list");
        assertEquals("5", String.valueOf(request.params.get("classId")));

        // The title is a child view somewhere inside its row. Climbing parents until the next
        // parent is the RecyclerView gives the row view itself, whose click handler opens the
        // cover.
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HwCoverActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read back with the app's own JSON helper, so the assertions check what the
        // cover screen will parse.
        ClassHomework opened = StorageUtils.fromJson(next.getStringExtra("INTENT_CLASS_HOMEWORK"), ClassHomework.class);
        assertEquals(21, opened.id);
        assertEquals("Unit 3 practice", opened.title);
    }
}
