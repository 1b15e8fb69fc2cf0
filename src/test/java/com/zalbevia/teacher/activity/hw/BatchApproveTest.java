/*
 * Tests start HwCoverActivity for one class homework with three submitted student homeworks, of
 * which only two carry a suggested score. cover() logs in, registers the cover's answer and waits
 * for the last submission to show. One test opens batch judging, unticks one row and checks that
 * the fast judge request names only the ticked row. The other opens the header popup's 补发练习 entry
 * and checks that the new-student list is requested for this homework. It then picks one student
 * and checks that the publish request carries the class homework id and that student.
 */
package com.zalbevia.teacher.activity.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.StudentListActivity;
import com.zalbevia.teacher.activity.SystemJudgeHwListActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Shadows;

/** From the class homework cover: batch approving system-judged submissions, and publishing the homework to new students. */
public class BatchApproveTest extends AppTestCase {

    /**
     * Class homework fields without the enclosing braces, so they can be embedded in the info
     * answer or wrapped in braces for the intent extra.
     */
    private static final String CLASS_HOMEWORK = "\"id\":21,\"classId\":5,\"type\":1,\"mode\":2,\"status\":1,\"title\":\"Unit 1 reading\","
            + "\"publishTime\":1700000000000,\"homework\":{\"id\":61,\"type\":1,\"mode\":2,\"info\":\"Unit 1\",\"topics\":[{\"id\":71,\"type\":1,"
            + "\"questions\":[{\"id\":101,\"type\":1,\"answerType\":1,\"foreignText\":\"Good morning.\"}]}]}";

    private HwCoverActivity cover() throws Exception {
        login();
        // Three submissions with the same status. Only the first two carry suggestScore, which
        // decides who appears in batch judging.
        answer("teacher/class/hw/info", "{\"classHomework\":{" + CLASS_HOMEWORK + ",\"finishedCount\":3,\"unfinishedCount\":0,\"studentHwList\":["
                + "{\"id\":31,\"type\":1,\"status\":2,\"finishTime\":1700000100000,\"suggestScore\":88,\"student\":{\"id\":3,\"name\":\"Li Lei\"}},"
                + "{\"id\":32,\"type\":1,\"status\":2,\"finishTime\":1700000200000,\"suggestScore\":75,\"student\":{\"id\":4,\"name\":\"Han Mei\"}},"
                + "{\"id\":33,\"type\":1,\"status\":2,\"finishTime\":1700000300000,\"student\":{\"id\":5,\"name\":\"Lucy\"}}]}}");
        // What ClassHomeworkFragment starts for a tapped homework (HwCoverActivity.start).
        Intent intent = new Intent(app, HwCoverActivity.class).putExtra("INTENT_CLASS_HOMEWORK", "{" + CLASS_HOMEWORK + "}");
        HwCoverActivity cover = start(HwCoverActivity.class, intent);
        // Waiting for the third submission's name means the whole list is drawn before a test taps
        // anything.
        await(() -> texts(screen(cover)).contains("Lucy"));
        return cover;
    }

    @Test
    public void batchApproveSendsOnlyTheTickedSubmissions() throws Exception {
        // Registered before cover(), which registers no fast judge answer of its own.
        answer("teacher/student/hw/fast_judge", "{}");
        HwCoverActivity cover = cover();
        tap(screen(cover), "批量批阅");
        Activity judge = next();
        assertTrue(judge instanceof SystemJudgeHwListActivity);
        // Only the submissions with a system score are listed, all ticked; the teacher unticks Han Mei.
        List<String> shown = texts(screen(judge));
        assertTrue(shown.toString(), shown.contains("Li Lei") && shown.contains("Han Mei") && !shown.contains("Lucy"));
        // Unticks the second row, submission 32.
        tapRow(screen(judge), "Han Mei");
        shot(screen(judge), "system_judge_list");
        tap(screen(judge), "提交");

        // Only submission 31 remains, because 32 was unticked and 33 was never listed.
        assertEquals("[31]", String.valueOf(request("teacher/student/hw/fast_judge").params.get("studentHwIds")));
    }

    @Test
    public void publishingToNewStudentsSendsTheChosenStudent() throws Exception {
        // Two candidate students, ids 8 and 9.
        answer("teacher/class/hw/new_student/list", "{\"studentList\":[{\"id\":8,\"name\":\"Jim\"},{\"id\":9,\"name\":\"Kate\"}]}");
        answer("teacher/class/hw/new_student/publish", "{}");
        HwCoverActivity cover = cover();
        tap(cover.findViewById(R.id.header_rightbtn));
        // The popup is reached through the activity's own popupWindow field rather than the
        // application's latest popup.
        tap(cover.popupWindow.getContentView(), "补发练习");
        assertEquals("21", String.valueOf(request("teacher/class/hw/new_student/list").params.get("id")));
        // The student list opens only after the new-student answer, so its start is awaited.
        await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity students = next();
        assertTrue(students instanceof StudentListActivity);
        await(() -> texts(screen(students)).contains("Kate"));
        tapRow(screen(students), "Kate");
        shot(screen(students), "new_student_list");
        tap(screen(students), "发布练习");

        Map<String, Object> sent = request("teacher/class/hw/new_student/publish").params;
        assertEquals("21", String.valueOf(sent.get("classHwId")));
        // studentIds holds only the ticked id 9. classHwId is the class homework id 21, not the
        // homework id 61.
        assertEquals("[9]", String.valueOf(sent.get("studentIds")));
    }
}
