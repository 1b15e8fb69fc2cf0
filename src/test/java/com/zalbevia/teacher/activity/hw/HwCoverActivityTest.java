/*
 * Opens a class homework's cover and checks two things. First, it asks for homework 21's info and
 * lists every student with the finished count. Second, the batch approve button sends only the
 * submissions the teacher has not yet viewed. The same homework fields are both the intent extra
 * and the body of the info reply.
 */
package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.SchoolServer;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;

import java.util.List;

import org.junit.Test;

public class HwCoverActivityTest extends AppTestCase {

    /**
     * The classHomework fields without student data. Both the intent extra and the info reply are
     * wrapped around this text.
     */
    private static final String PRACTICE = "\"id\":21,\"classId\":5,\"type\":14,\"mode\":2,\"status\":1,\"title\":\"Unit 3 practice\","
            + "\"publishTime\":1700000000000,\"homework\":{\"type\":14,\"mode\":2}";

    @Test
    public void coverShowsSubmissionsAndBatchApproveSendsUnviewedOnes() throws Exception {
        login();
        // Li Lei's submission 31 is finished (status 2) and not yet viewed by the teacher. Han
        // Mei's 32 has status 1 and no viewed flag.
        answer("teacher/class/hw/info", "{\"classHomework\":{" + PRACTICE + ",\"finishedCount\":1,\"unfinishedCount\":1,"
                + "\"practiceCorrectRate\":0.8,\"studentHwList\":["
                + "{\"id\":31,\"type\":14,\"status\":2,\"isTeacherViewed\":false,\"finishTime\":1700000100000,"
                + "\"practiceCorrectRate\":0.8,\"student\":{\"name\":\"Li Lei\"}},"
                + "{\"id\":32,\"type\":14,\"status\":1,\"student\":{\"name\":\"Han Mei\"}}]}}");
        answer("teacher/student/hw/fast_viewed", "{}");
        Intent intent = new Intent(app, HwCoverActivity.class).putExtra("INTENT_CLASS_HOMEWORK", "{" + PRACTICE + "}");
        HwCoverActivity activity = start(HwCoverActivity.class, intent);
        await(() -> texts(screen(activity)).contains("Han Mei"));

        List<String> shown = texts(screen(activity));
        assertTrue(shown.toString(), shown.contains("Li Lei"));
        assertTrue(shown.toString(), shown.contains("Han Mei"));
        // With one finished and one unfinished student, the cover is expected to show the count as
        // 1/2.
        assertTrue(shown.toString(), shown.contains("1/2"));
        SchoolServer.Request request = request("teacher/class/hw/info");
        assertEquals("21", String.valueOf(request.params.get("id")));

        activity.findViewById(R.id.hwcover_correct_btn).performClick();
        // Of the two rows, only 31 is a finished submission marked unviewed, so the batch request
        // names only that id.
        assertEquals("[31]", String.valueOf(request("teacher/student/hw/fast_viewed").params.get("studentHwIds")));
    }
}
